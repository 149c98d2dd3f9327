package com.jetbrains.thinclient.sshAgentProxy

import com.intellij.util.text.nullize

/** The agent that the user chose to answer the host with. */
data class ConnectionParams(
  var forwardingType: ForwardingType = ForwardingType.LocalAgent,
  var keyPath: String = "",
  var autodetectedKeyPath: String? = null,
) {
  /** The key to add to the IDE's agent: the one given, else the one found. */
  val resolvedKeyPath: String
    get() = keyPath.nullize(true) ?: autodetectedKeyPath.orEmpty()
}
