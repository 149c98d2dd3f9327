// Stand-in for the host platform's message bus: a publisher calls every handler subscribed to its topic (one that
// throws is logged, the others are still called),
// and the listeners registered for the topic under [listenersTag] (created on first publish; one that cannot
// be created is logged and left out).
package com.intellij.util.messages

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList

class MessageBus(private val owner: Any? = null, private val listenersTag: String? = null) {
  private val handlers = CopyOnWriteArrayList<Pair<Topic<*>, Any>>()
  private val registeredTopics = java.util.Collections.synchronizedSet(HashSet<Topic<*>>())

  private fun addRegisteredListeners(topic: Topic<*>) {
    if (listenersTag == null || !registeredTopics.add(topic)) return
    for (reg in com.intellij.idea.PluginRegistry.all("listener")) {
      if (reg.parent != listenersTag || reg["topic"] != topic.listenerClass.name) continue
      val className = reg["class"] ?: continue
      try {
        add(topic, if (owner == null) com.intellij.idea.PluginRegistry.instantiate(className) else com.intellij.idea.PluginRegistry.instantiate(className, owner))
      }
      catch (e: Throwable) {
        com.intellij.openapi.diagnostic.Logger.getInstance(MessageBus::class.java).error("listener $className could not be created", e)
      }
    }
  }

  fun <L : Any> syncPublisher(topic: Topic<L>): L {
    addRegisteredListeners(topic)
    return topic.listenerClass.cast(Proxy.newProxyInstance(topic.listenerClass.classLoader, arrayOf(topic.listenerClass)) { proxy, method, args ->
      when {
        method.declaringClass == Any::class.java -> if (method.name == "equals") proxy === args?.get(0) else method.invoke(this, *(args ?: emptyArray()))
        else -> {
          // Only this bus's handlers are called here; the platform also delivers to child buses
          // when the topic broadcasts to children.
          for ((t, handler) in handlers) {
            if (t !== topic) continue
            try {
              method.invoke(handler, *(args ?: emptyArray()))
            }
            catch (e: InvocationTargetException) {
              com.intellij.openapi.diagnostic.Logger.getInstance(MessageBus::class.java).error("a listener of ${topic.listenerClass.name} failed", e.targetException)
            }
          }
          null
        }
      }
    })
  }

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
