package com.jetbrains.thinclient.sshAgentProxy.state

import com.intellij.openapi.components.service
import com.intellij.util.application
import com.jetbrains.thinclient.sshAgentProxy.ConnectionParams
import com.jetbrains.thinclient.sshAgentProxy.SshAgentForwardingSettingsListener

/** Whether the host may ask for an SSH agent, and the user's last answers. */
class SshAgentForwardingSettings {
  @Volatile
  var forwardingEnabled: Boolean = false
    set(value) {
      // The field is written before listeners are told, so they read the new value. Every set
      // notifies, even one that repeats the current value.
      field = value
      application.messageBus.syncPublisher(SshAgentForwardingSettingsListener.TOPIC).settingsChanged()
    }

  @Volatile
  var lastDialogAuthState: AuthDialogState? = null

  /** The agent the user allowed for the rest of this session, if any. */
  @Volatile
  var currentSessionParams: ConnectionParams? = null

  companion object {
    /**
     * One instance per application, made by the service container.
     */
    @JvmStatic
    fun getInstance(): SshAgentForwardingSettings = application.service()
  }
}
