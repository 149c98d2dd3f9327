/*
 * Looks a key up in the bundle, which is loaded on first use, and formats the pattern with
 * MessageFormat only when parameters are given.
 */
package com.intellij.cwm.plugin

import java.text.MessageFormat
import java.util.MissingResourceException
import java.util.ResourceBundle

/** The host plug-in's messages, from `messages/CodeWithMeBackendBundle.properties`; a missing key reads as `!key!`. */
object CodeWithMeBackendBundle {
  private const val BUNDLE = "messages.CodeWithMeBackendBundle"
  private val bundle: ResourceBundle by lazy { ResourceBundle.getBundle(BUNDLE) }

  @JvmStatic
  fun message(key: String, vararg params: Any?): String {
    val pattern = try {
      bundle.getString(key)
    }
    catch (e: MissingResourceException) {
      return "!$key!"
    }
    // Without parameters, the pattern is returned unformatted, so quotes and braces in it stay
    // exactly as written.
    return if (params.isEmpty()) pattern else MessageFormat.format(pattern, *params)
  }
}
