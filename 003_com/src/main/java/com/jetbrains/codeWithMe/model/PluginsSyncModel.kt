package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.util.reactive.Signal

/** The front end's plug-in synchronisation with the host. */
class PluginsSyncModel {
  /** Asks the host to restart; the flag is the front end's as it passed it. */
  val restartBackend: Signal<Boolean> = Signal()
}

/**
 * One model per protocol, made on first access and reused afterwards.
 */
val IProtocol.pluginsSyncModel: PluginsSyncModel
  get() = getOrCreateExtension(PluginsSyncModel::class) { PluginsSyncModel() }
