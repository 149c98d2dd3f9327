// Stand-in for the host platform's data context: values by typed key.
package com.intellij.openapi.actionSystem

import java.awt.Component

class DataKey<T>(val name: String) {
  fun getData(dataContext: DataContext): T? = dataContext.getData(this)

  fun `is`(dataId: String): Boolean = dataId == name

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

/** UI data read by key. */
interface DataSnapshot {
  operator fun <T : Any> get(key: DataKey<T>): T?
}

/** UI data filled by key, at once or when first read. */
interface DataSink {
  operator fun <T : Any> set(key: DataKey<T>, data: T?)

  fun <T : Any> lazy(key: DataKey<T>, data: () -> T?)

  fun <T : Any> lazyNull(key: DataKey<T>)
}

object PlatformCoreDataKeys {
  @JvmField
  val CONTEXT_COMPONENT: DataKey<Component> = DataKey.create("contextComponent")

  @JvmField
  val SELECTED_ITEM: DataKey<Any> = DataKey.create("selectedItem")

  @JvmField
  val SELECTED_ITEMS: DataKey<Array<out Any>> = DataKey.create("selectedItems")

  @JvmField
  val MODULE: DataKey<com.intellij.openapi.module.Module> = DataKey.create("module")
}
