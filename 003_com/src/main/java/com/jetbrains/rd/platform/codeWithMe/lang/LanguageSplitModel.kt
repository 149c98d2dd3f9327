package com.jetbrains.rd.platform.codeWithMe.lang

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitHelper.Companion.ModulesInfo

/** The host's answer, by plug-in id, to what its modules of the plug-in declare. */
class LanguageSplitModel {
  /**
   * Takes a plug-in id and answers with the host's ModulesInfo for that plug-in.
   */
  val getModulesInfo: RdCall<String, ModulesInfo> = RdCall()
}

/**
 * Created on first access, then shared by every caller of the same protocol.
 */
val IProtocol.languageSplitModel: LanguageSplitModel
  get() = getOrCreateExtension(LanguageSplitModel::class) { LanguageSplitModel() }
