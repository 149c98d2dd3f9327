package com.jetbrains.rdserver.lux.services

import com.intellij.openapi.Disposable
import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.LxPanel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import com.jetbrains.rdserver.lux.adapter.LuxGraphicsAdapter

/** The streamed windows of one remote client: each window bound to it is drawn for that client, until its session ends. */
class LuxHostConnection(val session: ClientAppSession) : Disposable {
  val lifetime: LifetimeDefinition = LifetimeDefinition()

  /**
   * Disposing terminates [lifetime], which ends everything that was bound under it.
   */
  override fun dispose() = lifetime.terminate()

  /**
   * Each call makes a new graphics adapter and hands it the caller's [lifetime] together with this
   * connection.
   */
  internal fun bindAdapter(lifetime: Lifetime, adapter: LuxComponentAdapter, model: LxPanel): LuxGraphicsAdapter =
    LuxGraphicsAdapter(this, lifetime, adapter, model)
}
