/*
 * Adapts jsch-agentproxy's AgentProxy to the host-facing SshAgentConnection. Identity listing and
 * signing pass straight through, and their results are converted to the model's types.
 */
package com.jetbrains.thinclient.sshAgentProxy

import com.jcraft.jsch.agentproxy.AgentProxy
import com.jetbrains.codeWithMe.model.FailureSignRequestResult
import com.jetbrains.codeWithMe.model.RequestIdentitiesArg
import com.jetbrains.codeWithMe.model.SignRequestArg
import com.jetbrains.codeWithMe.model.SignRequestResult
import com.jetbrains.codeWithMe.model.SshIdentity
import com.jetbrains.codeWithMe.model.SuccessSignRequestResult
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SshAgentConnection

/** Answers the host's agent requests with an agent on this machine. */
class SshAgentConnectionOverProxy(private val proxy: AgentProxy) : SshAgentConnection {
  /**
   * arg is not read here. Every identity the proxy holds is listed with its key blob and comment.
   */
  override fun requestIdentities(arg: RequestIdentitiesArg): List<SshIdentity> =
    proxy.identities.map { SshIdentity(it.blob, it.comment) }

  override fun sign(arg: SignRequestArg): SignRequestResult {
    val signature = proxy.sign(arg.keyBlob, arg.data)
    // A null or empty signature becomes FailureSignRequestResult, so the host always gets a result
    // object rather than null.
    return if (signature == null || signature.isEmpty()) FailureSignRequestResult() else SuccessSignRequestResult(signature)
  }
}
