// Stand-in for the host platform's opening of the sources that a data context names.
package com.intellij.util

import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.DataContext

object OpenSourceUtil {
  @JvmStatic
  fun openSourcesFrom(context: DataContext, requestFocus: Boolean) {
    context.getData(CommonDataKeys.NAVIGATABLE_ARRAY)?.forEach { it.navigate(requestFocus) }
  }
}
