// Stand-in for the host platform's dialog builder: OK and Cancel around a centre panel. With no screen
// there is no one to answer, so it is cancelled.
package com.intellij.openapi.ui

import java.awt.GraphicsEnvironment
import javax.swing.JComponent
import javax.swing.JOptionPane

open class DialogBuilder {
  class DialogAction(var text: String)

  private var centerPanel: JComponent? = null
  private var title: String? = null
  private val ok = DialogAction("OK")
  private val cancel = DialogAction("Cancel")

  fun setCenterPanel(panel: JComponent) {
    centerPanel = panel
  }

  fun getCenterPanel(): JComponent? = centerPanel

  fun setTitle(title: String) {
    this.title = title
  }

  fun addOkAction(): DialogAction = ok

  fun addCancelAction(): DialogAction = cancel

  /** Shows the dialog and returns [OK_EXIT_CODE] or [CANCEL_EXIT_CODE]. */
  fun show(): Int {
    if (GraphicsEnvironment.isHeadless()) return CANCEL_EXIT_CODE
    val answer = JOptionPane.showOptionDialog(null, centerPanel, title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE,
                                              null, arrayOf(ok.text, cancel.text), ok.text)
    return if (answer == 0) OK_EXIT_CODE else CANCEL_EXIT_CODE
  }

  companion object {
    const val OK_EXIT_CODE: Int = 0
    const val CANCEL_EXIT_CODE: Int = 1
  }
}
