/*
 * A message-bus topic and callback, fired each time SshAgentForwardingSettings.forwardingEnabled
 * is assigned, even when the value is unchanged.
 */
package com.jetbrains.thinclient.sshAgentProxy

import com.intellij.util.messages.Topic

interface SshAgentForwardingSettingsListener {
  fun settingsChanged()

  companion object {
    @JvmField
    val TOPIC: Topic<SshAgentForwardingSettingsListener> = Topic(SshAgentForwardingSettingsListener::class.java)
  }
}
