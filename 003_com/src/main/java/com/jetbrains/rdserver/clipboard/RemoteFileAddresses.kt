package com.jetbrains.rdserver.clipboard

import com.jetbrains.codeWithMe.model.RemoteFileAddress
import java.nio.file.Path

/** The address by which the host reaches a file of the front end's machine: its absolute, normalised path there. */
fun toRemoteFileAddress(localPath: String): RemoteFileAddress = RemoteFileAddress(Path.of(localPath).toAbsolutePath().normalize().toString())
