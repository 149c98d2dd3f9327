package com.jetbrains.rd.platform.codeWithMe.sshAgentProxy

import com.jetbrains.codeWithMe.model.RequestIdentitiesArg
import com.jetbrains.codeWithMe.model.SignRequestArg
import com.jetbrains.codeWithMe.model.SignRequestResult
import com.jetbrains.codeWithMe.model.SshIdentity

/** A connection to an SSH agent that lists its keys and signs with them. */
interface SshAgentConnection {
  fun requestIdentities(arg: RequestIdentitiesArg): List<SshIdentity>

  fun sign(arg: SignRequestArg): SignRequestResult
}
