/*
 * Applies one icon to a widget's models on the EDT, checking action timestamps again for each icon
 * that WidgetIconCollector emits.
 */
package com.jetbrains.rdserver.status

import com.intellij.openapi.application.EDT
import com.jetbrains.rd.ide.model.PredefinedWidgetModel
import com.jetbrains.rd.ide.model.WidgetPresentationModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.swing.Icon

internal class WidgetIconUpdate(private val presentationModel: WidgetPresentationModel, private val widgetModel: PredefinedWidgetModel) {
    public suspend operator fun invoke(icon: Icon?) {
        // The icon is only applied when action timestamps are available
        if (actionTimestamps() == null) return
        // The caller stays suspended until applyWidgetIcon finishes on the EDT. A null icon is
        // passed on unchanged.
        withContext(Dispatchers.EDT) {
            applyWidgetIcon(presentationModel, icon,
                    widgetModel)
        }
    }
}
