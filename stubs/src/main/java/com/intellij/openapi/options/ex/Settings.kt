// Stand-in for the host platform's settings of an open settings dialog, and the panel that creates pages' components.
package com.intellij.openapi.options.ex

import com.intellij.openapi.actionSystem.DataKey
import com.intellij.openapi.options.Configurable
import javax.swing.JComponent
import javax.swing.JPanel

abstract class Settings {
  companion object {
    @JvmField
    val KEY: DataKey<Settings> = DataKey.create("options.editor")
  }
}

object ConfigurableCardPanel {
  /** The page's component (an empty panel if it has none), reset to the current settings. */
  @JvmStatic
  fun createConfigurableComponent(configurable: Configurable): JComponent =
    (configurable.createComponent() ?: JPanel()).also { configurable.reset() }
}
