/*
 * Adapts one backend tool window of a client project session to the IDE's ToolWindowEx interface.
 * Anchor, visibility, side-tool flag, close rule and stripe title are read from the BeToolWindow
 * model, while show, hide, activate and remove requests go to the project's
 * BackendServerToolWindowManager under the session's client id. The optional factory is run in two
 * one-shot stages: init() sets availability, initializes and launches manage, and
 * createContentIfNeeded() builds content, which getContentManager triggers. Most layout setters do
 * nothing, so those values always come from the model or fixed defaults. The disposable owns the
 * content manager and cancels the manage coroutine.
 */
package com.jetbrains.rdserver.toolWindow

import com.intellij.codeWithMe.ClientId
import com.intellij.codeWithMe.asContextElement
import com.intellij.ide.impl.ContentManagerWatcher
import com.intellij.openapi.Disposable
import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.DefaultActionGroup
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.ActionCallback
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.wm.ToolWindowAnchor
import com.intellij.openapi.wm.ToolWindowContentUiType
import com.intellij.openapi.wm.ToolWindowFactory
import com.intellij.openapi.wm.ToolWindowManager
import com.intellij.openapi.wm.ToolWindowType
import com.intellij.openapi.wm.ex.ToolWindowEx
import com.intellij.openapi.wm.impl.InternalDecorator
import com.intellij.openapi.wm.impl.ToolWindowManagerImpl
import com.intellij.ui.content.ContentManager
import com.intellij.ui.content.ContentManagerListener
import com.intellij.util.cancelOnDispose
import com.intellij.util.ui.ComponentWithEmptyText
import com.intellij.util.ui.StatusText
import com.jetbrains.ide.model.uiautomation.BeToolWindow
import com.jetbrains.ide.model.uiautomation.BeToolWindowState
import com.jetbrains.rd.ide.model.IconModel
import com.jetbrains.rd.ide.toolWindows.toIdeaAnchor
import com.jetbrains.rd.ui.icons.toModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.valueOrDefault
import java.awt.Rectangle
import java.awt.event.InputEvent
import java.util.function.Supplier
import javax.swing.Icon
import javax.swing.JComponent
import kotlinx.coroutines.launch

/**
 * With a null toolWindowFactory, init() and createContentIfNeeded() only set their flags, so the
 * window stays available and its content manager stays as BackendContentManager built it.
 */
class BackendToolWindow(private val id: String, val session: ClientProjectSession, private val model: BeToolWindow, private val toolWindowFactory: ToolWindowFactory?, private val lifetime: Lifetime) : ToolWindowEx {
    /**
     * Parent of backendContentManager and of the manage coroutine's cancellation, and the source
     * of isDisposed().
     */
    private val disposable = Disposer.newDisposable()

    private val backendContentManager = BackendContentManager(this)
    private val headerDecorator = BackendToolwindowHeaderDecorator(this)
    /**
     * Starts true and changes only through setAvailable or the factory's shouldBeAvailable result
     * during init().
     */
    private var availableFlag: Boolean = true
    private var iconValue: Icon? = null
    /**
     * Built lazily by getIconModel from iconValue and cleared whenever setIcon stores a different
     * icon.
     */
    private var cachedIconModel: IconModel? = null

    /**
     * Neither guard is ever reset, so each factory stage runs at most once per instance.
     */
    private var initialized = false
    private var contentCreated = false

    private var additionalGearActions: ActionGroup? = null
    internal var titleActions: List<AnAction>? = null

    internal val westActionGroup = DefaultActionGroup ()

    init {
        Disposer.register(disposable, backendContentManager)
        // This block runs after the property initializers above it, so backendContentManager
        // already exists when its component is handed to the header decorator.
        headerDecorator.add(component)
    }

    private fun getToolWindowManager(): BackendServerToolWindowManager {
        // The cast throws ClassCastException if the project's ToolWindowManager is not the backend
        // server implementation.
        return ToolWindowManager.getInstance(project) as BackendServerToolWindowManager
    }

