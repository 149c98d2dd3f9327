package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.util.reactive.OptProperty

/** What an unattended host tells its client about the product it runs: plug-ins and licence. */
class CodeWithMeUnattendedHostControlModel {
  /** Whether the host's plug-in of the given id is enabled. */
  val isPluginEnabled: RdCall<String, Boolean> = RdCall()

  /** The client's licensing state, for the host. */
  val licensingFacadeJson: OptProperty<String> = OptProperty()

  /** Whether the host's licence lets the client stay. */
  val checkLicense: RdCall<Unit, Boolean> = RdCall()
}

/**
 * getOrCreateExtension makes the model on first access and returns that same instance per protocol
 * afterwards.
 */
val IProtocol.codeWithMeUnattendedHostControlModel: CodeWithMeUnattendedHostControlModel
  get() = getOrCreateExtension(CodeWithMeUnattendedHostControlModel::class) { CodeWithMeUnattendedHostControlModel() }
