// Stand-in for the rd platform's Swing view of a control built by the host: a panel named after the control.
package com.jetbrains.rd.ui.bindable

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.lifetime.Lifetime
import javax.swing.JComponent
import javax.swing.JPanel

/**
 * The panel stays empty, unlike the platform's view, which shows the control's content.
 */
fun BeControl.getView(lifetime: Lifetime): JComponent = JPanel().also { it.name = this::class.java.simpleName }
