package com.intellij.cwm.client.connection

/** What a client's connection was opened with; nothing of it is read on the way through the relay. */
class ConnectionInfo
