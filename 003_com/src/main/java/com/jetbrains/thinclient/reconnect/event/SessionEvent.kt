package com.jetbrains.thinclient.reconnect.event

/** Something that happened to the client's session with its host. */
interface SessionEvent
