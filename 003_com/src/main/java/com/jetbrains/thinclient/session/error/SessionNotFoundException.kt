/*
 * Defines an exception tied to the SESSION_NOT_FOUND continuation state, whose text is the
 * caller's message or else a bundle lookup.
 */
package com.jetbrains.thinclient.session.error

import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.reconnect.ContinuationState

internal class SessionNotFoundException(
  message: String? = null,
) : ThinClientException(ContinuationState.SESSION_NOT_FOUND, null) {
  /**
   * The bundle lookup runs at construction even when a message is supplied.
   */
  private val defaultMessage: String = PlatformFrontendSplitBundle.message(messageKey)

  // falls back to the bundle text when no message is given
  private val displayMessage: String = message ?: defaultMessage

  override fun getMessageText(): String = displayMessage

  /**
   * Both message and getMessageText return the same stored text.
   */
  override val message: String
    get() = getMessageText()

  private companion object {
    private val messageKey = ""
  }
}
