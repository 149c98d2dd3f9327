package com.jetbrains.codeWithMe.model

/** A request for the keys that the SSH agent holds. */
data class RequestIdentitiesArg(val requesterProcess: SshRequesterProcessInfo)
