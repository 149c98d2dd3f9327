package com.jetbrains.thinclient.lang

import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitHelper.Companion.ModulesInfo
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitRpc
import com.jetbrains.rd.platform.codeWithMe.lang.languageSplitModel
import com.jetbrains.rdclient.client.protocol
import com.jetbrains.thinclient.getFrontendAppSession

/** The front end's way to the host's modules of a plug-in: a call over the connection. */
class FrontendLanguageSplitRpc : RdLanguageSplitRpc {
  /**
   * Suspends until the host answers. The session and its protocol are looked up again on each
   * call; none is kept here.
   */
  override suspend fun getModulesInfo(pluginId: String): ModulesInfo =
    getFrontendAppSession().protocol.languageSplitModel.getModulesInfo.startSuspending(pluginId)
}
