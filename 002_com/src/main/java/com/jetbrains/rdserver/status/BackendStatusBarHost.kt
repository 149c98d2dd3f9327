package com.jetbrains.rdserver.status

import com.jetbrains.rd.ide.model.PredefinedWidgetModel
import com.jetbrains.rd.ide.model.WidgetPresentationModel
import com.jetbrains.rd.ui.icons.toModel
import com.jetbrains.rdserver.actions.ActionTimestampSet
import javax.swing.Icon

/** The action timestamps that widget updates run under: none are tracked for the status bar, so the empty set. */
internal fun actionTimestamps(): ActionTimestampSet? = ActionTimestampSet.EMPTY

/** Sends the widget's presentation again with [icon] in it. */
internal fun applyWidgetIcon(presentationModel: WidgetPresentationModel, icon: Icon?, widgetModel: PredefinedWidgetModel) {
  widgetModel.presentation.set(presentationModel.copy(icon = icon?.toModel()))
}
