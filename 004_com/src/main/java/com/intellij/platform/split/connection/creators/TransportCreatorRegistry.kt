package com.intellij.platform.split.connection.creators

import com.intellij.platform.split.connection.TransportType
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.future.await
import kotlinx.coroutines.launch
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

/**
 * Keeps the transport creators; [connect] runs them all at once and takes the first transport that
 * connects and is ready. The others end with their lifetimes.
 */
class TransportCreatorRegistry(private val ownerId: String) : CreatorRegistry {
  /**
   * Copy-on-write: creators may be added while connect runs, and a round uses the snapshot taken
   * at its start.
   */
  private val creators = CopyOnWriteArrayList<Connection>()
  private val bound = CopyOnWriteArrayList<ConnectionSlot>()

  override fun addCreator(creator: Connection) {
    creators += creator
  }

  override fun getCreators(): List<Connection> = creators.toList()

  override fun getCreatorsByType(transportType: TransportType): List<Connection> = creators.filter { it.transportType == transportType }

  override fun addCreators(creators: List<Connection>) {
    this.creators += creators
  }

  override suspend fun connect(lifetime: Lifetime): TransportInfo? {
    val all = getCreators()
    // Without this the counter would start at zero, and the future would never complete.
    if (all.isEmpty()) return null
    val definition = lifetime.createNested()
    val future = CompletableFuture<ConnectionSlot>()
    // One count per creator. The last one to end without a transport completes the result with
    // null.
    val counter = AtomicInteger(all.size)
    all.forEachIndexed { attempt, creator ->
      definition.coroutineScope.launch {
        ReconnectCoroutine(definition, creator, "[$ownerId] ", attempt, this@TransportCreatorRegistry, future, counter, ownerId)(this)
      }
    }
    // Null when every creator ended without a transport.
    return future.await()?.transport
  }

  companion object {
    // Ends a creator's attempt; when it was the last one running and none connected, the result is null.
    fun notifyCreatorTerminated(counter: AtomicInteger, registry: TransportCreatorRegistry, future: CompletableFuture<ConnectionSlot>,
                                ownerId: String, attempt: Int, logPrefix: String, connection: Connection, lifetime: LifetimeDefinition) {
      lifetime.terminate()
      // complete does nothing when a transport already won, so the null only lands if none did.
      if (counter.decrementAndGet() == 0) {
        future.complete(null)
      }
    }

    fun bindTransportStatic(registry: TransportCreatorRegistry, logPrefix: String, slot: ConnectionSlot) {
      registry.bound += slot
    }

    // A bound transport is ready once its session is connected.
    fun awaitTransportReady(registry: TransportCreatorRegistry, logPrefix: String, slot: ConnectionSlot): Boolean =
      slot in registry.bound && slot.transport.starter.isConnected()
  }
}
