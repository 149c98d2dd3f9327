// Stand-in for the host platform's icon set: named, empty 16x16 icons.
package com.intellij.icons

import java.awt.Component
import java.awt.Graphics
import javax.swing.Icon

class NamedIcon(private val name: String) : Icon {
  override fun paintIcon(c: Component?, g: Graphics?, x: Int, y: Int) {}
  override fun getIconWidth(): Int = 16
  override fun getIconHeight(): Int = 16
  override fun toString(): String = name
}

object AllIcons {
  object General {
    @JvmField val BalloonError: Icon = NamedIcon("General.BalloonError")
    @JvmField val BalloonInformation: Icon = NamedIcon("General.BalloonInformation")
    @JvmField val BalloonWarning: Icon = NamedIcon("General.BalloonWarning")
    @JvmField val InspectionsOK: Icon = NamedIcon("General.InspectionsOK")
    @JvmField val ContextHelp: Icon = NamedIcon("General.ContextHelp")
  }

  object Debugger {
    @JvmField val Console: Icon = NamedIcon("Debugger.Console")
  }

  object Toolwindows {
    @JvmField val ToolWindowProject: Icon = NamedIcon("Toolwindows.ToolWindowProject")
  }
}
