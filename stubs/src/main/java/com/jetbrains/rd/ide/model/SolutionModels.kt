// Stand-in for the protocol's model of the solution that a client works on, and of its lifecycle.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.RdExtensible
import com.jetbrains.rd.util.reactive.Property
import java.util.concurrent.ConcurrentHashMap

class SolutionLifecycle {
  /** Set once the models of extensions may be registered on the solution. */
  val readyForExtsRegistration: Property<Boolean> = Property(false)
}

/** A solution (a project) that the host opened; the client sees its project through [projectModel]. */
class Solution(val name: String = "") : RdExtensible() {
  val solutionLifecycle: SolutionLifecycle = SolutionLifecycle()
  val projectModel: ProjectModel = ProjectModel()
}

class Solutions(val byName: MutableMap<String, Solution> = ConcurrentHashMap())

/** The solutions opened for the protocol's client, by project folder (the default project's by name). */
val IProtocol.solutions: MutableMap<String, Solution>
  get() = getOrCreateExtension(Solutions::class) { Solutions() }.byName
