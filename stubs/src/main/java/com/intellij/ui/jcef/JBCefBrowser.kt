// Stand-in for the host platform's embedded browser: its Swing panel.
package com.intellij.ui.jcef

import javax.swing.JPanel

open class JBCefBrowser {
  open class MyPanel : JPanel()
}
