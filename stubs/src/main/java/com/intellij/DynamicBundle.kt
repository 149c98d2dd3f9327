// Stand-in for the host platform's message bundle: formats the message under a key of a resource bundle;
// a missing key reads as `!key!`, as the product's own bundles answer.
package com.intellij

import java.text.MessageFormat
import java.util.MissingResourceException
import java.util.ResourceBundle

open class DynamicBundle(private val pathToBundle: String) {
  fun getMessage(key: String, vararg params: Any): String {
    val bundle = ResourceBundle.getBundle(pathToBundle)
    val pattern = try {
      bundle.getString(key)
    }
    catch (e: MissingResourceException) {
      return "!$key!"
    }
    return MessageFormat.format(pattern, *params)
  }
}
