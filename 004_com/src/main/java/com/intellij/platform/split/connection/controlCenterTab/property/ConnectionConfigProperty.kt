package com.intellij.platform.split.connection.controlCenterTab.property

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property

/** A setting of the widget as text, with its default and a handler of each change. */
open class ConnectionConfigProperty<T>(val name: String, private val default: String, initial: T) {
  val value: IProperty<String> = Property(default)
  protected val current: IProperty<T> = Property(initial)

  /**
   * This compares the text only, so a duration whose unit was changed still counts as default.
   */
  fun isDefault(): Boolean = value.value == default

  open fun reset() {
    value.set(default)
  }

  /**
   * Only later changes reach the handler, not the current value.
   */
  fun subscribeOnChange(lifetime: Lifetime, handler: (T) -> Unit) {
    current.change.advise(lifetime, handler)
  }
}
