/*
 * Implements a popup that, instead of drawing its own Swing window, records its configuration in a
 * BePopupSettings object and publishes a BeAbstractPopup model for a client session to render.
 * Each show* override turns the requested placement into a BePopupPositionContext through
 * trySetContext and then funnels into show(owner). That method builds the model, registers it in
 * the session's activePopups map under a per-instance id, and wires the close and removal
 * callbacks. Most setters either store values in settings or, when a reflection handler is
 * present, defer to the inherited AbstractPopup behaviour. dispose marks the model closed,
 * cancels, and removes the map entry, which runs the removal callback set up in show.
 */
package com.jetbrains.rdserver.ui.popup

import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.popup.JBPopupFactory
import com.intellij.openapi.ui.popup.JBPopupListener
import com.intellij.openapi.ui.popup.LightweightWindowEvent
import com.intellij.openapi.ui.popup.PopupShowOptionsBuilder
import com.intellij.openapi.ui.popup.StackingPopupDispatcher
import com.intellij.openapi.wm.WindowManager
import com.intellij.ui.CaptionPanel
import com.intellij.ui.ComponentUtil
import com.intellij.ui.TitlePanel
import com.intellij.ui.awt.RelativePoint
import com.intellij.ui.popup.AbstractPopup
import com.intellij.ui.popup.PopupFactoryImpl
import com.intellij.util.ui.UIUtil
import com.jetbrains.ide.model.uiautomation.BeControlSize
import com.jetbrains.ide.model.uiautomation.BeControlSizeCustom
import com.jetbrains.ide.model.uiautomation.DialogResult
import com.jetbrains.ide.model.uiautomation.UIElementId
import com.jetbrains.rd.ide.model.BeAbstractPopup
import com.jetbrains.rd.ide.model.BeComponentAnchor
import com.jetbrains.rd.ide.model.BeEditorAnchor
import com.jetbrains.rd.ide.model.BePopupPositionActiveWindowContext
import com.jetbrains.rd.ide.model.BePopupPositionComponentContext
import com.jetbrains.rd.ide.model.BePopupPositionContext
import com.jetbrains.rd.ide.model.BePopupPositionDataContextContext
import com.jetbrains.rd.ide.model.BePopupPositionEditorAnchorContext
import com.jetbrains.rd.ide.model.BePopupPositionEditorContext
import com.jetbrains.rd.ide.model.BePopupPositionFocusContext
import com.jetbrains.rd.ide.model.BePopupPositionScreenPointContext
import com.jetbrains.rd.ide.model.BePopupRelativePoint
import com.jetbrains.rd.platform.rdProjectId
import com.jetbrains.rd.protocol.PermittedModalityProtocolEntities
import com.jetbrains.rd.ui.bedsl.dsl.text
import com.jetbrains.rd.ui.bedsl.dsl.util.BeControlSizes
import com.jetbrains.rd.ui.bindable.ConverterStorage
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.fire
import com.jetbrains.rdserver.editors.textControlId
import com.jetbrains.rdserver.lux.util.isUnderDirectTransfer
import com.jetbrains.rdserver.ui.BeBackendContextProvider
import com.jetbrains.rdserver.ui.feelLuckUi.BackendFeelLuckyUiHelper
import com.jetbrains.rdserver.ui.feelLuckUi.BeControlsFeelLuckyUiMarker
import com.jetbrains.rdserver.ui.popup.settings.BeLuxPopupContentProvider
import com.jetbrains.rdserver.ui.popup.settings.BePopupContentProvider
import com.jetbrains.rdserver.ui.popup.settings.BePopupSettings
import java.awt.Component
import java.awt.Dimension
import java.awt.Point
import java.awt.Window
import java.awt.event.InputEvent
import java.util.concurrent.atomic.AtomicInteger
import javax.swing.JComponent
import javax.swing.JWindow
import javax.swing.SwingUtilities

