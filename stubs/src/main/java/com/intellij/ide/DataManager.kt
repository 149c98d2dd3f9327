// Stand-in for the host platform's data manager: data providers registered for components.
package com.intellij.ide

import java.awt.Component
import java.util.Collections
import java.util.WeakHashMap

fun interface DataProvider {
  fun getData(dataId: String): Any?
}

object DataManager {
  private val providers = Collections.synchronizedMap(WeakHashMap<Component, DataProvider>())

  @JvmStatic
  fun registerDataProvider(component: Component, provider: DataProvider) {
    providers[component] = provider
  }

  @JvmStatic
  fun removeDataProvider(component: Component) {
    providers.remove(component)
  }

  @JvmStatic
  fun getDataProvider(component: Component): DataProvider? = providers[component]

  @JvmStatic
  fun getInstance(): DataManager = this

  /** The data of [component] and its parents, the nearest provider first. */
  fun getDataContext(component: Component): com.intellij.openapi.actionSystem.DataContext = object : com.intellij.openapi.actionSystem.DataContext {
    override fun <T> getData(key: com.intellij.openapi.actionSystem.DataKey<T>): T? {
      @Suppress("UNCHECKED_CAST")
      return generateSequence(component) { it.parent }.firstNotNullOfOrNull { providers[it]?.getData(key.name) } as T?
    }
  }
}
