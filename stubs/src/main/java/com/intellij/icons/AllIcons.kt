// Stand-in for the host platform's icon set: named, empty icons (16x16 unless sized).
package com.intellij.icons

import java.awt.Component
import java.awt.Graphics
import javax.swing.Icon

class NamedIcon @JvmOverloads constructor(private val name: String, private val size: Int = 16) : Icon {
  /**
   * Paints nothing, while the platform's icons draw their image.
   */
  override fun paintIcon(c: Component?, g: Graphics?, x: Int, y: Int) {}
  override fun getIconWidth(): Int = size
  override fun getIconHeight(): Int = size
  override fun toString(): String = name
}

object AllIcons {
  object Actions {
    @JvmField val Back: Icon = NamedIcon("Actions.Back")
    @JvmField val Preview: Icon = NamedIcon("Actions.Preview")
  }

  object General {
    @JvmField val ArrowDown: Icon = NamedIcon("General.ArrowDown")
    @JvmField val ArrowRight: Icon = NamedIcon("General.ArrowRight")
    @JvmField val BalloonError: Icon = NamedIcon("General.BalloonError")
    @JvmField val BalloonInformation: Icon = NamedIcon("General.BalloonInformation")
    @JvmField val BalloonWarning: Icon = NamedIcon("General.BalloonWarning")
    @JvmField val InspectionsOK: Icon = NamedIcon("General.InspectionsOK")
    @JvmField val ContextHelp: Icon = NamedIcon("General.ContextHelp")
    @JvmField val NotificationWarning: Icon = NamedIcon("General.NotificationWarning")
    @JvmField val SuccessLogin: Icon = NamedIcon("General.SuccessLogin")
  }

  object Debugger {
    @JvmField val Console: Icon = NamedIcon("Debugger.Console")
  }

  object Ide {
    @JvmField val External_link_arrow: Icon = NamedIcon("Ide.External_link_arrow")
  }

  object Plugins {
    @JvmField val Disabled: Icon = NamedIcon("Plugins.Disabled")
    @JvmField val PluginLogo: Icon = NamedIcon("Plugins.PluginLogo", 40)
  }

  object Toolwindows {
    @JvmField val ToolWindowProject: Icon = NamedIcon("Toolwindows.ToolWindowProject")
  }
}
