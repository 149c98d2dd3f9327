// Stand-in for the host platform's background of a main-toolbar button in its hover or press state.
package com.intellij.openapi.wm.impl.customFrameDecorations.header.toolbar

import com.intellij.openapi.actionSystem.ActionButtonComponent
import java.awt.Color
import javax.swing.JComponent

fun getHeaderBackgroundColor(component: JComponent, state: Int): Color? = when (state) {
  ActionButtonComponent.NORMAL -> null
  ActionButtonComponent.PUSHED -> component.background?.darker()
  else -> component.background?.brighter()
}
