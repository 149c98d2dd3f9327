package com.intellij.platform.split.connection.core.buffered

import kotlinx.coroutines.channels.Channel

/** A channel with a name for the log. */
class NamedChannel<T>(val name: String, val channel: Channel<T>)
