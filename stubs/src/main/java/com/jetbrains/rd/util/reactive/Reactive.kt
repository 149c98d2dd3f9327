// Stand-in for the rd framework's reactive primitives: signals and properties call their listeners
// while the listener's lifetime is alive.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.CopyOnWriteArrayList

interface ISource<out T> {
  fun advise(lifetime: Lifetime, handler: (T) -> Unit)
}

interface ISignal<T> : ISource<T> {
  fun fire(value: T)
}

open class Signal<T> : ISignal<T> {
  private val listeners = CopyOnWriteArrayList<(T) -> Unit>()

  override fun advise(lifetime: Lifetime, handler: (T) -> Unit) {
    if (!lifetime.isAlive) return
    listeners += handler
    lifetime.onTermination { listeners -= handler }
  }

  override fun fire(value: T) {
    listeners.forEach { it(value) }
  }
}

fun ISignal<Unit>.fire() = fire(Unit)

/** A value that tells its listeners of every change; [advise] also sees the current value. */
interface IPropertyView<out T> : ISource<T> {
  val value: T
  val change: ISource<T>
}

interface IProperty<T> : IPropertyView<T> {
  override var value: T
  fun set(newValue: T) {
    value = newValue
  }
}

open class Property<T>(initial: T) : IProperty<T> {
  override val change = Signal<T>()

  @Volatile
  override var value: T = initial
    set(newValue) {
      if (field == newValue) return
      field = newValue
      change.fire(newValue)
    }

  override fun advise(lifetime: Lifetime, handler: (T) -> Unit) {
    if (!lifetime.isAlive) return
    change.advise(lifetime, handler)
    handler(value)
  }
}

/** A property that may have no value yet: listeners see a value only once one is set. */
open class OptProperty<T : Any>() : ISource<T> {
  val change = Signal<T>()

  @Volatile
  var valueOrNull: T? = null
    private set

  constructor(initial: T) : this() {
    valueOrNull = initial
  }

  val hasValue: Boolean get() = valueOrNull != null
  val value: T get() = valueOrNull ?: throw IllegalStateException("property has no value")

  fun set(newValue: T) {
    if (valueOrNull == newValue) return
    valueOrNull = newValue
    change.fire(newValue)
  }

  override fun advise(lifetime: Lifetime, handler: (T) -> Unit) {
    if (!lifetime.isAlive) return
    change.advise(lifetime, handler)
    valueOrNull?.let(handler)
  }
}

typealias IOptProperty<T> = OptProperty<T>

typealias IOptPropertyView<T> = OptProperty<T>

fun <T : Any> OptProperty<T>.valueOrDefault(default: T): T = valueOrNull ?: default

/**
 * Calls [handler] for every non-null value with a lifetime that ends when the value changes
 * (or when [lifetime] ends).
 */
fun <T : Any> IPropertyView<T?>.viewNotNull(lifetime: Lifetime, handler: (Lifetime, T) -> Unit) {
  var current: com.jetbrains.rd.util.lifetime.LifetimeDefinition? = null
  advise(lifetime) { v ->
    current?.terminate()
    current = null
    if (v != null) current = lifetime.createNested().also { handler(it, v) }
  }
}
/** A previous value that may not exist (before the first one). */
sealed class Maybe<out T> {
  object None : Maybe<Nothing>()
  class Just<out T>(val value: T) : Maybe<T>()

  val asNullable: T? get() = (this as? Just)?.value
}

/** Calls [handler] with the previous value ([Maybe.None] the first time) and the new one. */
fun <T> ISource<T>.adviseWithPrev(lifetime: Lifetime, handler: (prev: Maybe<T>, cur: T) -> Unit) {
  var prev: Maybe<T> = Maybe.None
  advise(lifetime) { cur ->
    val old = prev
    prev = Maybe.Just(cur)
    handler(old, cur)
  }
}

/** Sets [target] to every value of this source while [lifetime] lives. */
fun <T> ISource<T>.flowInto(lifetime: Lifetime, target: IProperty<in T>) {
  advise(lifetime) { target.set(it) }
}

/** Calls [action] each time the value becomes true, with a lifetime that ends when it turns false. */
fun IPropertyView<Boolean>.whenTrue(lifetime: Lifetime, action: (Lifetime) -> Unit) {
  var current: com.jetbrains.rd.util.lifetime.LifetimeDefinition? = null
  advise(lifetime) { v ->
    current?.terminate()
    current = if (v) lifetime.createNested().also(action) else null
  }
}

/** Calls [action] each time the value becomes false, with a lifetime that ends when it turns true. */
fun IPropertyView<Boolean>.whenFalse(lifetime: Lifetime, action: (Lifetime) -> Unit) {
  var current: com.jetbrains.rd.util.lifetime.LifetimeDefinition? = null
  advise(lifetime) { v ->
    current?.terminate()
    current = if (!v) lifetime.createNested().also(action) else null
  }
}
