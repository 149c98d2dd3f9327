package com.jetbrains.rdserver.status

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.rd.util.setSuspendPreserveClientId
import com.intellij.openapi.wm.IconWidgetPresentation
import com.intellij.openapi.wm.WidgetPresentation
import com.intellij.openapi.wm.WidgetPresentationFactory
import com.jetbrains.rd.ide.model.PredefinedWidgetModel
import com.jetbrains.rd.ide.model.WidgetPresentationModel
import com.jetbrains.rd.ide.model.statusBarModel
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rd.ui.icons.toModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.coroutineScope
import com.jetbrains.rd.util.threading.coroutines.launch
import com.jetbrains.rdserver.actions.ActionTimestampSet
import com.jetbrains.rdserver.core.protocolModel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.withContext
import javax.swing.Icon
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * A client's status bar in a project: each widget that the client shows gets its presentation from the
 * registered factory of its id; its icon is sent while the widget is shown, its tooltip and shortcut texts
 * when the client asks for them.
 */
class BackendStatusBarHost(private val session: ClientProjectSession) : LifetimedService() {
  init {
    // Widgets with no registered factory get nothing. Each widget has its own lifetime, so the
    // presentation's coroutine scope ends when the client drops that widget.
    session.protocolModel.statusBarModel.widgets.view(serviceLifetime) { widgetLifetime, id, widgetModel ->
      val factory = WidgetPresentationFactory.EP_NAME.extensionList.firstOrNull { it.id == id } ?: return@view
      toProtocol(widgetLifetime, factory.createPresentation(session.project, widgetLifetime.coroutineScope), widgetModel)
    }
  }

  private fun toProtocol(lifetime: Lifetime, presentation: WidgetPresentation, widgetModel: PredefinedWidgetModel) {
    // the registered timestamp providers are not read (their extension point's name is hidden): the set is empty
    val timestamps = WidgetTimestamps(ActionTimestampSet.EMPTY)
    // Only icon presentations get an icon collector; it runs as long as the widget, starting from
    // an empty presentation.
    if (presentation is IconWidgetPresentation) {
      lifetime.launch(timestamps) { WidgetIconCollector(presentation, WidgetPresentationModel(null, null, null), widgetModel)() }
    }
    // Texts are computed on each client request, with the timestamps in the context so
    // actionTimestamps() returns them.
    widgetModel.tooltipText.setSuspendPreserveClientId { _, _ -> withContext(timestamps) { TooltipTextRequest(presentation)() } }
    widgetModel.shortcutText.setSuspendPreserveClientId { _, _ -> withContext(timestamps) { ShortcutTextRequest(presentation)() } }
  }
}

/** The action timestamps that a client's widget updates run under, put in their context by [BackendStatusBarHost]. */
internal class WidgetTimestamps(val set: ActionTimestampSet) : AbstractCoroutineContextElement(WidgetTimestamps) {
  /**
   * The key under which actionTimestamps() looks the element up in the coroutine context.
   */
  companion object Key : CoroutineContext.Key<WidgetTimestamps>
}

/** The action timestamps that the current widget update runs under; null when no client's status bar runs it. */
internal suspend fun actionTimestamps(): ActionTimestampSet? = currentCoroutineContext()[WidgetTimestamps]?.set

/** Sends the widget's presentation again with [icon] in it. */
internal fun applyWidgetIcon(presentationModel: WidgetPresentationModel, icon: Icon?, widgetModel: PredefinedWidgetModel) {
  // The other fields of the presentation are kept; a null icon clears the icon.
  widgetModel.presentation.set(presentationModel.copy(icon = icon?.toModel()))
}
