// Stand-in for the host platform's text field with a browse button.
package com.intellij.openapi.ui

import java.awt.BorderLayout
import javax.swing.JButton
import javax.swing.JPanel
import javax.swing.JTextField

class TextFieldWithBrowseButton : JPanel(BorderLayout()) {
  val textField: JTextField = JTextField()

  init {
    add(textField, BorderLayout.CENTER)
    add(JButton("..."), BorderLayout.EAST)
  }

  var text: String
    get() = textField.text
    set(value) {
      textField.text = value
    }
}
