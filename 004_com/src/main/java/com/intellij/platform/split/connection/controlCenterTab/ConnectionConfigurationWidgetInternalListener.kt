package com.intellij.platform.split.connection.controlCenterTab

import com.intellij.util.messages.Topic

/** Told when the widget is turned on or off. */
interface ConnectionConfigurationWidgetInternalListener {
  /**
   * [state] is true when the widget is turned on and false when it is turned off.
   */
  fun onStateChanged(state: Boolean)

  companion object {
    val TOPIC: Topic<ConnectionConfigurationWidgetInternalListener> = Topic(ConnectionConfigurationWidgetInternalListener::class.java)
  }
}
