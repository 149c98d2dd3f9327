package com.jetbrains.rdserver.lux.util

import java.awt.Component
import javax.swing.JComponent

/** Client property that marks a component whose UI, with all inside it, goes to clients as drawn rather than as controls. */
const val DIRECT_TRANSFER_PROPERTY = "lux.directTransfer"

/** Whether [component] or one of its parents is marked for direct transfer. */
fun isUnderDirectTransfer(component: Component): Boolean =
  generateSequence(component) { it.parent }.any { (it as? JComponent)?.getClientProperty(DIRECT_TRANSFER_PROPERTY) == true }
