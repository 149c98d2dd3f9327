// Stand-in for the host platform's "restart required" dialog service.
package com.intellij.util.ui

import com.intellij.openapi.application.ApplicationManager

interface RestartDialog {
  fun showRestartRequired()

  companion object {
    @JvmStatic
    fun getInstance(): RestartDialog = ApplicationManager.getApplication().getService(RestartDialog::class.java)!!
  }
}
