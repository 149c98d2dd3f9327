/*
 * Looks up a message by key, loading the bundle on first use, and fills {0}-style placeholders
 * only when parameters are given.
 */
package com.jetbrains.thinclient

import java.text.MessageFormat
import java.util.MissingResourceException
import java.util.ResourceBundle

/** The front end's split-mode messages, from `messages/PlatformFrontendSplitBundle.properties`; a missing key reads as `!key!`. */
object PlatformFrontendSplitBundle {
  private const val BUNDLE = "messages.PlatformFrontendSplitBundle"
  private val bundle: ResourceBundle by lazy { ResourceBundle.getBundle(BUNDLE) }

  fun message(key: String, vararg params: Any?): String {
    val pattern = try {
      bundle.getString(key)
    }
    catch (e: MissingResourceException) {
      return "!$key!"
    }
    // Without parameters the pattern is returned as is, so its quotes and braces are not
    // processed.
    return if (params.isEmpty()) pattern else MessageFormat.format(pattern, *params)
  }
}
