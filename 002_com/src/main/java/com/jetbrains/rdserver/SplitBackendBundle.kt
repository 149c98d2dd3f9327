/*
 * Resolves the back end's messages by key; the bundle loads lazily, on the first message asked
 * for.
 */
package com.jetbrains.rdserver

import java.text.MessageFormat
import java.util.MissingResourceException
import java.util.ResourceBundle

/** The back end's messages, from `messages/SplitBackendBundle.properties`; a missing key reads as `!key!`. */
object SplitBackendBundle {
  private const val BUNDLE = "messages.SplitBackendBundle"
  private val bundle: ResourceBundle by lazy { ResourceBundle.getBundle(BUNDLE) }

  fun message(key: String, vararg params: Any?): String {
    val pattern = try {
      bundle.getString(key)
    }
    catch (e: MissingResourceException) {
      // A missing key ends the lookup here, so no formatting is tried on it.
      return "!$key!"
    }
    return if (params.isEmpty()) pattern else MessageFormat.format(pattern, *params)
  }
}
