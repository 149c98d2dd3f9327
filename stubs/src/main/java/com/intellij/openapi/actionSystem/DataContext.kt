// Stand-in for the host platform's data context: values by typed key.
package com.intellij.openapi.actionSystem

import java.awt.Component

class DataKey<T>(val name: String) {
  override fun toString(): String = name

  companion object {
    @JvmStatic
    fun <T> create(name: String): DataKey<T> = DataKey(name)
  }
}

interface DataContext {
  fun <T> getData(key: DataKey<T>): T?

  companion object {
    @JvmField
    val EMPTY_CONTEXT: DataContext = object : DataContext {
      override fun <T> getData(key: DataKey<T>): T? = null
    }
  }
}

object PlatformCoreDataKeys {
  @JvmField
  val CONTEXT_COMPONENT: DataKey<Component> = DataKey.create("contextComponent")
}
