// Stand-in for the host platform's settings dialog body: it shows the page selected.
package com.intellij.openapi.options.newEditor

import com.intellij.openapi.options.Configurable
import javax.swing.JPanel

open class SettingsEditor : JPanel() {
  var selected: Configurable? = null
    private set

  fun select(configurable: Configurable?) {
    selected = configurable
  }
}
