package com.jetbrains.codeWithMe.model

/** The process on the host that asked the SSH agent for something. */
data class SshRequesterProcessInfo(
  val pid: Long,
  val executable: String?,
  val processTree: String?,
  val fullCommandLine: String,
)
