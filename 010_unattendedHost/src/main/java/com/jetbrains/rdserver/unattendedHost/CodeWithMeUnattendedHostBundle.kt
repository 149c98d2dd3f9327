/*
 * Looks up the unattended host's localized messages by key and fills in the given parameters.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.DynamicBundle

/** The unattended host's messages (`messages/CodeWithMeUnattendedHostBundle`). */
object CodeWithMeUnattendedHostBundle : DynamicBundle("messages.CodeWithMeUnattendedHostBundle") {
  /**
   * Lets Java callers call message directly, without the object's INSTANCE.
   */
  @JvmStatic
  fun message(key: String, vararg params: Any): String = getMessage(key, *params)
}
