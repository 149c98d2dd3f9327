// Stand-in for the protocol's status-bar widget models.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.ViewableMap

data class WidgetPresentationModel(val icon: IconModel?, val text: String?, val tooltip: String?)

class PredefinedWidgetModel(val id: String) {
  val presentation = OptProperty<WidgetPresentationModel>()
  val tooltipText = RdCall<Unit, String?>()
  val shortcutText = RdCall<Unit, String?>()
}

/** The client's status bar: the widgets it shows, by id. */
class StatusBarModel {
  val widgets = ViewableMap<String, PredefinedWidgetModel>()
}

val ProjectModel.statusBarModel: StatusBarModel
  get() = getOrCreateExtension(StatusBarModel::class) { StatusBarModel() }
