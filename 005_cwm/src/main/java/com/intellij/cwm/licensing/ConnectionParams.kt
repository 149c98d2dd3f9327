package com.intellij.cwm.licensing

/** The parameters of a connection (name, password, address ...), as the connection layer's configuration holds them. */
typealias ConnectionParams = com.jetbrains.codeWithMe.config.ConnectionParams
