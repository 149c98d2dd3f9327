package com.jetbrains.codeWithMe.model

/** The local process that asked the forwarded ssh agent for something, as far as the host can tell. */
data class SshRequesterProcessInfo(
  val pid: Long?,
  val executable: String?,
  val fullCommandLine: String?,
  val processTree: String?,
)

/** A key the client's agent holds: its public key blob and its comment. */
data class SshIdentity(val keyBlob: ByteArray, val comment: ByteArray)

/**
 * Listing keys needs only the process that asks.
 */
class RequestIdentitiesArg(val requesterProcess: SshRequesterProcessInfo)

/** Asks the client's agent to sign [data] with the key of [keyBlob]. */
class SignRequestArg(
  val keyBlob: ByteArray,
  val data: ByteArray,
  val flags: UInt,
  val requesterProcess: SshRequesterProcessInfo,
  val comment: String?,
)

/**
 * Sealed, so a sign request either yields a signature or fails.
 */
sealed class SignRequestResult

class SuccessSignRequestResult(val signature: ByteArray) : SignRequestResult()

/**
 * A failure carries no reason.
 */
class FailureSignRequestResult : SignRequestResult()
