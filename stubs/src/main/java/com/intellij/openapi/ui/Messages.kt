// Stand-in for the host platform's message dialogs: with no screen, a message prints to standard error and
// a question is answered with Cancel.
package com.intellij.openapi.ui

object Messages {
  const val OK: Int = 0
  const val CANCEL: Int = 2

  @JvmStatic
  fun getWarningIcon(): javax.swing.Icon? = null

  @JvmStatic
  fun getErrorIcon(): javax.swing.Icon? = null

  /**
   * Always Cancel without showing anything; the platform asks and returns the button chosen.
   */
  @JvmStatic
  fun showOkCancelDialog(project: com.intellij.openapi.project.Project?, message: String, title: String, okText: String, cancelText: String, icon: javax.swing.Icon?): Int =
    CANCEL

  @JvmStatic
  fun showMessageDialog(project: com.intellij.openapi.project.Project?, message: String, title: String, icon: javax.swing.Icon?) {
    System.err.println("$title: $message")
  }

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
