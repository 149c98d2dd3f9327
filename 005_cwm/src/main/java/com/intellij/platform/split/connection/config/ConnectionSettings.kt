package com.intellij.platform.split.connection.config

/** The connection layer's settings of one connection; nothing of them is read on the way through the relay. */
class ConnectionSettings
