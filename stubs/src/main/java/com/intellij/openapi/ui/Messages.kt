// Stand-in for the host platform's message dialogs: with no screen, an error dialog prints to standard error.
package com.intellij.openapi.ui

object Messages {
  @JvmStatic
  fun showErrorDialog(message: String?, title: String?) {
    System.err.println(listOfNotNull(title, message).joinToString(": "))
  }

  /** Asks for a password; with no screen there is no one to answer, so it is null. */
  @JvmStatic
  fun showPasswordDialog(message: String?, title: String?): String? {
    if (java.awt.GraphicsEnvironment.isHeadless()) return null
    val field = javax.swing.JPasswordField(20)
    val answer = javax.swing.JOptionPane.showConfirmDialog(null, arrayOf(message, field), title, javax.swing.JOptionPane.OK_CANCEL_OPTION)
    return if (answer == javax.swing.JOptionPane.OK_OPTION) String(field.password) else null
  }
}