    internal fun init() {
        if (!initialized) {
            // Set before the factory runs, so a nested init() call during factory initialization
            // returns at once instead of running it twice.
            initialized = true
            toolWindowFactory?.let {
                ClientId.withClientId(session.clientId) {
                    val toolwindow = this
                    // Availability is decided before the factory's init sees the window.
                    isAvailable = toolWindowFactory.shouldBeAvailable(project)
                    toolWindowFactory.init(toolwindow)
                    // The client id is carried into the coroutine as a context element, since
                    // withClientId only covers the synchronous block; disposing disposable cancels
                    // the job.
                    lifetime.coroutineScope.launch(session.clientId.asContextElement()) {
                        toolWindowFactory.manage(toolwindow, getToolWindowManager() as ToolWindowManager)
                    }.cancelOnDispose(disposable)
                }
            }
        }
    }

    internal fun createContentIfNeeded() {
        if (!contentCreated) {
            // Set first so that a factory calling getContentManager from createToolWindowContent
            // gets the manager back instead of recursing.
            contentCreated = true
            toolWindowFactory?.let {
                ClientId.withClientId(session.clientId) {
                    toolWindowFactory.createToolWindowContent(project, this)
                }
            }
        }
    }

    override fun getId() = id
    override fun getDisposable(): Disposable = disposable
    override fun getProject(): Project = session.project
    override fun isDisposed(): Boolean = Disposer.isDisposed(disposable)

    override fun getComponent(): JComponent = backendContentManager.getComponent()
    override fun getContentManager(): ContentManager {
        createContentIfNeeded()
        return backendContentManager
    }
    /**
     * Unlike getContentManager, this never triggers content creation and returns null until it has
     * happened.
     */
    override fun getContentManagerIfCreated(): ContentManager? {
        if (!contentCreated) return null
        return backendContentManager
    }
    override fun getDecorator(): InternalDecorator = headerDecorator
    /**
     * A new decoration is built on each call from the current icon and gear actions.
     */
    override fun getDecoration(): ToolWindowEx.ToolWindowDecoration = ToolWindowEx.ToolWindowDecoration(iconValue, additionalGearActions)
    /**
     * Going through contentManager creates content if it has not been created yet.
     */
    override fun getEmptyText(): StatusText? = (contentManager.component as ComponentWithEmptyText).emptyText
    override fun getAnchor(): ToolWindowAnchor = toIdeaAnchor(model.position)
    /**
     * Ignored: the anchor is always derived from model.position.
     */
    override fun setAnchor(anchor: ToolWindowAnchor, runnable: Runnable?) {
    }

    override fun canCloseContents(): Boolean = model.canCloseContents
    override fun isSplitMode(): Boolean = model.sideTool
    override fun setSplitMode(split: Boolean, runnable: Runnable?) {
    }

    /**
     * Reports readiness at once, with no waiting.
     */
    override fun getReady(requestor: Any): ActionCallback {
        return ActionCallback.DONE
    }

    /**
     * A state with no value counts as Hidden, so the window is visible only when the model holds
     * some other state.
     */
    override fun isVisible(): Boolean = model.state.valueOrDefault(BeToolWindowState.Hidden).compareTo(BeToolWindowState.Hidden) != 0
    override fun isActive(): Boolean {
        // A hidden window is reported inactive without asking the manager.
        return if (isVisible()) {
            ClientId.withClientId(session.clientId) {
                getToolWindowManager().isActiveToolWindow(id)
            }
        } else false
    }
    /**
     * The forced flag is not used, and the manager is cast further to ToolWindowManagerImpl.
     */
    override fun activate(runnable: Runnable?, autoFocusContents: Boolean, forced: Boolean) {
        ClientId.withClientId(session.clientId) {
            (getToolWindowManager() as ToolWindowManagerImpl).activateToolWindow(id, runnable, autoFocusContents)
        }
    }

    override fun show(runnable: Runnable?) {
        ClientId.withClientId(session.clientId) {
            getToolWindowManager().showToolWindow(id)
        }
        // The runnable is queued with invokeLater after the request is made, not tied to the
        // window actually appearing.
        runnable?.let { callLater(it) }
    }

    override fun hide(runnable: Runnable?) {
        ClientId.withClientId(session.clientId) {
            getToolWindowManager().hideToolWindow(id, false)
        }
        runnable?.let { callLater(it) }
    }

    override fun remove() {
        ClientId.withClientId(session.clientId) {
            getToolWindowManager().unregisterToolWindow(id)
        }
    }

