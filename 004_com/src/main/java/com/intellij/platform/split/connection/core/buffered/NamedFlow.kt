package com.intellij.platform.split.connection.core.buffered

import kotlinx.coroutines.flow.MutableSharedFlow

/** A shared flow with a name for the log. */
class NamedFlow<T>(val name: String, val channel: MutableSharedFlow<T>)
