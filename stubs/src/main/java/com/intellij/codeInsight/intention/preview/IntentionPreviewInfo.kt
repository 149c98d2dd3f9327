// Stand-in for the host platform's preview of what an intention would do.
package com.intellij.codeInsight.intention.preview

sealed interface IntentionPreviewInfo {
  object Empty : IntentionPreviewInfo
  data class Html(val content: String) : IntentionPreviewInfo
  data class CustomDiff(val originalText: String, val modifiedText: String) : IntentionPreviewInfo

  companion object {
    @JvmField
    val EMPTY: IntentionPreviewInfo = Empty
  }
}
