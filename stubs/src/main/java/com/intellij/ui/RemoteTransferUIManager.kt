// Stand-in for the host platform's marks on UI about how it goes to a remote client: a component (or an
// editor) may forbid becoming a client control in a streamed window, or be one that converts well.
package com.intellij.ui

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.util.Key
import javax.swing.JComponent

object RemoteTransferUIManager {
  private const val FORBID_BE_CONTROLIZATION_IN_LUX = "RemoteTransferUIManager.forbidBeControlizationInLux"
  private const val WELL_BE_CONTROLIZABLE = "RemoteTransferUIManager.wellBeControlizable"
  private val EDITOR_FORBID_BE_CONTROLIZATION_IN_LUX = Key.create<Boolean>(FORBID_BE_CONTROLIZATION_IN_LUX)

  @JvmStatic
  fun isBeControlizationForbiddenInLux(component: JComponent): Boolean = component.getClientProperty(FORBID_BE_CONTROLIZATION_IN_LUX) == true

  @JvmStatic
  fun isBeControlizationForbiddenInLux(editor: Editor): Boolean = editor.getUserData(EDITOR_FORBID_BE_CONTROLIZATION_IN_LUX) == true

  @JvmStatic
  fun isWellBeControlizable(component: JComponent): Boolean = component.getClientProperty(WELL_BE_CONTROLIZABLE) == true
}
