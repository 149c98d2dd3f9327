// Stand-in for the rd framework's bindable model: bound while it is part of a model the protocol carries.
package com.jetbrains.rd.framework.base

open class RdBindableBase {
  @Volatile
  var isBound: Boolean = false
    internal set

  companion object {
    @JvmStatic
    fun bind(value: Any?, bound: Boolean) {
      (value as? RdBindableBase)?.isBound = bound
    }
  }
}
