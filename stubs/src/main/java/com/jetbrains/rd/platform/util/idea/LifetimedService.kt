// Stand-in for the rd platform's service base: a lifetime that ends when the service is disposed.
package com.jetbrains.rd.platform.util.idea

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

abstract class LifetimedService {
  private val definition = LifetimeDefinition()

  val serviceLifetime: Lifetime get() = definition.lifetime

  open fun dispose() {
    definition.terminate()
  }
}
