package com.jetbrains.rd.platform.codeWithMe.sshAgentProxy

import com.jetbrains.codeWithMe.model.RequestIdentitiesArg
import com.jetbrains.codeWithMe.model.SignRequestArg
import com.jetbrains.codeWithMe.model.SignRequestResult
import com.jetbrains.codeWithMe.model.SshIdentity

/** A way to the ssh agent of the client's machine. */
interface SshAgentConnection {
  fun requestIdentities(arg: RequestIdentitiesArg): List<SshIdentity>
  fun sign(arg: SignRequestArg): SignRequestResult
}

/** The message numbers of the ssh agent protocol that the forwarder reads and writes. */
@Suppress("ClassName")
enum class SSH_AGENT_COMMAND(val value: Byte) {
  /**
   * These byte values are the protocol's message numbers and go on the wire as they are;
   * renumbering breaks the agent exchange.
   */
  SSH_AGENT_FAILURE(5),
  SSH_AGENTC_REQUEST_IDENTITIES(11),
  SSH_AGENT_IDENTITIES_ANSWER(12),
  SSH_AGENTC_SIGN_REQUEST(13),
  SSH_AGENT_SIGN_RESPONSE(14),
  SSH_AGENTC_EXTENSION(27),
}
