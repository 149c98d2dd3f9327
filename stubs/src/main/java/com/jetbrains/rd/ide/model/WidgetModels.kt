// Stand-in for the protocol's status-bar widget models.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.util.reactive.OptProperty

data class WidgetPresentationModel(val icon: IconModel?, val text: String?, val tooltip: String?)

class PredefinedWidgetModel(val id: String) {
  val presentation = OptProperty<WidgetPresentationModel>()
}
