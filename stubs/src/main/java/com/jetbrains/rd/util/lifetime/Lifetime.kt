// Stand-in for the rd framework's lifetimes: terminating a definition runs what was bound to it
// (latest first) and terminates its nested lifetimes.
package com.jetbrains.rd.util.lifetime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

open class Lifetime internal constructor() {
  private val actions = ArrayList<() -> Unit>()

  @Volatile
  var isAlive: Boolean = true
    private set

  /** Runs [action] when this lifetime ends, or at once if it has ended already. */
  fun onTermination(action: () -> Unit) {
    val runNow = synchronized(actions) { if (isAlive) { actions += action; false } else true }
    if (runNow) action()
  }

  /** Binds [action] to this lifetime if it is still alive; tells whether it did. */
  fun onTerminationIfAlive(action: () -> Unit): Boolean = bracketIfAlive({ true }, action) ?: false

  fun createNested(): LifetimeDefinition = LifetimeDefinition().also { nested ->
    onTermination(nested::terminate)
  }

  /** Runs [opening] and binds [terminationAction] to this lifetime, if it is still alive. */
  fun <T> bracketIfAlive(opening: () -> T, terminationAction: () -> Unit): T? {
    if (!isAlive) return null
    val result = opening()
    onTermination(terminationAction)
    return result
  }

  /** A coroutine scope that is cancelled when the lifetime ends. */
  val coroutineScope: CoroutineScope by lazy {
    CoroutineScope(SupervisorJob() + Dispatchers.Default).also { scope -> onTermination { scope.cancel() } }
  }

  /** Runs [opening] and binds [terminationAction] to this lifetime; fails if the lifetime has ended. */
  fun <T> bracketOrThrow(opening: () -> T, terminationAction: () -> Unit): T =
    bracketIfAlive(opening, terminationAction) ?: throw kotlinx.coroutines.CancellationException("the lifetime has ended")

  /** Runs [opening] and binds [terminationAction], given its result, to this lifetime, if it is still alive. */
  fun <T> bracketIfAliveEx(opening: () -> T, terminationAction: (T) -> Unit): T? {
    if (!isAlive) return null
    val result = opening()
    onTermination { terminationAction(result) }
    return result
  }

  internal fun doTerminate() {
    val toRun = synchronized(actions) {
      if (!isAlive) return
      isAlive = false
      actions.reversed().also { actions.clear() }
    }
    toRun.forEach { it() }
  }

  companion object {
    /** The lifetime that never ends. */
    @JvmStatic
    val Eternal: Lifetime = Lifetime()

    /** Runs [block] with a new lifetime that ends when the block does. */
    inline fun <T> using(block: (Lifetime) -> T): T {
      val definition = LifetimeDefinition()
      try {
        return block(definition)
      }
      finally {
        definition.terminate()
      }
    }

    @get:JvmName("eternalLifetime")
    val eternal: Lifetime get() = Eternal
  }
}

class LifetimeDefinition() : Lifetime() {
  /** A definition that also ends when [parent] ends. */
  constructor(parent: Lifetime) : this() {
    parent.onTermination(::terminate)
  }

  val lifetime: Lifetime get() = this

  fun terminate() = doTerminate()
}

val Lifetime.isNotAlive: Boolean get() = !isAlive

@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
val Lifetime.coroutineScope: CoroutineScope get() = this.coroutineScope

@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
val Lifetime.isAlive: Boolean get() = this.isAlive

/** A lifetime that ends as soon as this one or [other] ends. */
fun Lifetime.intersect(other: Lifetime): Lifetime = createNested().also { other.onTermination(it::terminate) }

/** Nested lifetimes of which only the latest lives: [next] ends the previous one. */
class SequentialLifetimes(private val parent: Lifetime) {
  private var current: LifetimeDefinition? = null

  @Synchronized
  fun next(): LifetimeDefinition {
    current?.terminate()
    return parent.createNested().also { current = it }
  }
}
