/*
 * Resolves the platform's split-mode messages by key, reading the bundle once on first use.
 */
package com.jetbrains.rd.platform.codeWithMe

import java.text.MessageFormat
import java.util.MissingResourceException
import java.util.ResourceBundle

/** The platform's split-mode messages, from `messages/PlatformSplitBundle.properties`; a missing key reads as `!key!`. */
object PlatformSplitBundle {
  private const val BUNDLE = "messages.PlatformSplitBundle"
  private val bundle: ResourceBundle by lazy { ResourceBundle.getBundle(BUNDLE) }

  fun message(key: String, vararg params: Any?): String {
    val pattern = try {
      bundle.getString(key)
    }
    catch (e: MissingResourceException) {
      return "!$key!"
    }
    // Parameterless messages come back verbatim; only with parameters are apostrophes and braces
    // read as MessageFormat syntax.
    return if (params.isEmpty()) pattern else MessageFormat.format(pattern, *params)
  }
}
