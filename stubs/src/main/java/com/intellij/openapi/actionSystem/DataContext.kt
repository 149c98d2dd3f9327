// Stand-in for the host platform's UI data: read by key (context, snapshot) and filled by key (sink).
package com.intellij.openapi.actionSystem

interface DataContext {
  fun <T : Any> getData(key: DataKey<T>): T?
}

interface DataSnapshot {
  operator fun <T : Any> get(key: DataKey<T>): T?
}

interface DataSink {
  fun <T : Any> set(key: DataKey<T>, data: T?)

  fun <T : Any> lazy(key: DataKey<T>, data: () -> T?)

  fun <T : Any> lazyNull(key: DataKey<T>)
}
