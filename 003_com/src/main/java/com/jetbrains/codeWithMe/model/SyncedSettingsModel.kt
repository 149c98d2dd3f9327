package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.util.reactive.Signal

/** The settings that the front end keeps in step with the host. */
class SyncedSettingsModel {
  /** The user's data-sharing consent. */
  val dataSharingEnabled: Signal<Boolean> = Signal()
}

/**
 * Created on first access, then shared by every caller of the same protocol.
 */
val IProtocol.syncedSettingsModel: SyncedSettingsModel
  get() = getOrCreateExtension(SyncedSettingsModel::class) { SyncedSettingsModel() }
