package com.intellij.platform.split.connection.core

import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.IPropertyView
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow

/** The values of a property as a flow: the current one first, then every change. */
internal class ValueFlow<T>(private val property: IPropertyView<T>) : Flow<T> {
  override suspend fun collect(collector: FlowCollector<T>) {
    callbackFlow {
      val lifetime = LifetimeDefinition()
      // advise hands over the current value at once, then each change. trySend never suspends the
      // property's caller.
      property.advise(lifetime) { trySend(it) }
      // Ends the subscription when collection stops; each collect has its own.
      awaitClose { lifetime.terminate() }
    }.collect(collector)
  }
}
