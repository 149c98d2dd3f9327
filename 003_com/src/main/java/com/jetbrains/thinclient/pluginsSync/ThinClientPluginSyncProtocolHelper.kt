package com.jetbrains.thinclient.pluginsSync

import com.jetbrains.codeWithMe.model.pluginsSyncModel
import com.jetbrains.rd.framework.IProtocol

object ThinClientPluginSyncProtocolHelper {
  /** Asks the host at the other end of [protocol] to restart. */
  fun requestBackendRestart(protocol: IProtocol, restartRequired: Boolean) {
    // No answer is awaited; the flag goes to the host as is.
    protocol.pluginsSyncModel.restartBackend.fire(restartRequired)
  }
}
