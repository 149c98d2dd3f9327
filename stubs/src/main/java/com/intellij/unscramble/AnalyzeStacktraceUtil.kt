// Stand-in for the host platform's stack trace analysis: its extension point of exception filters.
package com.intellij.unscramble

import com.intellij.execution.filters.Filter
import com.intellij.openapi.extensions.ExtensionPointName

object AnalyzeStacktraceUtil {
  @JvmField
  val EP_NAME: ExtensionPointName<Filter> = ExtensionPointName.create("com.intellij.analyzeStacktraceFilter")
}
