package com.intellij.platform.split.connection.controlCenterTab

/** Whether the connection configuration widget is enabled; it applies its settings to the transports only then. */
class ConnectionConfigurationWidgetService {
  /**
   * Volatile, so a toggle is seen at once on any thread. Starts off.
   */
  @Volatile
  var isEnabled: Boolean = false
}
