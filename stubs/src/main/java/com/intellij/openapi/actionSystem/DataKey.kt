// Stand-in for the host platform's typed key of UI data.
package com.intellij.openapi.actionSystem

class DataKey<T : Any> private constructor(val name: String) {
  fun getData(dataContext: DataContext): T? = dataContext.getData(this)

  override fun toString(): String = name

  companion object {
    @JvmStatic
    fun <T : Any> create(name: String): DataKey<T> = DataKey(name)
  }
}
