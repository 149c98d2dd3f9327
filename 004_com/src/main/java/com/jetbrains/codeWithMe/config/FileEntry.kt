package com.jetbrains.codeWithMe.config

import kotlinx.serialization.Serializable

/** One file of a product, with its hash when known. */
@Serializable
data class FileEntry(val path: String, val hash: String? = null)
