/*
 * Keeps a local AWT Window and a remote LxPanel model in step, so the window's position, size,
 * visibility, input events and graphics configuration follow a client, and the window's own
 * changes go back to it. Model changes arrive through the advise callbacks set up in init and are
 * applied by the receive methods. Local changes go out through the send methods and setVisible,
 * which write model properties. A shared reenterLock flag stops an update applied from one side
 * from echoing back to the other. Drawing needs a graphics adapter that bindTo creates and that
 * unbinding or either lifetime ending drops; repaint() is also held off between notifyLayoutStarts
 * and notifyLayoutFinish.
 */
@file:Suppress("JAVA_MODULE_DOES_NOT_EXPORT_PACKAGE")
package com.jetbrains.rdserver.lux.adapter

import com.intellij.codeWithMe.ClientId
import com.intellij.ide.IdeEventQueue
import com.intellij.openapi.Disposable
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.wm.IdeFocusManager
import com.intellij.platform.impl.toolkit.IdeGraphicsEnvironment
import com.intellij.platform.impl.toolkit.IdeKeyboardFocusManagerPeer
import com.intellij.platform.impl.toolkit.IdeMouseInfoPeer
import com.intellij.util.ui.ImageUtil
import com.jetbrains.rd.ide.model.LxEvent
import com.jetbrains.rd.ide.model.LxKeyEvent
import com.jetbrains.rd.ide.model.LxLocalComponent
import com.jetbrains.rd.ide.model.LxLocalComponentId
import com.jetbrains.rd.ide.model.LxMouseEvent
import com.jetbrains.rd.ide.model.LxMouseEventType
import com.jetbrains.rd.ide.model.LxPanel
import com.jetbrains.rd.platform.codeWithMe.lux.fromLxInt
import com.jetbrains.rd.platform.codeWithMe.lux.toLx
import com.jetbrains.rd.ui.bindable.views.listControl.utils.pathToRoot
import com.jetbrains.rd.util.addUnique
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.lifetime.intersect
import com.jetbrains.rd.util.reactive.valueOrDefault
import com.jetbrains.rdserver.lux.awt.graphics.LuxGraphicsConfiguration
import com.jetbrains.rdserver.lux.local.LuxBackendLocalBindingManager
import com.jetbrains.rdserver.lux.services.LuxHostConnection
import com.jetbrains.rdserver.lux.services.LuxHostService
import com.jetbrains.rdserver.lux.util.UnattendedHostEventHelper
import com.jetbrains.rdserver.lux.util.fromModel
import java.awt.Color
import java.awt.Component
import java.awt.Container
import java.awt.Cursor
import java.awt.Dimension
import java.awt.Font
import java.awt.FontMetrics
import java.awt.Graphics
import java.awt.Graphics2D
import java.awt.GraphicsConfiguration
import java.awt.Image
import java.awt.KeyboardFocusManager
import java.awt.Point
import java.awt.Window
import java.awt.event.ComponentEvent
import java.awt.event.FocusEvent
import java.awt.event.MouseEvent
import java.awt.image.BufferedImage
import java.awt.image.ColorModel
import java.util.function.Consumer
import javax.swing.RootPaneContainer
import sun.awt.AWTAccessor

/**
 * Subclasses can change how incoming events are wrapped through runWithKeyEventCatching, and how
 * sizes are applied and reported through receiveSize and sendSizeToClientIfNeeded.
 */
