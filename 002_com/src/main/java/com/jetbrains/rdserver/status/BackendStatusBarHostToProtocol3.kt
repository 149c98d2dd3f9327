/*
 * Streams a status-bar widget's icon into its protocol models: each distinct icon the presentation
 * emits goes to WidgetIconUpdate, which applies it on the EDT.
 */
package com.jetbrains.rdserver.status

import com.intellij.openapi.wm.IconWidgetPresentation
import com.intellij.openapi.wm.WidgetPresentation
import com.jetbrains.rd.ide.model.PredefinedWidgetModel
import com.jetbrains.rd.ide.model.WidgetPresentationModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

internal class WidgetIconCollector(private val presentation: WidgetPresentation,
                                   private val presentationModel: WidgetPresentationModel,
                                   private val widgetModel: PredefinedWidgetModel) {
    /**
     * Suspends until the icon flow completes. distinctUntilChanged drops repeated icons, and
     * collectLatest cancels an update still running when a newer icon arrives. The presentation
     * must be an IconWidgetPresentation, or the cast throws.
     */
    public suspend operator fun invoke() {
        // Nothing is collected when no action timestamps are available
        if (actionTimestamps() == null) return
        (this.presentation as IconWidgetPresentation).icon().distinctUntilChanged().collectLatest { icon ->
            WidgetIconUpdate(presentationModel, widgetModel)(icon)
        }
    }
}
