package com.jetbrains.thinclient.reconnect

import com.intellij.openapi.util.Key
import com.intellij.platform.split.connection.model.ConnectionParams

/** What the client keeps in the application's data about its connection. */
object ThinClientDataKeys {
  /**
   * Made once, because a Key matches only its own instance. Callers must use these getters, not
   * Key.create with the same name.
   */
  private val connectionSettings = Key.create<ConnectionParams>("thinClient.connectionSettings")
  private val certificateData = Key.create<String>("thinClient.certificateData")

  fun connectionSettingsKey(): Key<ConnectionParams> = connectionSettings

  /** The host its certificate names. */
  fun certificateDataKey(): Key<String> = certificateData
}
