// Stand-in for the host platform's in-product notification dialog: it is not shown here, since this
// host has no such dialog.
package com.intellij.ide.ui

import com.intellij.openapi.project.Project

class InProductNotificationDialog(val project: Project?, val priority: Int, val time: Long) {
  fun show() {}

  fun handleAction() {}

  companion object {
    @JvmStatic
    fun enabled(): Boolean = false
  }
}
