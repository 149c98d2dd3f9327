package com.jetbrains.rdserver.lux.adapter

import java.awt.Component
import java.util.function.Consumer

/** Follows where keyboard input in [adapter]'s window goes: [inputComponent], null while nothing in it has focus. */
internal class InputLocationListener(private val adapter: LuxComponentAdapter) : Consumer<Component?> {
  @Volatile
  var inputComponent: Component? = null
    private set

  override fun accept(component: Component?) {
    // Once the adapter's lifetime has ended, every focus change is recorded as null.
    inputComponent = component?.takeIf { adapter.lifetime.isAlive }
  }
}
