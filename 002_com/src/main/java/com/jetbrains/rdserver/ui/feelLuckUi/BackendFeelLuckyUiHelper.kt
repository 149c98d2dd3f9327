package com.jetbrains.rdserver.ui.feelLuckUi

import com.intellij.openapi.client.ClientAppSession

/**
 * Why code runs in "feel lucky" mode for a client: UI that the code shows on the host while it runs
 * (a popup or a chooser) is answered at once instead of waiting for the client's user.
 */
interface FeelLuckyUiMarker

/** The code closes a popup made of the client's controls. */
class BeControlsFeelLuckyUiMarker : FeelLuckyUiMarker

/**
 * Session service: runs code under a [FeelLuckyUiMarker], and tells the popups shown meanwhile which
 * marker they run under, and whether a popup of Swing components may be shown as it is.
 */
class BackendFeelLuckyUiHelper(private val session: ClientAppSession) {
  /**
   * Per thread, so a marker set on one thread is never seen by code running on another.
   */
  private val marker = ThreadLocal<FeelLuckyUiMarker?>()
  private val componentPopupAllowed = ThreadLocal.withInitial { false }

  /** The marker that the current code runs under, if any. */
  val currentMarker: FeelLuckyUiMarker? get() = marker.get()

  val isComponentPopupAllowed: Boolean get() = componentPopupAllowed.get()

  fun <T> executeWithUiInteractionMarker(uiMarker: FeelLuckyUiMarker, action: () -> T): T {
    // The previous marker is put back even if the action throws, so nested calls unwind to the
    // outer marker.
    val previous = marker.get()
    marker.set(uiMarker)
    try {
      return action()
    }
    finally {
      marker.set(previous)
    }
  }

  /** Runs [action] under [uiMarker], or under the marker already in force if there is one. */
  fun tryExecuteWithUiInteractionMarker(uiMarker: FeelLuckyUiMarker, action: () -> Unit) {
    // An inner marker never replaces one already in force.
    if (marker.get() != null) action() else executeWithUiInteractionMarker(uiMarker, action)
  }

  /** Runs [action] with popups of Swing components allowed as they are. */
  fun <T> allowComponentPopup(action: () -> T): T {
    // Nests like the marker: the previous flag comes back when the action ends or throws.
    val previous = componentPopupAllowed.get()
    componentPopupAllowed.set(true)
    try {
      return action()
    }
    finally {
      componentPopupAllowed.set(previous)
    }
  }

  companion object {
    /**
     * Throws if the session has no such service.
     */
    fun getInstance(session: ClientAppSession): BackendFeelLuckyUiHelper = session.getService(BackendFeelLuckyUiHelper::class.java)!!
  }
}