    /**
     * Auto-hide and type are fixed; their setters are ignored.
     */
    override fun isAutoHide(): Boolean = false
    override fun setAutoHide(value: Boolean) {
    }
    override fun getType(): ToolWindowType = ToolWindowType.DOCKED
    override fun setType(type: ToolWindowType, runnable: Runnable?) {
    }
    override fun getInternalType(): ToolWindowType = ToolWindowType.DOCKED

    override fun getIcon(): Icon? = iconValue
    override fun setIcon(icon: Icon) {
        // Setting the same icon again keeps the cached model.
        if (icon == iconValue) return
        iconValue = icon
        cachedIconModel = null
    }
    fun getIconModel() : IconModel? {
        if (cachedIconModel != null) return cachedIconModel
        // With no icon, cachedIconModel is still null here, so null is returned and nothing is
        // cached. After setIcon(a), the first call converts a and later calls reuse it until a
        // different icon is set.
        val icon = iconValue ?: return cachedIconModel

        cachedIconModel = icon.toModel ()
        return cachedIconModel
    }
    override fun getTitle(): String? {
        // Reading the title creates content if needed; it is null when nothing is selected.
        return contentManager.selectedContent?.displayName
    }

    override fun setTitle(title: String?) {
    }

    override fun getStripeTitle(): String = model.title.text.value
    /**
     * The supplier reads stripeTitle on each call, so it follows later changes to the model title.
     */
    override fun getStripeTitleProvider(): Supplier<String> = Supplier { stripeTitle }

    override fun setStripeTitle(title: String) {
    }
    override fun setStripeTitleProvider(title: Supplier<String>) {
    }
    override fun isAvailable(): Boolean = availableFlag

    override fun setAvailable(value: Boolean) {
        setAvailable(value, null)
    }

    override fun setAvailable(value: Boolean, runnable: Runnable?) {
        // Only a real change is acted on; becoming unavailable also hides the window, but the
        // runnable is queued in every case.
        if (availableFlag != value) {
            availableFlag = value
            if (!value) {
                getToolWindowManager().hideToolWindow(id, false)
            }
        }

        runnable?.let { callLater(it) }
    }

    override fun setContentUiType(type: ToolWindowContentUiType, runnable: Runnable?) {
    }
    override fun setDefaultContentUiType(type: ToolWindowContentUiType) {
    }
    /**
     * Content is always presented as tabbed; both content UI type setters are ignored.
     */
    override fun getContentUiType(): ToolWindowContentUiType = ToolWindowContentUiType.TABBED

    override fun installWatcher(contentManager: ContentManager) {
        ContentManagerWatcher.watchContentManager(this, contentManager)
    }
    override fun addContentManagerListener(listener: ContentManagerListener) {
        backendContentManager.addContentManagerListener(listener)
    }
    override fun setDefaultState(anchor: ToolWindowAnchor?, type: ToolWindowType?, floatingBounds: Rectangle?) {
    }
    override fun setToHideOnEmptyContent(hideOnEmpty: Boolean) {
    }

    override fun isShowStripeButton(): Boolean {
        // Follows the host tool window's setting and defaults to true when the manager has no host
        // window for this id.
        return getToolWindowManager().getHostToolWindow(id)?.isShowStripeButton ?: true
    }

    override fun setShowStripeButton(value: Boolean) {
    }

    override fun showContentPopup(inputEvent: InputEvent) {
    }

    override fun setTitleActions(actions: List<AnAction>) {
        titleActions = actions
    }

    override fun stretchWidth(value: Int) {
    }

    override fun stretchHeight(value: Int) {
    }

    override fun setAdditionalGearActions(additionalGearActions: ActionGroup?) {
        this.additionalGearActions = additionalGearActions
    }
    override fun setTabActions(vararg actions: AnAction) {
        // Replaces the whole west group, so an empty call clears every earlier tab action.
        westActionGroup.removeAll()
        westActionGroup.addAll(* actions)
    }
    override fun setTabDoubleClickActions(actions: List<AnAction>) {
    }

    private fun callLater(runnable: Runnable) {
        // Runs the callback on the application's event thread at a later point, after the current
        // call returns.
        ApplicationManager.getApplication().invokeLater(runnable)
    }
}
