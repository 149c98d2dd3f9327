package com.jetbrains.rdserver.ui.intentions

import com.intellij.codeInsight.intention.IntentionAction
import com.intellij.codeInsight.intention.preview.IntentionPreviewInfo
import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.ide.model.popups.RdIntentionPreviewDiff
import com.jetbrains.ide.model.popups.RdIntentionPreviewHtml
import com.jetbrains.ide.model.popups.RdIntentionPreviewInfo
import com.jetbrains.rdserver.ui.feelLuckUi.FeelLuckyUiMarker
import java.util.concurrent.atomic.AtomicInteger

/**
 * Shared by this package's intention code and named after the Alt+Enter menu class.
 */
internal val LOG = Logger.getInstance(AltEnterMenu::class.java)

/** Ids of the Alt+Enter menu items, unique in the back end. */
internal val idCounter = AtomicInteger()

/** An intention runs from the client's Alt+Enter menu. */
class IntentionActionFeelLuckyUiMarker private constructor(val action: IntentionAction) : FeelLuckyUiMarker {
  companion object {
    /**
     * The only way to make a marker; each call makes a new one.
     */
    fun createToken(action: IntentionAction): IntentionActionFeelLuckyUiMarker = IntentionActionFeelLuckyUiMarker(action)
  }
}

/** The preview as the client shows it; null for a preview the client cannot show (or none). */
internal fun IntentionPreviewInfo.toRd(): RdIntentionPreviewInfo? = when (this) {
  is IntentionPreviewInfo.Html -> RdIntentionPreviewHtml(content)
  is IntentionPreviewInfo.CustomDiff -> RdIntentionPreviewDiff(originalText, modifiedText)
  // An empty preview gives null, so the client shows no preview.
  IntentionPreviewInfo.Empty -> null
}
