// Stand-in for the host platform's message bus: a publisher calls every handler subscribed to its topic.
package com.intellij.util.messages

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList

class MessageBus {
  private val handlers = CopyOnWriteArrayList<Pair<Topic<*>, Any>>()

  fun <L : Any> syncPublisher(topic: Topic<L>): L =
    topic.listenerClass.cast(Proxy.newProxyInstance(topic.listenerClass.classLoader, arrayOf(topic.listenerClass)) { proxy, method, args ->
      when {
        method.declaringClass == Any::class.java -> if (method.name == "equals") proxy === args?.get(0) else method.invoke(this, *(args ?: emptyArray()))
        else -> {
          for ((t, handler) in handlers) {
            if (t !== topic) continue
            try {
              method.invoke(handler, *(args ?: emptyArray()))
            }
            catch (e: InvocationTargetException) {
              throw e.targetException
            }
          }
          null
        }
      }
    })

  fun connect(): MessageBusConnection = MessageBusConnection(this)

  /** A connection that disconnects when [parent] is disposed. */
  fun connect(parent: com.intellij.openapi.Disposable): MessageBusConnection =
    MessageBusConnection(this).also { com.intellij.openapi.util.Disposer.register(parent) { it.disconnect() } }

  fun simpleConnect(): MessageBusConnection = MessageBusConnection(this)

  internal fun add(topic: Topic<*>, handler: Any) {
    handlers += topic to handler
  }

  internal fun remove(handler: Any) {
    handlers.removeIf { it.second === handler }
  }
}

class MessageBusConnection(private val bus: MessageBus) {
  private val subscribed = ArrayList<Any>()

  fun <L : Any> subscribe(topic: Topic<L>, handler: L) {
    subscribed += handler
    bus.add(topic, handler)
  }

  fun disconnect() {
    subscribed.forEach(bus::remove)
    subscribed.clear()
  }
}
