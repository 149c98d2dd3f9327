// Stand-in for the host platform's progress reporting: steps run in place, with nothing to show.
package com.intellij.platform.util.progress

class ProgressReporter(val size: Int) {
  suspend fun <T> itemStep(text: String? = null, action: suspend () -> T): T = action()
}

suspend fun <T> reportProgress(size: Int, action: suspend (ProgressReporter) -> T): T = action(ProgressReporter(size))

suspend fun <T> indeterminateStep(text: String?, action: suspend () -> T): T = action()
