/*
 * Stores a select-in target, a file context and a focus flag; when run, asks the target to select
 * that context.
 */
package com.jetbrains.rdserver.projectView

import com.intellij.ide.FileSelectInContext
import com.intellij.ide.SelectInTarget

private class SelectFromFrontendBlock(private val selectInTarget: SelectInTarget, private val context: FileSelectInContext, private val requestFocus: Boolean) {
  suspend fun run() {
    selectInTarget.selectIn(context, requestFocus)
  }

}
