package com.jetbrains.thinclient.sshAgentProxy

/** Asks the user for the passphrase of a key; null when the user declines. */
fun interface SshAskPassSupport {
  /**
   * A null answer makes adding the key fail with an IOException.
   */
  fun askPassphrase(keyPath: String): String?
}
