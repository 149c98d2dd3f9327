package com.jetbrains.codeWithMe.model

/** A key that the SSH agent holds: its public blob and comment. */
data class SshIdentity(val keyBlob: ByteArray, val comment: ByteArray)
