package com.jetbrains.thinclient.session.error

import com.jetbrains.thinclient.reconnect.ContinuationState

/** A failure of the client's session, with how the client goes on after it; [getMessageText] is what is shown. */
abstract class ThinClientException(val continuationState: ContinuationState, cause: Throwable?) : Exception(cause) {
  /**
   * Exception(cause) sets the message to the cause's toString, so the text meant for users comes
   * from here.
   */
  abstract fun getMessageText(): String
}
