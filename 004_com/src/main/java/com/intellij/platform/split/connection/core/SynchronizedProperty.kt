package com.intellij.platform.split.connection.core

/** The connection state property under the name the transports use. */
typealias SynchronizedProperty = ConnectionSlot