abstract internal class LuxComponentAdapter(
  outerLifetime: Lifetime,
  protected val model: LxPanel,
  val window: Window
) {
  protected val logger: Logger = Logger.getInstance(LuxComponentAdapter::class.java)
  /**
   * A second logger whose category is a table string followed by the class name; when its trace
   * level is on, construction, binding, configuration changes and outgoing updates log a Throwable
   * so the caller's stack is recorded.
   */
  protected val paranoidLogger: Logger = Logger.getInstance(
    decodeString(-804376590 - 26278, 804376590 + 35828, 77786957093934L.toInt()) + LuxComponentAdapter::class.java.name)

  /**
   * Set by notifyLayoutStarts and cleared by notifyLayoutFinish; while it is true, repaint()
   * returns at once and runOrQueueAfterLayout defers its work.
   */
  private var isInLayout = false
  private val afterLayoutActions = mutableListOf<() -> Unit>()

  /**
   * A plain boolean, not a counter: a nested entry returns or skips its work instead of waiting,
   * so setting the window from the model does not write the same value back to the model, and the
   * reverse.
   */
  internal var reenterLock = false

  /**
   * Nested in the outer lifetime, so it ends either when dispose runs or when the outer lifetime
   * ends; every subscription made in init is scoped to it.
   */
  val lifetime: LifetimeDefinition = outerLifetime.createNested()
  /**
   * Holds the lifetime of the current binding so that unbind can end it; the closing action in
   * bindTo sets it back to null.
   */
  private var bindingLifetime: LifetimeDefinition? = null
  val disposable: Disposable = lifetime.createNestedDisposable()

  /**
   * The id comes from registering this adapter with the host service for the adapter's lifetime,
   * and toString reports it.
   */
  val luxId = LuxHostService.getInstance().register(lifetime, this)

  /**
   * Falls back to the window itself when the window has no root pane, so size checks and
   * preferred-size updates always have a target.
   */
  protected val contentPane: Container
    get() = (window as? RootPaneContainer)?.contentPane ?: window

  /**
   * Binding state is judged only by whether a graphics adapter exists, so it turns false as soon
   * as the binding's closing action clears the adapter.
   */
  val isBound: Boolean
    get() = graphicsAdapter != null
  val session: ClientAppSession?
    get() = graphicsAdapter?.connection?.session

  private var graphicsAdapter: LuxGraphicsAdapter? = null

  init {
    if (logger.isTraceEnabled) logger.trace(
      decodeString(-804376590 - 26276, -804376590 - 25948, 77786957093934L.toInt()) + this)
    if (paranoidLogger.isTraceEnabled) paranoidLogger.trace(Throwable())

    // When the lifetime ends from outside, dispose still runs, which also moves focus away from
    // this window.
    lifetime.onTermination { dispose() }

    model.position.advise(lifetime) {
      if (logger.isTraceEnabled) logger.trace(
        decodeString(290713260 + 29020, -290713260 - 26039, 115160667370818L.toInt()) + it +
        decodeString(290713260 + 29064, -290713260 - 21989, 115160667370818L.toInt()) + model.location)

      // The model position is converted to an AWT Point before it is applied; receivePosition
      // ignores it if the window is already showing at that point.
      receivePosition(it.fromLxInt())
    }

    model.size.advise(lifetime) {
      if (logger.isTraceEnabled) logger.trace(
        decodeString(1631297220 - 8967, 1631297220 - 31386, 71793042042613L.toInt()) + it +
        decodeString(1631297220 - 9025, -1631297220 + 16284, 71793042042613L.toInt()) + model.location)

      receiveSize(it.width, it.height)
    }

    model.events.advise(lifetime) {
      if (logger.isTraceEnabled) logger.trace(
        decodeString(653383950 + 32195, 653383950 + 35635, 4912789160856L.toInt()) + it +
        decodeString(653383950 + 32224, -653383950 - 39229, 4912789160856L.toInt()) + model.location)

      receiveEvent(it)
    }

    model.visible.advise(lifetime) {
      if (logger.isTraceEnabled) logger.trace(
        decodeString(1087487790 + 30282, -1087487790 - 49195, 196480983086L.toInt()) + it +
        decodeString(1087487790 + 30250, -1087487790 - 21199, 196480983086L.toInt()) + model.location)

      receiveVisibilityChange(it)
    }

    model.graphicsConfiguration.advise(lifetime) {
      // Converted from the model form; setGraphicsConfiguration ignores it until the adapter is
      // bound.
      setGraphicsConfiguration(fromModel(it))
    }

    // Installs the handler for the client's repaint request; repaint() itself does nothing while
    // unbound or while a layout is in progress.
    model.requestRepaint.set { _ ->
      if (logger.isTraceEnabled) logger.trace(
        decodeString(318500100 - 19760, -318500100 + 8342, 71927498820227L.toInt()))

      repaint()
    }

    // Started last, after all model subscriptions, and scoped to the same lifetime.
    trackInputLocation()
  }

  /**
   * Remembers the last dispatched MOUSE_PRESSED event so that a later Dragged event can be
   * converted together with the press that began the drag.
   */
  private var lastMousePressedEvent: MouseEvent? = null
  /**
   * Applies the client's visibility to the window under reenterLock; the window is repainted only
   * when it is being shown and a graphics adapter is present.
   */
  private fun receiveVisibilityChange(v: Boolean) {
    if (reenterLock) return
    reenterLock = true
    try {
      window.isVisible = v
      if (v && isBound) window.repaint()
    }
    finally {
      reenterLock = false
    }
  }

  @Suppress("RedundantModalityModifier")
  protected open fun runWithKeyEventCatching(action: () -> Unit): Boolean {
    action()
    return false
  }

  /**
   * Turns a client event into an AWT event and dispatches it to the window; the session is read
   * once so that all the steps below use the same one.
   */
  private fun receiveEvent(event: LxEvent) {
    val session = session
    // A missing session means the adapter is not bound, so the event is logged as an error and
    // dropped.
    if (session == null) {
      logger.error(decodeString(-1627758330 + 29269, 1627758330 - 36865, 62974438213173L.toInt()) + event +
                   decodeString(-1627758330 + 29268, 1627758330 - 25527, 62974438213173L.toInt()) + this)
      return
    }

    val eventProcessed = runWithKeyEventCatching {
      // Only Dragged mouse events carry a second event, the stored press; all other events get
      // null.
      val secondEvent = (event as? LxMouseEvent)?.let {
        if (it.type == LxMouseEventType.Dragged) lastMousePressedEvent
        else null
      }
      // Converts and dispatches with the session's client id in effect, so handlers run as that
      // client.
      val convertedEvent = ClientId.withClientId(session.clientId) {
        UnattendedHostEventHelper.convertAndDispatchLxEvent(session, event, window, secondEvent)
      }
      val id = convertedEvent?.id
      val pressId = MouseEvent.MOUSE_PRESSED
      // An id of MOUSE_PRESSED means the converted event is a MouseEvent. For example, a press
      // followed by a drag makes the drag arrive with that press as its second event.
      if (id == pressId) lastMousePressedEvent = convertedEvent as MouseEvent
    }

    if (!eventProcessed) return

    // Only key events are forwarded to unprocessedKeyEvents, and only when runWithKeyEventCatching
    // returned true.
    if (event is LxKeyEvent)
      model.unprocessedKeyEvents.fire(event)
  }

  private fun receivePosition(p: Point) {
    // The no-change test holds only while showing; a hidden window is always moved, even when the
    // point matches.
    if (window.isShowing && window.location == p) return //same

    if (reenterLock) return
    reenterLock = true
    try {
      window.location = p

      //notify that position changed
      if (window.isShowing) {
        // After the move a COMPONENT_MOVED event goes through IdeEventQueue so move listeners run
        // at once; then the window is repainted, both only while it is showing.
        val event = ComponentEvent(window, ComponentEvent.COMPONENT_MOVED)
        IdeEventQueue.getInstance().dispatchEvent(event)

        window.repaint()
      }
    }
    finally {
      reenterLock = false
    }
  }

  /**
   * Applies a size sent by the client. A size with a zero or negative side, such as 0 x 300, is
   * ignored, and so is one the content pane already has.
   */
  protected open fun receiveSize(width: Int, height: Int) {
    val dimension: Dimension = Dimension(width, height)

    if (width <= 0 || height <= 0 ||
        contentPane.size == dimension) return

    if (reenterLock) return
    reenterLock = true
    try {
      // Preferred size is set on both the content pane and the window before the window is resized
      // and validated, so the layout settles on the size the client sent.
      contentPane.preferredSize = dimension
      window.preferredSize = dimension
      window.size = dimension
      window.validate()
      window.repaint()
    }
    finally {
      reenterLock = false
    }
  }

  /**
   * Writes the window's current location to the model whenever the window is showing; an early
   * return inside try still runs finally, so the lock is always released.
   */
  fun sendPositionToClientIfNeeded() {
    if (reenterLock) return
    reenterLock = true
    try {
      if (!window.isShowing) return
      val l = window.location
      val lx = l.toLx()

      if (logger.isTraceEnabled) logger.trace(
        decodeString(-430302810 - 58119, -430302810 - 49171, 88425217057778L.toInt()) + model.position.valueOrNull +
        decodeString(-430302810 - 58126, 430433880 - 65089, 88425217057778L.toInt()) + lx +
        decodeString(-430302810 - 58125, 430302810 + 59668, 88425217057778L.toInt()) + model.location)
      if (paranoidLogger.isTraceEnabled) paranoidLogger.trace(Throwable())

      model.position.set(lx)
    }
    finally {
      reenterLock = false
    }
  }

  /**
   * Compares against the size the client last sent in model.size but publishes to
   * model.preferredSize. For example, if model.size is 800 x 600 and the pane is 1024 x 600, the
   * window is revalidated when showing and 1024 x 600 is published; a pane of 800 x 600 publishes
   * nothing.
   */
  open fun sendSizeToClientIfNeeded(initialSize: Dimension?) {
    if (reenterLock) return
    reenterLock = true
    try {
      val oldSize = model.size.valueOrNull
      // A size passed by the caller takes the place of the content pane size; bindTo passes the
      // whole window size.
      val size = initialSize ?: contentPane.size
      if (oldSize != null && oldSize.width == size.width && oldSize.height == size.height) return

      if (window.isShowing) window.revalidate()

      if (logger.isTraceEnabled) logger.trace(
        decodeString(-817483590 + 64323, -817352520 - 45705, 38226026364565L.toInt()) + model.preferredSize.valueOrNull +
        decodeString(-817483590 + 64322, 817483590 - 64887, 38226026364565L.toInt()) + size.toLx() +
        decodeString(-817483590 + 64297, 817483590 - 56974, 38226026364565L.toInt()) + model.location)
      if (paranoidLogger.isTraceEnabled) paranoidLogger.trace(Throwable())

      model.preferredSize.set(size.toLx())
    }
    finally {
      reenterLock = false
    }
  }

  fun bindTo(connection: LuxHostConnection) {
    if (logger.isTraceEnabled) logger.trace(
      decodeString(-683267910 + 26445, -683267910 + 33803, 53554630444403L.toInt()) + this +
      decodeString(-683267910 + 26444, 683267910 - 41109, 53554630444403L.toInt()) + connection)
    if (paranoidLogger.isTraceEnabled) paranoidLogger.trace(Throwable())

    // A second bind while the adapter is already bound only logs a warning; the existing binding
    // stays.
    if (isBound) {
      logger.warn(decodeString(-683267910 + 26439, -683267910 + 22730, 53554630444403L.toInt()))
      return
    }

    // Position and size are pushed before the graphics adapter is created, so the client has the
    // geometry before the first paint.
    if (window.isShowing) {
      sendPositionToClientIfNeeded()
      sendSizeToClientIfNeeded(window.size)
    }
    // The binding lifetime is the intersection, so it ends when either this adapter or the
    // connection ends.
    val lifetime = LifetimeDefinition(this.lifetime.intersect(connection.lifetime))
    // The opening action runs only if the lifetime is still alive. The closing action, run when it
    // ends, disposes the graphics adapter and clears both fields, so isBound turns false.
    lifetime.bracketIfAlive({
                              graphicsAdapter = connection.bindAdapter(lifetime, this, model)
                              LuxBackendLocalBindingManager.bindLocalComponentsIfNeeded(lifetime, this)
                            }, {
                              graphicsAdapter?.dispose()
                              graphicsAdapter = null
                              bindingLifetime = null
                            })
    bindingLifetime = lifetime
    // Picks a configuration from the window bounds; this works only now that the adapter exists,
    // and then paints the first frame.
    guessInitialGraphicsConfiguration()
    repaint()
  }

  /**
   * Ends the binding lifetime, which runs the closing action from bindTo. If the adapter is not
   * bound, this only logs a warning.
   */
  fun unbind() {
    if (logger.isTraceEnabled) logger.trace(
      decodeString(468050970 + 796, -468050970 - 6751, 110723788845637L.toInt()) + this)

    if (!isBound) {
      logger.warn(decodeString(468050970 + 795, 468050970 - 22722, 110723788845637L.toInt()))
      return
    }

    bindingLifetime?.terminate()
  }

  val imageProxy: Image
    get() = graphicsAdapter?.backBuffer ?: createMockBuffer()

  val graphicsConfiguration
    get() = window.graphicsConfiguration

  val colorModel: ColorModel
    get() = window.graphicsConfiguration.colorModel

  /**
   * When unbound, drawing goes to a new throwaway 1 x 1 image.
   */
  val graphics: Graphics2D
    get() = graphicsAdapter?.createGraphics() ?: createMockBuffer().createGraphics()

  /**
   * Returns null when unbound; the color and font setters below do nothing in that state.
   */
  fun getFontMetrics(font: Font): FontMetrics? = graphicsAdapter?.getFontMetrics(font)

  fun setForeground(c: Color) {
    graphicsAdapter?.setColor(c)
  }

  fun setBackground(c: Color) {
    graphicsAdapter?.setBackground(c)
  }

  fun setFont(f: Font) {
    graphicsAdapter?.setFont(f)
  }

  /**
   * Ending the lifetime stops all subscriptions and any binding; focus is then moved away if it
   * was in this window.
   */
  fun dispose() {
    if (logger.isTraceEnabled) logger.trace(
      decodeString(1666423980 - 3027, -1666423980 - 15287, 9253988091301L.toInt()) + this)

    lifetime.terminate()
    restoreFocus()
  }

  /**
   * Asks for default focus when the window itself owns focus, or when the window appears on the
   * path returned for the current focus owner; if that path is null, nothing changes.
   */
  private fun restoreFocus() {
    val focusManager = IdeFocusManager.getGlobalInstance()
    if (window.isFocusOwner) {
      focusManager.requestDefaultFocus(false)
    }
    else {
      // check if currently focused component is in this window
      focusManager.focusOwner?.let {
        val path = it.pathToRoot() ?: return@let
        val currentWindowFocused = path.any { c -> c == window }
        if (currentWindowFocused) {
          focusManager.requestDefaultFocus(false)
        }
      }
    }
  }

  /**
   * Uses the window bounds with their location replaced by locationOnScreen, which here is the
   * window location, and asks IdeGraphicsEnvironment which configuration covers them.
   */
  private fun guessInitialGraphicsConfiguration() {
    val bounds = window.bounds
    val location = locationOnScreen
    bounds.location = location
    val env = IdeGraphicsEnvironment.getInstance()
    val default = env.findGraphicsConfigurationFor(bounds)
    setGraphicsConfiguration(default)
  }

  /**
   * Acts only when bound and when the configuration is a LuxGraphicsConfiguration that differs
   * from the window's current one; otherwise nothing changes.
   */
  fun setGraphicsConfiguration(gc: GraphicsConfiguration?): Boolean {
    val adapter = graphicsAdapter ?: return false
    if (gc == null) return false
    if (gc !is LuxGraphicsConfiguration) return false
    if (gc == window.graphicsConfiguration) return false

    if (logger.isTraceEnabled)
      logger.trace(decodeString(576970140 + 54429, -577101210 + 58022, 48785956497219L.toInt()) + this +
                   decodeString(576970140 + 54428, -576970140 - 65390, 48785956497219L.toInt()) + gc)
    if (paranoidLogger.isTraceEnabled)
      paranoidLogger.trace(Throwable())

    // The configuration is written straight into the window through AWTAccessor, then handed to
    // the graphics adapter so later drawing uses it.
    AWTAccessor.getComponentAccessor().setGraphicsConfiguration(window, gc)
    adapter.setGraphicsConfiguration(gc)
    val visible = window.isVisible
    if (visible) {
      //force repaint on configuration change
      window.repaint()
    }

    repaint()
    return false
  }

  /**
   * Showing an unbound adapter first asks the host service to bind it, if it can.
   */
  fun setVisible(v: Boolean) {
    if (v && !isBound) {
      LuxHostService.getInstance().bindIfPossible(this)
    }

    // Returns only when both the window and the model, which counts as false when unset, already
    // match the requested value.
    if (v == window.isVisible && v == model.visible.valueOrDefault(false)) return
    if (logger.isTraceEnabled) logger.trace(
      decodeString(-900188760 - 14900, 900188760 + 34345, 60886356602380L.toInt()) + model.visible.valueOrNull +
      decodeString(-900188760 - 14915, 900188760 + 14078, 60886356602380L.toInt()) + v +
      decodeString(-900188760 - 14894, 900188760 + 21961, 60886356602380L.toInt()) + model.location)
    if (paranoidLogger.isTraceEnabled) paranoidLogger.trace(Throwable())

    window.isVisible = v

    // While reenterLock is held, for instance while receiveVisibilityChange applies the client's
    // value, the model is not written back.
    if (!reenterLock) {
      reenterLock = true
      try {
        model.visible.set(v)
      }
      finally {
        reenterLock = false
      }
    }

    //force repaint on show
    if (v) repaint()
  }

  /**
   * Returns true at once when the child already owns focus; otherwise focus delivery is handed to
   * IdeKeyboardFocusManagerPeer with this window as the heavyweight owner.
   */
  fun requestFocus(lightweightChild: Component, temporary: Boolean,
                   focusedWindowChangeAllowed: Boolean, time: Long, cause: FocusEvent.Cause): Boolean {
    val focusOwner = KeyboardFocusManager.getCurrentKeyboardFocusManager().focusOwner
    if (focusOwner == lightweightChild) return true
    return IdeKeyboardFocusManagerPeer.deliverFocus(focusOwner, lightweightChild, window, temporary, focusedWindowChangeAllowed, time, cause)
  }

  fun flush() {
    graphicsAdapter?.flush()
  }

  /**
   * Paints the whole window into fresh adapter graphics and flushes, so every repaint sends a full
   * frame to the client.
   */
  fun repaint() {
    // no need to repaint in case layout is in progress
    if (isInLayout) return
    if (!isBound) {
      return
    }

    val d = graphicsAdapter?.createGraphics()
    paint(d)
    graphicsAdapter?.flush()
  }

  fun updateCursor() {
    // Uses the cursor of the component under the mouse, or the default cursor when there is none
    // or it has no cursor.
    val cursor = IdeMouseInfoPeer.getComponentUnderCursor()?.cursor ?: Cursor.getDefaultCursor()
    model.cursor.set(cursor.toLx())
  }

  fun paint(g: Graphics?) {
    window.paint(g)
  }

  fun print(g: Graphics?) {
    window.print(g)
  }

  /**
   * This returns the window location as it is, with no conversion to screen coordinates.
   */
  val locationOnScreen
    get() = window.location
  ;

  /**
   * This reports the window's current size.
   */
  val minimumSize
    get() = window.size
  ;

  fun notifyLayoutStarts() {
    this.isInLayout = true
  }

  fun notifyLayoutFinish() {
    this.isInLayout = false
    // Deferred actions run in the order they were queued, and the list is emptied so each one runs
    // once.
    afterLayoutActions.forEach { it() }
    afterLayoutActions.clear()

    // force final repaint as we prohibit it during layout rebuilding
    if (!window.isVisible) return
    window.repaint()
  }

  /**
   * Runs the action at once unless a layout is in progress, in which case it waits for
   * notifyLayoutFinish.
   */
  fun runOrQueueAfterLayout(runnable: () -> Unit) {
    if (!this.isInLayout) {
      runnable()
    }
    else {
      afterLayoutActions.add(runnable)
    }
  }

  fun addLocalComponent(lifetime: Lifetime, localComponentModel: LxLocalComponent): LxLocalComponentId {
    // The counter is in the companion, so ids keep rising across all adapters. For example, after
    // ids 0 and 1 have been handed out anywhere, the next is 2.
    val id = LxLocalComponentId(localComponentCounter)
    localComponentCounter++
    model.localComponents.addUnique(lifetime, id, localComponentModel)

    if (logger.isTraceEnabled) logger.trace(
      decodeString(1023787770 - 8646, -1023787770 - 2126, 104967976940662L.toInt()) + localComponentModel.javaClass.name +
      decodeString(1023787770 - 8645, -1023787770 + 5624, 104967976940662L.toInt()) + id +
      decodeString(1023787770 - 8685, -1023787770 - 2883, 104967976940662L.toInt()) + this)
    return id
  }

  @Suppress("LeakingThis")
  private fun trackInputLocation() {
    // Track the currently focused component of the window.
    val focusedComponentConsumer: Consumer<Component?> = InputLocationListener(this)
    trackFocusedComponentInWindow(window, lifetime, focusedComponentConsumer)
  }

  private fun trackFocusedComponentInWindow(window: Window?,
                                            lifetime: Lifetime,
                                            focusedComponentConsumer: Consumer<Component?>) {
    val kfm = KeyboardFocusManager.getCurrentKeyboardFocusManager()
    val listener: KfmListener = KfmListener(kfm, window, focusedComponentConsumer)
    // The listener is added only if the lifetime is still alive. When the lifetime ends, the
    // listener is removed and the consumer gets null.
    lifetime.bracketIfAlive(
      { kfm.addPropertyChangeListener(listener) },
      {
        kfm.removePropertyChangeListener(listener)
        focusedComponentConsumer.accept(null)
      })
  }

  fun drawOperationsCollected(): Int {
    // When unbound this reports 0 operations, and clearDrawOperations returns null.
    return graphicsAdapter?.drawOperationsCollected() ?: 0
  }

  fun clearDrawOperations(): Unit? = graphicsAdapter?.clear()

  /**
   * A 1 x 1 RGB image made with the window's graphics configuration, used when there is no
   * graphics adapter.
   */
  private fun createMockBuffer(): BufferedImage =
    ImageUtil.createImage(graphicsConfiguration, 1, 1, BufferedImage.TYPE_INT_RGB)

  override fun toString(): String {
    // The status, id and window class name are joined with separators taken from the string table.
    val theStatus = if (isBound) decodeString(1699846830 + 19363, -1699846830 + 3309, 121468565205776L.toInt())
    else decodeString(1699846830 + 19376, -1699846830 + 211, 121468565205776L.toInt())
    return javaClass.simpleName + "" + theStatus +
           decodeString(1699846830 + 19377, 1699846830 + 4685, 121468565205776L.toInt()) + luxId +
           decodeString(1699846830 + 19374, 1699846830 + 12647, 121468565205776L.toInt()) +
           window.javaClass.simpleName + ""
  }

  /**
   * State here is shared by every adapter instance.
   */
  companion object {
    /**
     * Set to false during class setup and changed only through setGuardFlag; isGuardClear is its
     * negation.
     */
    private var guardFlag = false
    private var localComponentCounter = 0

    @JvmStatic
    fun setGuardFlag(z: Boolean) {
      guardFlag = z
    }

    @JvmStatic
    fun getGuardFlag(): Boolean {
      return guardFlag
    }

    @JvmStatic
    val isGuardClear: Boolean
      get() = !getGuardFlag()

    /**
     * Returns the exception it is given, unchanged.
     */
    @JvmStatic
    private fun wrapException(e: RuntimeException): RuntimeException {
      return e
    }

    /**
     * Both arrays hold 51 entries; decodedStrings starts empty and is filled on demand by
     * decodeString.
     */
    private val encodedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    // fills the string table from two length-prefixed blocks, each with its own key
    init {
      setGuardFlag(false)
      val strings = arrayOfNulls<String>(51)
      var rtn = 0
      var sequence = ""
      var sequenceLength = sequence.length
      var partLength = 13
      var pos = -1
      var key = 15
      var lastBlock = false
      // Each part is XORed character by character with the block key mixed with a mask chosen by
      // index modulo 7. The character after a part gives the next part's length, and the end of
      // the first block switches to the second block with its own key and a starting length of 15.
      while (true) {
        pos++
        val partChars: CharArray = sequence.substring(pos, pos + partLength).toCharArray()
        for (idx in partChars.indices) {
          val mask: Int = key xor when (idx % 7) {
            0 -> 88
            1 -> 89
            2 -> 70
            3 -> 98
            4 -> 118
            5 -> 91
            else -> 62
          }
          partChars[idx] = (partChars[idx].code xor mask).toChar()
        }
        strings[rtn++] = String(partChars).intern()
        pos += partLength
        if (pos < sequenceLength) {
          partLength = sequence[pos].code
          continue
        }
        if (lastBlock) break
        sequence = ""
        sequenceLength = sequence.length
        partLength = 15
        pos = -1
        key = 39
        lastBlock = true
      }
      encodedStrings = strings
      decodedStrings = arrayOfNulls(51)
    }

    // decodes the table entry selected by the arguments and caches the result
    @JvmStatic
    private fun decodeString(value0: Int, value1: Int, value2: Int): String {
      // The table index is the low 16 bits of value0 xor value2 xor -10906, and it both selects
      // the encoded entry and keys the cache.
      val byteOffset = (((value0 xor value2 xor -10906) and 0xffff))
      val stringOffset = decodedStrings[byteOffset]
      if (stringOffset == null) {
        val encodedString = encodedStrings[byteOffset]!!
        val encodedChars = encodedString.toCharArray()
        // The first character's low byte selects a shift from a fixed 256-way table, so the key
        // depends on the entry itself as well as on the arguments.
        val shift = when (encodedChars[0].code and 0xff) {
          0 -> 185
          1 -> 219
          2 -> 226
          3 -> 54
          4 -> 99
          5 -> 203
          6 -> 120
          7 -> 42
          8 -> 130
          9 -> 233
          10 -> 144
          11 -> 238
          12 -> 240
          13 -> 86
          14 -> 147
          15 -> 21
          16 -> 1
          17 -> 161
          18 -> 24
          19 -> 23
          20 -> 66
          21 -> 57
          22 -> 85
          23 -> 63
          24 -> 102
          25 -> 195
          26 -> 151
          27 -> 116
          28 -> 36
          29 -> 198
          30 -> 191
          31 -> 28
          32 -> 45
          33 -> 50
          34 -> 81
          35 -> 25
          36 -> 112
          37 -> 197
          38 -> 18
          39 -> 236
          40 -> 223
          41 -> 107
          42 -> 232
          43 -> 139
          44 -> 10
          45 -> 110
          46 -> 211
          47 -> 228
          48 -> 121
          49 -> 177
          50 -> 67
          51 -> 11
          52 -> 37
          53 -> 214
          54 -> 247
          55 -> 93
          56 -> 157
          57 -> 158
          58 -> 80
          59 -> 152
          60 -> 148
          61 -> 239
          62 -> 104
          63 -> 141
          64 -> 180
          65 -> 61
          66 -> 65
          67 -> 125
          68 -> 3
          69 -> 109
          70 -> 69
          71 -> 124
          72 -> 207
          73 -> 84
          74 -> 146
          75 -> 20
          76 -> 168
          77 -> 209
          78 -> 250
          79 -> 213
          80 -> 31
          81 -> 49
          82 -> 123
          83 -> 176
          84 -> 175
          85 -> 0
          86 -> 187
          87 -> 32
          88 -> 111
          89 -> 174
          90 -> 143
          91 -> 140
          92 -> 153
          93 -> 169
          94 -> 119
          95 -> 220
          96 -> 173
          97 -> 9
          98 -> 183
          99 -> 41
          100 -> 133
          101 -> 26
          102 -> 221
          103 -> 115
          104 -> 6
          105 -> 68
          106 -> 60
          107 -> 170
          108 -> 51
          109 -> 15
          110 -> 218
          111 -> 242
          112 -> 188
          113 -> 132
          114 -> 19
          115 -> 100
          116 -> 82
          117 -> 4
          118 -> 8
          119 -> 234
          120 -> 52
          121 -> 113
          122 -> 33
          123 -> 202
          124 -> 118
          125 -> 137
          126 -> 167
          127 -> 62
          128 -> 7
          129 -> 253
          130 -> 94
          131 -> 43
          132 -> 74
          133 -> 204
          134 -> 114
          135 -> 129
          136 -> 215
          137 -> 205
          138 -> 71
          139 -> 46
          140 -> 101
          141 -> 77
          142 -> 75
          143 -> 222
          144 -> 210
          145 -> 108
          146 -> 44
          147 -> 235
          148 -> 241
          149 -> 237
          150 -> 103
          151 -> 89
          152 -> 171
          153 -> 252
          154 -> 76
          155 -> 231
          156 -> 227
          157 -> 243
          158 -> 179
          159 -> 128
          160 -> 208
          161 -> 200
          162 -> 184
          163 -> 246
          164 -> 145
          165 -> 106
          166 -> 47
          167 -> 163
          168 -> 229
          169 -> 22
          170 -> 79
          171 -> 14
          172 -> 59
          173 -> 53
          174 -> 199
          175 -> 249
          176 -> 181
          177 -> 72
          178 -> 58
          179 -> 35
          180 -> 248
          181 -> 182
          182 -> 149
          183 -> 160
          184 -> 156
          185 -> 172
          186 -> 192
          187 -> 164
          188 -> 92
          189 -> 212
          190 -> 40
          191 -> 225
          192 -> 138
          193 -> 155
          194 -> 165
          195 -> 216
          196 -> 196
          197 -> 13
          198 -> 193
          199 -> 30
          200 -> 87
          201 -> 39
          202 -> 136
          203 -> 134
          204 -> 122
          205 -> 206
          206 -> 12
          207 -> 126
          208 -> 34
          209 -> 117
          210 -> 5
          211 -> 95
          212 -> 142
          213 -> 162
          214 -> 2
          215 -> 70
          216 -> 64
          217 -> 38
          218 -> 48
          219 -> 55
          220 -> 217
          221 -> 244
          222 -> 186
          223 -> 251
          224 -> 194
          225 -> 190
          226 -> 189
          227 -> 159
          228 -> 78
          229 -> 154
          230 -> 201
          231 -> 230
          232 -> 127
          233 -> 27
          234 -> 254
          235 -> 90
          236 -> 150
          237 -> 178
          238 -> 97
          239 -> 135
          240 -> 255
          241 -> 131
          242 -> 73
          243 -> 96
          244 -> 83
          245 -> 98
          246 -> 166
          247 -> 16
          248 -> 245
          249 -> 88
          250 -> 91
          251 -> 224
          252 -> 56
          253 -> 105
          254 -> 29
          else -> 17
        }
        // Two byte keys come from value1 xor value2 minus the shift, wrapped into 0 to 255. For
        // example, with 0x1234 and a shift of 0x20, low is 0x34 - 0x20 = 20 and high is 0x12 -
        // 0x20 + 256 = 242.
        var low = ((value1 xor value2) and 0xff) - shift
        if (low < 0) {
          low += 256
        }
        var high = (((value1 xor value2) and 65535) ushr 8) - shift
        if (high < 0) {
          high += 256
        }
        // Even positions use the low key and odd positions the high key; after each character,
        // that key is mixed with the character just produced and masked to 8 bits.
        for (i in encodedChars.indices) {
          if (i % 2 == 0) {
            encodedChars[i] = (encodedChars[i].code xor low).toChar()
            low = (encodedChars[i].code xor (low shl 5 or (low ushr 3))) and 255
          }
          else {
            encodedChars[i] = (encodedChars[i].code xor high).toChar()
            high = (encodedChars[i].code xor (high shl 5 or (high ushr 3))) and 255
          }
        }
        // The interned result is cached, so later calls with the same index return it without
        // decoding again.
        decodedStrings[byteOffset] = String(encodedChars).intern()
      }
      return decodedStrings[byteOffset]!!
    }
  }
}
