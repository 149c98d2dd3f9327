/*
 * Returns a widget's tooltip text after calling actionTimestamps, whose result is ignored; a null
 * text is returned unchanged.
 */
package com.jetbrains.rdserver.status

import com.intellij.openapi.wm.WidgetPresentation

internal class TooltipTextRequest(private val presentation: WidgetPresentation) {
    public suspend operator fun invoke(): String? {
        actionTimestamps()
        return this.presentation.getTooltipText()
    }
}
