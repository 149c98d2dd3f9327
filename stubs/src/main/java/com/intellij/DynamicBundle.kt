// Stand-in for the host platform's message bundle: formats the message under a key of a resource bundle.
package com.intellij

import java.text.MessageFormat
import java.util.ResourceBundle

open class DynamicBundle(private val pathToBundle: String) {
  fun getMessage(key: String, vararg params: Any): String =
    MessageFormat.format(ResourceBundle.getBundle(pathToBundle).getString(key), *params)
}
