/*
 * Lets coroutine code suspend until a ConnectionService has finished connecting.
 */
package com.intellij.platform.split.connection.session

import com.intellij.platform.split.connection.core.ConnectingState
import com.intellij.platform.split.connection.core.ConnectionState
import com.jetbrains.rd.util.threading.coroutines.nextValue

/**
 * The result may be any ConnectionState except ConnectingState.
 */
internal suspend fun ConnectionService.awaitConnected(): ConnectionState {
  return connected.nextValue { b -> b != ConnectingState }
}
