package com.jetbrains.codeWithMe.model

/** A request to sign [data] with the key of [keyBlob], as the SSH agent protocol carries it. */
class SignRequestArg(
  val keyBlob: ByteArray,
  val data: ByteArray,
  val flags: UInt,
  val requesterProcess: SshRequesterProcessInfo,
  val comment: String?,
)
