package com.intellij.platform.split.connection

/** How a transport reaches the other side. */
enum class TransportType { DIRECT, QUIC, TURN }
