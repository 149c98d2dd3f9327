/*
 * Keeps the wires whose statistics are shown, adding each one at registration and dropping it when
 * its lifetime terminates. The copy-on-write list lets callers read wires while others register or
 * drop.
 */
package com.intellij.platform.split.connection.widget

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.components.service
import com.intellij.platform.split.connection.Y.t
import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.CopyOnWriteArrayList

/** The wires whose statistics are shown, each while its lifetime lives. */
class WireStatsRegistryService {
  private val registered = CopyOnWriteArrayList<t>()

  val wires: List<t> get() = registered

  fun registerWire(lifetime: Lifetime, wire: t) {
    registered += wire
    // Removes one equal element, so a wire registered under two lifetimes stays listed until both
    // have ended.
    lifetime.onTermination { registered -= wire }
  }

  companion object {
    fun getInstance(): WireStatsRegistryService = ApplicationManager.getApplication().service()
  }
}
