// Stand-in for the protocol's model of the solution that a client works on, and of its lifecycle.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.RdExtensible
import com.jetbrains.rd.util.reactive.Property

class SolutionLifecycle {
  /** Set once the models of extensions may be registered on the solution. */
  val readyForExtsRegistration: Property<Boolean> = Property(false)
}

/** A solution (a project) that the host opened. */
class Solution(val name: String = "") : RdExtensible() {
  val solutionLifecycle: SolutionLifecycle = SolutionLifecycle()
}
