/*
 * Checks how backend popups reach a client session's active-popup map: the position context each
 * one carries, how the client's result and its removing the entry close the popup, and that
 * disposing a popup takes it out of the map. Each test instance builds a guest session with its
 * own client id and a protocol, and reads the activePopups map of that session's
 * BackendPopupModelHost. The tests then fill, read and empty that map in the way the client would.
 */
package com.jetbrains.rdserver.ui.popup

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.client.ClientType
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.editor.VisualPosition
import com.intellij.openapi.editor.markup.MarkupModel
import com.intellij.openapi.ui.popup.JBPopupFactory
import com.intellij.openapi.ui.popup.JBPopupListener
import com.intellij.openapi.ui.popup.LightweightWindowEvent
import com.intellij.openapi.util.UserDataHolder
import com.intellij.openapi.util.UserDataHolderBase
import com.intellij.ui.popup.PopupFactoryImpl
import com.intellij.util.Consumer
import com.jetbrains.ide.model.uiautomation.DialogResult
import com.jetbrains.ide.model.uiautomation.UIElementId
import com.jetbrains.rd.ide.model.*
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.core.protocol
import com.jetbrains.rdserver.editors.BackendEditorHost
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.toBeModel
import com.jetbrains.rdserver.ui.popup.settings.BePopupSettings
import com.jetbrains.rdserver.ui.popup.settings.BeLuxPopupContentProvider
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import javax.swing.JButton
import javax.swing.JList
import javax.swing.JPanel
import javax.swing.SwingUtilities

class BackendPopupTest {
  /**
   * identityHashCode of the test instance gives each instance a different client id.
   */
  private val session = ClientAppSession(ClientId("guest-popup-" + System.identityHashCode(this)), ClientType.GUEST).apply { protocol = IProtocol() }
  private val activePopups = BackendPopupModelHost.getInstance(session).uiModel.activePopups

  /**
   * A minimal editor whose document and caret model throw when read, so the popup has to be placed
   * without them.
   */
  private class TestEditor : Editor, UserDataHolder by UserDataHolderBase() {
    override val document get() = throw UnsupportedOperationException()
    override val caretModel get() = throw UnsupportedOperationException()
    override val markupModel = MarkupModel()
    override val contentComponent = JPanel()
  }

  @Test
  fun remoteClientsChooserShownUnderAConvertedButtonIsAnchoredToItAndPicks() {
    // The session is registered only while the button is converted and the popup is built under
    // its client id, and it is unregistered before the popup is shown.
    ClientSessionsManager.register(session)
    val button = JButton("b")
    // The converted button's data id is the id the popup's relative point is expected to name as
    // its anchor.
    val buttonId = button.toBeModel(TrackOptions(session), Lifetime.Eternal).dataId.valueOrNull!!
    val chosen = ArrayList<String>()
    var closedWithOk: Boolean? = null
    val popup = ClientId.withClientId(session.clientId) {
      JBPopupFactory.getInstance().createPopupChooserBuilder(listOf("a", "b"))
        .setItemChosenCallback(Consumer<String> { item -> chosen += item }).createPopup()
    }
    ClientSessionsManager.unregister(session)
    popup.addListener(object : JBPopupListener {
      override fun onClosed(event: LightweightWindowEvent) { closedWithOk = event.isOk }
    })

    popup.showUnderneathOf(button)
    val (id, model) = activePopups.keys.single().let { it to activePopups[it]!! }
    // The popup's top-left corner is pinned to the button's bottom-left corner.
    val underButton = BePopupRelativePoint(UIElementId(buttonId.toString()), BeComponentAnchor.BOTTOM_LEFT, BeComponentAnchor.TOP_LEFT)
    assertEquals(BePopupPositionComponentContext(underButton), model.context)
    assertTrue(popup.isVisible)

    ((popup.content as JList<*>)).selectedIndex = 1
    // The client's OK picks the row at index 1, so the callback gets "b".
    model.result.set(DialogResult.OK)
    assertEquals(listOf("b"), chosen)
    // Removing the entry plays the client closing the popup; the empty invokeAndWait lets work
    // queued on the Swing event thread run before the checks.
    activePopups.remove(id)
    SwingUtilities.invokeAndWait {}

    assertFalse(popup.isVisible)
    assertEquals(true, closedWithOk)
  }

  @Test
  fun editorPopupsAreAnchoredToTheClientsEditor() {
    val editor = TestEditor()
    fun showFor(editor: Editor): BePopupPositionContext? {
      // Clears the map so the popup shown next is its only entry, or there is none.
      activePopups.keys.toList().forEach { activePopups.remove(it) }
      BackendBeAbstractPopup(BePopupSettings(session), BeLuxPopupContentProvider(JPanel())).showInBestPositionFor(editor)
      return activePopups.keys.singleOrNull()?.let { activePopups[it]!!.context }
    }

    // an editor that the client does not have gets no popup
    assertNull(showFor(editor))
    val id = TextControlId("e", RdDocumentId(1))
    // Once the editor is bound to a text control id, the popup's context carries that id.
    BackendEditorHost.getInstance(session).bind(id, editor)
    assertEquals(BePopupPositionEditorContext(id), showFor(editor))
    editor.putUserData(PopupFactoryImpl.ANCHOR_POPUP_POSITION, VisualPosition(3, 4, true))
    assertEquals(BePopupPositionEditorAnchorContext(BeEditorAnchor(3, 4, true), id), showFor(editor))
  }

  @Test
  fun aDisposedPopupIsRemovedFromTheClientsActivePopups() {
    val popup = BackendBeAbstractPopup(BePopupSettings(session), BeLuxPopupContentProvider(JPanel()))
    // Showing adds exactly one entry, and dispose takes it out again.
    popup.show(JPanel())
    assertEquals(1, activePopups.size)
    popup.dispose()
    assertTrue(activePopups.isEmpty())
  }
}
