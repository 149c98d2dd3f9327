// Stand-in for the host platform's message dialogs: with no screen, an error dialog prints to standard error.
package com.intellij.openapi.ui

object Messages {
  @JvmStatic
  fun showErrorDialog(message: String?, title: String?) {
    System.err.println(listOfNotNull(title, message).joinToString(": "))
  }
}
