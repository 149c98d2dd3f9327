/*
 * Decides how the front end asks for a restart. A guest process shows the standard restart dialog.
 * Any other process sends a backend restart request over the protocol of its frontend app session.
 * When there is no session, it logs an error and shows the standard dialog instead.
 */
package com.jetbrains.thinclient.settings

import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.frontend.split.FrontendProcessInfo
import com.intellij.util.ui.RestartDialog
import com.intellij.util.ui.RestartDialogImpl
import com.jetbrains.rdclient.client.protocol
import com.jetbrains.thinclient.getFrontendAppSessionOrNull
import com.jetbrains.thinclient.pluginsSync.ThinClientPluginSyncProtocolHelper

private val logger = Logger.getInstance(FrontendRestartDialog::class.java)

@Suppress("DEPRECATION")
class FrontendRestartDialog : RestartDialog {
  override fun showRestartRequired() {
    if (FrontendProcessInfo.isGuest()) {
      RestartDialogImpl.showRestartRequired()
    }
    else {
      // The session can be null, so it is checked before its protocol is used.
      val frontendAppSession = getFrontendAppSessionOrNull()
      if (frontendAppSession != null) {
        ThinClientPluginSyncProtocolHelper.requestBackendRestart(frontendAppSession.protocol, true)
      }
      else {
        // Without a frontend session the backend cannot be restarted, so fall back to the plain dialog
        logger.error("")
        RestartDialogImpl.showRestartRequired()
      }
    }
  }
}
