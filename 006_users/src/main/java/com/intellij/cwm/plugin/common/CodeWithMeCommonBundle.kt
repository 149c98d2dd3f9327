package com.intellij.cwm.plugin.common

import com.intellij.DynamicBundle

/** The session's messages on both sides (`messages/CodeWithMeCommonBundle`). */
object CodeWithMeCommonBundle : DynamicBundle("messages.CodeWithMeCommonBundle") {
  /**
   * Static, so Java callers can reach it without going through INSTANCE.
   */
  @JvmStatic
  fun message(key: String, vararg params: Any): String = getMessage(key, *params)
}