/**
 * settings gathers everything the client needs to render the popup, and popupContentProvider
 * supplies the content. A non-null reflectionHandler switches most overrides to the inherited
 * AbstractPopup behaviour, and it is notified once the model is shown.
 */
open class BackendBeAbstractPopup(
  val settings: BePopupSettings,
  popupContentProvider: BePopupContentProvider,
  private val reflectionHandler: BackendBePopupReflectionHandler? = null
) : AbstractPopup() {
  /**
   * Kept as a var so the provider can be replaced after construction; show, getContent, getSize
   * and setSize read whichever provider is current.
   */
  var popupContentProvider: BePopupContentProvider = popupContentProvider
  private var isShown: Boolean = false
  /**
   * Set at the end of show and cleared in dispose; isVisible() combines it with the model's
   * binding state.
   */
  private var isVisible: Boolean = false
  private var isDisposed: Boolean = false
  /**
   * Stays null until show builds it, and becomes null again when the client-side entry is removed,
   * so the many ?. calls on it do nothing outside that window.
   */
  private var popupModel: BeAbstractPopup? = null
  /**
   * Drawn from a counter shared by all instances and starting at 1. It is the key in activePopups
   * and the fallback data id when looking up the popup window.
   */
  private val popupId = idCounter.incrementAndGet()

  init {
    // Runs once, before any setter can be called, so later setter calls overwrite whatever the
    // provider put into settings.
    popupContentProvider.modifySettings(this.settings)
  }

  // With a reflection handler the original Swing popup behaviour is used
  private val isOriginalWithReflection: Boolean get() = reflectionHandler != null

  /**
   * The listener is also kept in settings because show fires beforeShown itself, iterating the
   * settings list rather than relying on super.
   */
  override fun addListener(listener: JBPopupListener) {
    super.addListener(listener)
    this.settings.popupListeners.add(listener)
  }

  override fun setAdText(text: String, alignment: Int) {
    if (this.isOriginalWithReflection) {
      super.setAdText(text, alignment)
      return
    }
    this.settings.adText = text
  }

  /**
   * In model mode the title comes from settings: a non-empty title yields a TitlePanel with the
   * configured regular and inactive icons, while a null or empty title yields a bare CaptionPanel.
   */
  override fun getTitle(): CaptionPanel {
    if (this.isOriginalWithReflection) {
      return super.getTitle()
    }
    val panel = CaptionPanel()
    val title = this.settings.title?.text
    if (!title.isNullOrEmpty()) {
      val titlePanel = TitlePanel(this.settings.titleIcon.regular, this.settings.titleIcon.inactive)
      titlePanel.setText(title)
      return titlePanel
    }
    return panel
  }

  override fun setCaption(title: String) {
    if (this.isOriginalWithReflection) {
      super.setCaption(title)
    }
    // This also runs in reflection mode, so settings hold the title in both modes.
    this.settings.setTitle(title)
  }

  override fun isModalContext(): Boolean {
    if (this.isOriginalWithReflection) {
      return super.isModalContext()
    }
    return this.settings.isModal
  }

  override fun setFinalRunnable(finalRunnable: Runnable?) {
    if (this.isOriginalWithReflection) {
      super.setFinalRunnable(finalRunnable)
      return
    }
    this.popupContentProvider.finalRunnable = finalRunnable
  }

  override fun setRequestFocus(requestFocus: Boolean) {
    if (this.isOriginalWithReflection) {
      super.setRequestFocus(requestFocus)
    }
    this.settings.requestFocus = requestFocus
  }

  override fun setMinimumSize(size: Dimension?) {
    if (this.isOriginalWithReflection) {
      super.setMinimumSize(size)
    }
    this.settings.minimumSize = size
  }

  override fun setSpeedSearchAlwaysShown() {
    if (this.isOriginalWithReflection) {
      super.setSpeedSearchAlwaysShown()
    }
    this.settings.speedSearchAlwaysShown = true
  }

  override fun setSpeedSearchEmptyText(text: String?) {
    if (this.isOriginalWithReflection) {
      super.setSpeedSearchEmptyText(text)
    }
    this.settings.speedSearchEmptyText = text
  }

  override fun isVisible(): Boolean {
    if (this.isOriginalWithReflection) {
      return super.isVisible()
    }
    // Visible only after show has built the model and set the flag, and only while the model is
    // bound; after dispose or removal by the client this is false.
    if (this.popupModel == null) {
      return false
    }
    if (!this.isVisible) {
      return false
    }
    return this.popupModel!!.isBound
  }

  override fun isPersistent(): Boolean {
    if (this.isOriginalWithReflection) {
      return super.isPersistent()
    }
    // Persistent means no automatic cancellation: with cancelOnClickOutside and
    // cancelOnOtherWindowOpen both false this returns true, and if either is true it returns
    // false.
    return !(this.settings.cancelOnClickOutside || this.settings.cancelOnOtherWindowOpen)
  }

  override fun showInCenterOf(aComponent: Component) {
    if (this.isOriginalWithReflection) {
      super.showInCenterOf(aComponent)
      return
    }
    // A component unknown to the session's converter storage cannot be referenced by the client,
    // so placement falls back to the inherited Swing logic.
    val componentId = ConverterStorage.getComponentId(aComponent, this.settings.session)

    if (componentId == null) {
      super.showInCenterOf(aComponent)
      return
    }

    // Anchors the popup's top-left corner to the component's center, in the same owner-anchor,
    // popup-anchor order used in showImpl.
    this.trySetContext(
      BePopupPositionComponentContext(
        BePopupRelativePoint(UIElementId(componentId.toString()), BeComponentAnchor.CENTER, BeComponentAnchor.TOP_LEFT)
      )
    )
    this.show(aComponent)
  }

  override fun showUnderneathOf(aComponent: Component, useAlignment: Boolean) {
    if (this.isOriginalWithReflection) {
      super.showUnderneathOf(aComponent, useAlignment)
      return
    }
    val componentId = ConverterStorage.getComponentId(aComponent, this.settings.session)
    if (componentId == null) {
      super.showUnderneathOf(aComponent, useAlignment)
      return
    }

    // Pins the popup's top-left corner to the component's bottom-left, so the popup opens directly
    // below it; useAlignment has no effect on this path.
    this.trySetContext(
      BePopupPositionComponentContext(
        BePopupRelativePoint(
          UIElementId(componentId.toString()),
          BeComponentAnchor.BOTTOM_LEFT,
          BeComponentAnchor.TOP_LEFT)
      )
    )

    this.show(aComponent)
  }

  override fun show(point: RelativePoint) {
    if (this.isOriginalWithReflection) {
      super.show(point)
      return
    }
    // An explicitly set preferred size wins; otherwise the content's current size is passed so the
    // point context can account for the popup's extent.
    val preferredSize = this.content.let {
      if (it.isPreferredSizeSet) it.preferredSize else
        it.size
    }
    val context = BeBackendContextProvider.getPointContext(
      this.settings.session,
      point,
      preferredSize
    )
    // When no context can be derived, show proceeds with whatever context settings already hold,
    // possibly none.
    if (context != null) {
      this.trySetContext(context)
    }
    this.show(point.component)
  }

  override fun showInBestPositionFor(dataContext: DataContext) {
    if (this.isOriginalWithReflection) {
      super.showInBestPositionFor(dataContext)
      return
    }
    val context = dataContext.getData(PlatformCoreDataKeys.CONTEXT_COMPONENT)
    // When the context component is under direct transfer and is not this popup's own content, a
    // concrete location is computed locally and routed through show(RelativePoint). Otherwise the
    // client resolves placement from a data-context context, with the owner possibly null.
    if (context != null && context != this.content && isUnderDirectTransfer(context)) {
      val point = JBPopupFactory.getInstance().guessBestPopupLocation(dataContext)
      this.show(point)
      return
    }
    this.trySetContext(BePopupPositionDataContextContext())
    this.show(context)
  }

  override fun showInBestPositionFor(editor: Editor) {
    if (this.isOriginalWithReflection) {
      super.showInBestPositionFor(editor)
      return
    }
    // Editors without a text control id cannot be addressed on the client, so the call returns
    // without showing anything.
    val editorId = editor.textControlId ?: return
    val anchor = editor.getUserData(PopupFactoryImpl.ANCHOR_POPUP_POSITION)
    if (anchor == null) {
      this.trySetContext(BePopupPositionEditorContext(editorId))
      this.show(editor.contentComponent)
      return
    }
    // The stored anchor is a visual position; the client receives the logical line and column plus
    // leansForward.
    val pos = editor.visualToLogicalPosition(anchor)
    this.trySetContext(BePopupPositionEditorAnchorContext(BeEditorAnchor(pos.line, pos.column, pos.leansForward), editorId))
    this.show(editor.contentComponent)
  }

  override fun showInScreenCoordinates(owner: Component, point: Point) {
    if (this.isOriginalWithReflection) {
      super.showInScreenCoordinates(owner, point)
      return
    }
    this.trySetContext(BePopupPositionScreenPointContext(point.x, point.y))
    this.show(owner)
  }

  override fun showInFocusCenter() {
    if (this.isOriginalWithReflection) {
      super.showInFocusCenter()
      return
    }
    this.trySetContext(BePopupPositionFocusContext())
    // The owner is the project's focused component, which may be null and then flows into the
    // nullable show overload.
    this.show(WindowManager.getInstance().getFocusedComponent(this.project))
  }

  override fun showImpl(showOptions: PopupShowOptionsBuilder) {
    if (this.isOriginalWithReflection) {
      super.showImpl(showOptions)
    }
    // A known owner with an owner anchor gives a component-relative context; if either is missing,
    // the raw screen coordinates from the options are used instead.
    val options = showOptions.build()
    val id = ConverterStorage.getComponentId(options.owner, this.settings.session)
    val ownerAnchor = options.ownerAnchor
    if (id == null || ownerAnchor == null) {
      this.trySetContext(BePopupPositionScreenPointContext(options.screenX, options.screenY))
    }
    else {
      this.trySetContext(BePopupPositionComponentContext(
        BePopupRelativePoint(
          UIElementId(id.toString()),
          ownerAnchor.toBeComponentAnchor(),
          options.popupAnchor.toBeComponentAnchor())
      ))
    }
    this.show(options.owner)
  }

  fun show(owner: Component) {
    // The cast selects the internal nullable overload, so this call does not recurse into itself.
    this.show(owner as Component?)
  }

  internal fun show(owner: Component?) {
    settings.popupListeners.forEach {
      it?.beforeShown(LightweightWindowEvent(this))
    }

    // A fresh nested lifetime owns the model and every subscription below. It is terminated only
    // in the removal callback, so each call to show creates a new model and a new lifetime.
    val lifetimeDef = Lifetime.Eternal.createNested()
    settings.owner = owner
    this.popupModel = settings.getBeModel(lifetimeDef, this, popupContentProvider)
    content.putClientProperty("SESSION_KEY", true)
    // Captured before registration so that protocol pumping and the removal callback run under the
    // modality active when show was called.
    val contextModalityState = ModalityState.current()

    val session = settings.session

    // Local sessions skip all protocol registration, but the model is still built and its loaded
    // and resize signals are still fired below.
    if (!session.isLocal) {
      val popupModelHost = BackendPopupModelHost.getInstance(session)
      val uiAutomationModel = popupModelHost.uiModel
      // Only focusable popups shown by the controller get a window wrapper stored against the
      // model. When the result becomes CLOSE, the window is looked up by the model's data id,
      // falling back to popupId, and disposed.
      if (settings.focusable && session.isController) {
        ConverterStorage.getInstance(session).storeComponent(BackendPopupWindow(ComponentUtil.getWindow(owner)), this.popupModel!!, lifetimeDef)
        this.popupModel!!.result.advise(lifetimeDef) { result: DialogResult ->
          if (result == DialogResult.CLOSE) {
            val dataId = this.popupModel!!.dataId.valueOrNull ?: popupId
            getPopupWindow(dataId, session)?.dispose()
          }
        }
      }
      logger<BackendBeAbstractPopup>().trace("Popup $popupId is shown for client ${session.clientId}")

      PermittedModalityProtocolEntities.getInstance()
        .setModalityForPumping(lifetimeDef, this.popupModel!!, contextModalityState)
      // Putting the model into activePopups publishes it to the client under popupId; dispose
      // removes the same key.
      uiAutomationModel.activePopups[popupId] = this.popupModel!!

      // Runs when the entry is removed, either by the client or by dispose. It copies the ok flag,
      // drops the model, then terminates the lifetime, cancels and runs the final runnable.
      // Because popupModel is already null at that point, cancel's result.set is skipped.
      uiAutomationModel.activePopups.adviseRemoveItem(
        lifetimeDef,
        popupId,
        contextModalityState
      ) {
        logger<BackendBeAbstractPopup>().trace("Popup $popupId is removed for client ${session.clientId}")
        setOk(this.settings.ok)
        this.popupModel = null
        BackendFeelLuckyUiHelper.getInstance(session).tryExecuteWithUiInteractionMarker(BeControlsFeelLuckyUiMarker()) {
          logger<BackendBeAbstractPopup>().trace("Closing popup for client ${session.clientId}")
          lifetimeDef.terminate()
          cancel()
          this.popupContentProvider.finalRunnable?.run()
        }
      }
    }

    // beforeShow runs only on the controller session.
    if (this.settings.session.isController) {
      this.beforeShow()
    }

    if (this.isOriginalWithReflection) {
      this.reflectionHandler?.reflectedPopupWasShown(this, this.popupModel!!)
    }
    // The client is told the popup loaded and then asked to lay it out at the default size; a
    // later setSize or pack fires resize again.
    this.popupModel!!.loaded.fire()

    this.popupModel!!.resize.fire(BeControlSizes.DefaultSize)
    // Marking the content as showing and giving it a foster parent lets Swing code treat it as
    // displayed even though no local window holds it.
    UIUtil.markAsShowing(this.content, true)
    UIUtil.setFosterParent(this.content, owner)

    // Only a JWindow ancestor is tagged with this popup through its root pane; any other ancestor
    // or none is left untouched.
    SwingUtilities.getWindowAncestor(this.component).let {
      (it as? JWindow)?.let { jWindow ->
        jWindow.rootPane?.putClientProperty("SESSION_KEY", this)
      }
    }

    this.isShown = true
    this.isVisible = true
  }

  /**
   * For example, a 300 by 200 Dimension becomes BeControlSizeCustom(300, 200).
   */
  private fun toBeControlSize(size: Dimension): BeControlSize {
    return BeControlSizeCustom(size.width, size.height)
  }

  override fun canShow(): Boolean {
    if (this.isOriginalWithReflection) {
      return super.canShow()
    }
    // In model mode canShow always returns true, so nothing blocks a repeated show.
    return true
  }

  override fun getContent(): JComponent {
    if (this.isOriginalWithReflection) {
      return super.getContent()
    }
    else {
      return this.popupContentProvider.initialContent
    }
  }

  override fun showCenteredInCurrentWindow(project: Project) {
    if (this.isOriginalWithReflection) {
      super.showCenteredInCurrentWindow(project)
    }
    this.trySetContext(BePopupPositionActiveWindowContext(project.rdProjectId))
    this.show(AbstractPopup.getCurrentWindow(project))
  }


  private fun trySetContext(popupContext: BePopupPositionContext) {
    // First context wins: a context already in settings, whether preset or left by an earlier show
    // call, is never replaced. For example, showInScreenCoordinates after showUnderneathOf keeps
    // the component anchor.
    if (this.settings.context != null) {
      return
    }
    this.settings.context = popupContext
  }

  override fun setSize(size: Dimension) {
    if (this.isOriginalWithReflection) {
      super.setSize(size)
    }
    this.settings.size = size
    // Only Lux content providers get a live resize; for other providers the size is just stored. A
    // null size resizes to the default.
    if (this.popupContentProvider !is BeLuxPopupContentProvider) {
      return
    }
    this.popupModel?.resize?.fire(this.settings.size?.let { this.toBeControlSize(it) } ?: BeControlSizes.DefaultSize)
  }

  override fun getSize(): Dimension {
    // Falls back from the stored size to the inherited size, then to the provider content's
    // preferred size.
    return this.settings.size ?: super.getSize() ?: this.popupContentProvider.initialContent.preferredSize
  }

  override fun cancel(e: InputEvent?) {
    // The model's result is set to CANCEL before the inherited cancel runs. The stacking
    // dispatcher is notified only when an application instance exists.
    this.popupModel?.result?.set(DialogResult.CANCEL)
    if (ApplicationManager.getApplication() != null) {
      StackingPopupDispatcher.getInstance().onPopupHidden(this)
    }
    super.cancel(e)
  }

  override fun pack(width: Boolean, height: Boolean) {
    if (this.isOriginalWithReflection) {
      super.pack(width, height)
    }
    // The width and height flags are not consulted; the client is simply asked to re-layout at the
    // default size.
    this.popupModel?.resize?.fire(BeControlSizes.DefaultSize)
  }

  override fun dispose() {
    // The flag makes repeated dispose calls return early, so cleanup runs at most once.
    if (this.isDisposed) {
      return
    }
    // Setting CLOSE first lets the result subscription from show dispose the popup window before
    // cancel sets CANCEL.
    this.popupModel?.result?.set(DialogResult.CLOSE)
    this.cancel(null)
    this.isDisposed = true
    UIUtil.markAsShowing(this.content, false)
    this.isShown = false
    this.isVisible = false

    val session = settings.session
    // The entry is removed only for a live remote session, and that removal triggers the cleanup
    // callback registered in show.
    if (session.isRemote && !session.isDisposed) {
      val popupModelHost = BackendPopupModelHost.getInstance(session)
      val uiModel = popupModelHost.uiModel

      uiModel.activePopups.remove(popupId)
    }

    super.dispose()
  }

  override fun isDisposed(): Boolean {
    if (this.isOriginalWithReflection) {
      return super.isDisposed()
    }
    return this.isDisposed
  }

  override fun getBestPositionFor(dataContext: DataContext): Point {
    if (!this.isOriginalWithReflection) {
      // In model mode the client computes placement, so an empty Point is returned.
      return Point()
    }
    return super.getBestPositionFor(dataContext)
  }

  override fun removeListener(listener: JBPopupListener) {
    super.removeListener(listener)
    this.settings.popupListeners.remove(listener)
  }

  override fun isFocused(): Boolean {
    if (this.isOriginalWithReflection) {
      return super.isFocused()
    }
    return false
  }

  override fun moveToFitScreen() {
    // Screen fitting is done only in reflection mode; in model mode this is a no-op.
    if (!this.isOriginalWithReflection) {
      return
    }
    super.moveToFitScreen()
  }

  override fun isNativePopup(): Boolean {
    if (this.isOriginalWithReflection) {
      return super.isNativePopup()
    }
    return false
  }

  fun setShowHints(show: Boolean) {

  }

  companion object {
    private val idCounter = AtomicInteger(0)

    /**
     * Returns null when nothing is stored under the id or the stored component is not a Window.
     */
    fun getPopupWindow(popupId: Int, session: ClientAppSession): Window? =
      (ConverterStorage.getInstance(session).tryGetComponentByDataId(popupId) as? Window)
  }
}
