// Stand-in for the host platform's panel that shows a loading state until its content is there.
package com.intellij.ui.components

import com.intellij.openapi.Disposable
import java.awt.BorderLayout
import java.awt.LayoutManager
import javax.swing.JPanel

open class JBLoadingPanel(layout: LayoutManager?, parent: Disposable) : JPanel(layout ?: BorderLayout()) {
  val contentPanel: JPanel get() = this

  var isLoading: Boolean = false
    private set

  /**
   * This stub only sets the flag, whereas the platform also shows a loading indicator.
   */
  fun startLoading() {
    isLoading = true
  }

  fun stopLoading() {
    isLoading = false
  }
}
