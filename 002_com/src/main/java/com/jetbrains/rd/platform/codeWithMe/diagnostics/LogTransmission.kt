package com.jetbrains.rd.platform.codeWithMe.diagnostics

import java.nio.file.Path
import kotlin.io.path.ExperimentalPathApi
import kotlin.io.path.deleteRecursively

/** Logs could not be had from the other side. */
class LogTransmissionException(message: String) : Exception(message)

/** Deletes this temporary file or folder with all it holds. */
@OptIn(ExperimentalPathApi::class)
fun Path.deleteTempDirectory() = deleteRecursively()
