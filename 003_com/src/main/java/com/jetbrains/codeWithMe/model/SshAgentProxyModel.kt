package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.util.reactive.Property

/** The SSH agent that the front end lends to the host: the host's requests, answered by the front end. */
class SshAgentProxyModel {
  /**
   * Starts false, and stays so until a side sets it.
   */
  val enabled: Property<Boolean> = Property(false)
  val requestIdentities: RdCall<RequestIdentitiesArg, List<SshIdentity>> = RdCall()
  val signRequest: RdCall<SignRequestArg, SignRequestResult> = RdCall()
}

/**
 * One model per protocol: the first access creates it, and later ones get the same instance.
 */
val IProtocol.sshAgentProxyModel: SshAgentProxyModel
  get() = getOrCreateExtension(SshAgentProxyModel::class) { SshAgentProxyModel() }
