/*
 * Hosts backend settings sessions for a remote client. It keeps one RemoteSettingsSession per
 * project key in the protocol model and swaps in a new one only once the old one reports it can be
 * disposed. Each configurable the client opens gets its Swing component built locally and cached,
 * then sent to the client as a transferred component. Apply, reset and modified checks from the
 * client run the configurable under the local client id. Closing the dialog (apply or cancel) or
 * unloading a plugin disposes every cached component, so later requests rebuild them.
 */
package com.jetbrains.rdserver.options

import com.intellij.codeWithMe.ClientId
import com.intellij.ide.DataManager
import com.intellij.ide.plugins.DynamicPluginListener
import com.intellij.ide.plugins.IdeaPluginDescriptor
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.EDT
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.ConfigurationException
import com.intellij.openapi.options.UnnamedConfigurable
import com.intellij.openapi.options.ex.ConfigurableCardPanel
import com.intellij.openapi.options.ex.Settings
import com.intellij.openapi.options.newEditor.SettingsTreeView
import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.ui.Messages
import com.intellij.openapi.util.Key
import com.intellij.openapi.util.text.HtmlBuilder
import com.intellij.openapi.util.text.HtmlChunk
import com.jetbrains.codeWithMe.model.BeControlConfigurableComponentContent
import com.jetbrains.codeWithMe.model.ConfigurableComponent
import com.jetbrains.codeWithMe.model.ConfigurableModel
import com.jetbrains.codeWithMe.model.EmptyConfigurableComponentContent
import com.jetbrains.codeWithMe.model.MemberResolver
import com.jetbrains.codeWithMe.model.RemoteSettingsModel
import com.jetbrains.codeWithMe.model.RemoteSettingsSession
import com.jetbrains.codeWithMe.model.RemoteSettingsSessionKey
import com.jetbrains.codeWithMe.model.TopComponentControllerModel
import com.jetbrains.codeWithMe.model.TopComponentModel
import com.jetbrains.codeWithMe.model.getRemoteSettingsModel
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.platform.getRdProjectId
import com.jetbrains.rd.ui.bedsl.dsl.label
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.viewNotNull
import com.jetbrains.rdserver.SplitBackendBundle
import com.jetbrains.rdserver.core.getProtocol
import com.jetbrains.rdserver.lux.util.createDirectTransferComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.reflect.InvocationTargetException
import java.util.IdentityHashMap
import java.util.LinkedHashSet
import java.util.concurrent.atomic.AtomicBoolean
import javax.swing.JComponent
import javax.swing.JDialog
import javax.swing.JPanel
import javax.swing.SwingUtilities

internal class BackendRemoteSettingsHost(
  private val lifetime: Lifetime,
  private val project: Project?,
  internal val session: ClientAppSession,
) {
  companion object {
    /**
     * Put on a JDialog's root pane by the first createComponent overload when a transferred
     * configurable component sits inside a dialog.
     */
    val SETTINGS_HOST_WINDOW_KEY: Key<Boolean> = Key.create("SettingsHostWindow")
    internal val LOG = Logger.getInstance(BackendRemoteSettingsHost::class.java)
  }

  /**
   * A null project gives a key with a null project id, so every project-less host shares one slot
   * in remoteSettingsSessions.
   */
  internal val key: RemoteSettingsSessionKey = RemoteSettingsSessionKey(project?.getRdProjectId())
  /**
   * Set while a refresh is queued, so that bursts of requestRefresh calls start only one
   * coroutine.
   */
  private val isRefreshRequested = AtomicBoolean(false)
  /**
   * Keyed by reference identity, not equals, so two configurables that compare equal still keep
   * separate components.
   */
  private val initializedConfigurables = IdentityHashMap<Configurable, JComponent>()

  /**
   * Looked up again on each read through the session's protocol rather than stored.
   */
  private val model: RemoteSettingsModel
    get() = session.getProtocol().getRemoteSettingsModel()

  /**
   * Returns the cached component, or with createIfNeeded builds one via ConfigurableCardPanel and
   * caches it; without it, an uncached configurable yields null.
   */
  internal fun getComponent(configurable: Configurable, createIfNeeded: Boolean): JComponent? {
    return initializedConfigurables[configurable]
           ?: if (createIfNeeded) {
             ConfigurableCardPanel.createConfigurableComponent(configurable).also {
               initializedConfigurables[configurable] = it
             }
           }
           else null
  }

  /**
   * Lets each cached configurable free its UI and then empties the cache, so the next
   * getComponent(..., true) builds a new component.
   */
  private fun disposeComponents() {
    for (configurable in initializedConfigurables.keys) {
      configurable.disposeUIResources()
    }
    initializedConfigurables.clear()
  }

  /**
   * Publishes the first session on the EDT before subscribing; the listener's connection is tied
   * to a nested disposable and ends with the host lifetime.
   */
  fun bind(): Job = lifetime.coroutineScope.launch {
    withContext(Dispatchers.EDT) {
      refreshRemoteSettingsModel()
    }

    val connection = ApplicationManager.getApplication().messageBus.connect(lifetime.createNestedDisposable())
    connection.subscribe(DynamicPluginListener.TOPIC, object : DynamicPluginListener {
      override fun beforePluginUnload(pluginDescriptor: IdeaPluginDescriptor, isUpdate: Boolean) {
        // Drops all cached components before a plugin unloads, since they may hold that plugin's
        // UI objects.
        disposeComponents()
      }
    })
  }

  internal fun requestRefresh() {
    // A second call while one refresh is still queued returns here and is merged into it.
    if (!isRefreshRequested.compareAndSet(false, true)) return
    lifetime.coroutineScope.launch(Dispatchers.EDT) {
      // Cleared before refreshing, so a request that arrives during this refresh queues another
      // one instead of being lost.
      isRefreshRequested.set(false)
      refreshRemoteSettingsModel()
    }
  }

  /**
   * Chooses one of three cases: no session yet or the old one disposable, so publish a new one;
   * already planned for disposal, so do nothing; otherwise mark it planned and wait for
   * canBeDisposed.
   */
  private suspend fun refreshRemoteSettingsModel() {
    val previousSession = model.remoteSettingsSessions[key]
    if (previousSession == null) {
      LOG.trace("No previous session, no need to clean up")
      model.remoteSettingsSessions[key] = createNewSession()
      return
    }

    if (previousSession.canBeDisposed.value) {
      LOG.trace("Previous session can be disposed - creating new session")
      model.remoteSettingsSessions[key] = createNewSession()
      return
    }
    else if (previousSession.plannedToDispose.value) {
      LOG.trace("Previous session will be disposed and already planned to be disposed")
      return
    }

    LOG.trace("Previous session is not disposed, scheduling advice to refresh")
    // Marking it first makes later refreshes take the early return above until the session can be
    // disposed.
    previousSession.plannedToDispose.set(true)
    // Once canBeDisposed turns true, onCanBeDisposed calls requestRefresh, and that refresh takes
    // the canBeDisposed branch and replaces the session.
    previousSession.canBeDisposed.advise(lifetime, this::onCanBeDisposed)
  }

  internal suspend fun createNewSession(): RemoteSettingsSession {
    // Built off the EDT; the session's listeners later run the configurables under the local
    // client id.
    return withContext(Dispatchers.Default) {
      if (!session.isController) {
        // A client that is not the controller gets a session with no configurables or groups.
        return@withContext RemoteSettingsSession(emptyList(), emptyList())
      }

      val configurablesStorage = BackendConfigurablesStorage(project)
      val remoteSessionModel = RemoteSettingsSession(configurablesStorage.configurablesInfos, configurablesStorage.groupInfos)

      // Holds every configurable the client opened in this session, in the order opened and
      // without duplicates; the dialog-wide apply uses it and cleanup empties it.
      val configurablesToApplyOnHide = LinkedHashSet<UnnamedConfigurable>()
      val group = ConfigurablesGroup(configurablesStorage)
      val dataSettingsProvider = ConfigurablesDataSettings(remoteSessionModel,
                                                           this@BackendRemoteSettingsHost,
                                                           configurablesToApplyOnHide,
                                                           listOf(group))

      // Panel that provides the settings data context to the transferred components
      val dataContextPanel = JPanel()
      // The provider is registered only while the lifetime is alive and removed when it ends, so
      // the panel answers Settings.KEY with this session's data until then.
      lifetime.bracketIfAlive({
                                DataManager.registerDataProvider(dataContextPanel) { dataId ->
                                  if (Settings.KEY.`is`(dataId)) dataSettingsProvider else null
                                }
                              }, {
                                DataManager.removeDataProvider(dataContextPanel)
                              })

      fun cleanupOnDialogClose() {
        configurablesToApplyOnHide.clear()
        disposeComponents()
      }

      // Dialog-level apply writes back the modified configurables first, then cleans up; cancel
      // only cleans up.
      remoteSessionModel.apply.advise(lifetime) {
        applyChangesIfNeed(configurablesToApplyOnHide)
        cleanupOnDialogClose()
      }
      remoteSessionModel.cancel.advise(lifetime) {
        cleanupOnDialogClose()
      }

      // Lazy, so the spotlights manager is built only when the first content component is shown.
      val spotlightsManager = lazy {
        BackendSpotlightsManager(project, listOf(group), remoteSessionModel, lifetime, lifetime.coroutineScope)
      }

      // Called for each configurable model the client adds, with a lifetime that ends when that
      // entry is removed.
      remoteSessionModel.configurablesModels.view(lifetime) { configurableModelLifetime, configurableId, configurableModel ->
        val configurable = configurablesStorage.getConfigurable(configurableId)
        // An id unknown to the storage gets an error label in place of a real panel.
        if (configurable == null) {
          showConfigurableNotFoundError(configurableId, configurableModel, configurableModelLifetime)
          return@view
        }
        configurablesToApplyOnHide.add(configurable)
        initConfigurableModel(configurableModel, configurable, configurableModelLifetime, spotlightsManager, dataContextPanel)
      }

      LOG.trace("New session has been created")

      return@withContext remoteSessionModel
    }
  }

  private fun initConfigurableModel(configurableModel: ConfigurableModel,
                                    configurable: Configurable,
                                    configurableModelLifetime: Lifetime,
                                    spotlightsManager: Lazy<BackendSpotlightsManager>,
                                    dataContextPanel: JComponent) {
    // The component is built eagerly under the local client id, before the client asks for
    // content.
    val configurableComponent = ClientId.withExplicitClientId(ClientId.localId) {
      getComponent(configurable, true)
    }
    // Per-configurable apply: a ConfigurationException is logged and shown in a dialog; other
    // exceptions are not caught here.
    configurableModel.apply.advise(configurableModelLifetime) {
      try {
        ClientId.withExplicitClientId(ClientId.localId) {
          configurable.apply()
        }
      }
      catch (ex: ConfigurationException) {
        LOG.warn(ex)
        showOnApplyExceptionMessage(ex, configurable)
      }
    }
    configurableModel.reset.advise(configurableModelLifetime) {
      ClientId.withExplicitClientId(ClientId.localId) {
        configurable.reset()
      }
    }
    // The client asks through a signal and reads the answer from the isModified property.
    configurableModel.checkIsModified.advise(configurableModelLifetime) {
      val isModified = ClientId.withExplicitClientId(ClientId.localId) {
        configurable.isModified
      }
      configurableModel.isModified.set(isModified)
    }
    configurableModel.contentComponent.viewNotNull(configurableModelLifetime) { lt, contentComponentModel ->
      createComponent(contentComponentModel, configurable, configurableComponent, lt, spotlightsManager.value, dataContextPanel)
    }

    // The top component model is watched only for configurables that provide one.
    val topComponentProvider = configurable.asTopComponentProvider()
    if (topComponentProvider != null) {
      configurableModel.topComponentModel.viewNotNull(configurableModelLifetime) { lt, topComponentModel ->
        createComponent(topComponentModel, topComponentProvider, lt)
      }
    }
  }

  private fun showConfigurableNotFoundError(configurableId: String, configurableModel: ConfigurableModel, lifetime: Lifetime) {
    val message = SplitBackendBundle.message("split.backend.settings.host.configurable.id.not.found.0", configurableId)
    LOG.error(message)
    // Fills in the error label each time the client provides a non-null content component model.
    configurableModel.contentComponent.advise(lifetime) { contentComponentModel ->
      if (contentComponentModel != null) {
        val newContent = BeControlConfigurableComponentContent(label(message))
        contentComponentModel.content.set(newContent)
      }
    }
  }

  private fun createComponent(contentComponentModel: ConfigurableComponent,
                              configurable: Configurable,
                              configurableComponent: JComponent?,
                              lifetime: Lifetime,
                              spotlightsManager: BackendSpotlightsManager,
                              dataContextPanel: JComponent) {
    // When no Swing component was built, the client gets empty content rather than a transfer.
    if (configurableComponent == null) {
      contentComponentModel.content.set(EmptyConfigurableComponentContent())
    }
    else {
      spotlightsManager.installSpotlightPainter(configurableComponent, configurable, lifetime)
      val component: BeControl = createDirectTransferComponent(lifetime, session, configurableComponent,
                                                               dataContextComponent = dataContextPanel)
      // Only a JDialog ancestor is marked; other windows and detached components are left alone.
      SwingUtilities.getWindowAncestor(configurableComponent)?.let {
        // Mark this window as a settings host window.
        (it as? JDialog)?.rootPane?.putClientProperty(SETTINGS_HOST_WINDOW_KEY, true)
      }
      contentComponentModel.content.set(BeControlConfigurableComponentContent(component))
    }
  }

  private fun createComponent(topComponentModel: TopComponentModel, topComponentProvider: Configurable.TopComponentProvider, lifetime: Lifetime) {
    // The controller model is published before the center component is created, so the adapter
    // passed to the provider has a model to drive.
    val topComponentControllerModel = TopComponentControllerModel()
    topComponentModel.topComponentControllerModel.set(topComponentControllerModel)
    val topComponent = topComponentProvider.getCenterComponent(TopComponentControllerAdapter(topComponentControllerModel, lifetime, this))
    topComponentModel.topComponent.set(createDirectTransferComponent(lifetime, session, topComponent))
  }

  /**
   * Applies only configurables whose isModified is true. Example: 5 opened, 2 modified, 1 throwing
   * from isModified, gives 2 applied and 1 counted in isModified. A ConfigurationException from
   * apply shows a dialog and is not counted in isFailed; other throwables are counted and logged.
   */
  private fun applyChangesIfNeed(newConfigurables: MutableSet<UnnamedConfigurable>) {
    var isFailed = 0
    var isModified = 0

    // Timestamps are taken through a reflectively resolved call
    val sessionStartApplyTs = MemberResolver.packArguments().let { args ->
      try {
        // An exception from the invoked method is unwrapped and rethrown as is.
        MemberResolver.resolveMethod(-1901780966424911375L, 117032691229775L).invoke(null, *args) as Long
      }
      catch (e: InvocationTargetException) {
        throw e.targetException
      }
    }
    val applicationChangedConfigurables = newConfigurables
      .filter {
        try {
          ClientId.withExplicitClientId(ClientId.localId) { it.isModified }
        }
        catch (ex: Throwable) {
          isModified++
          LOG.error(ex)
          false
        }
      }

    val applyStartTime = MemberResolver.packArguments().let { args ->
      try {
        MemberResolver.resolveMethod(-1901780966424911375L, 117032691229775L).invoke(null, *args) as Long
      }
      catch (e: InvocationTargetException) {
        throw e.targetException
      }
    }
    // Time spent on the isModified checks; for example a start of 0 and an apply start of 40 give
    // 40.
    val preApplyDuration = applyStartTime - sessionStartApplyTs

    for (configurable in applicationChangedConfigurables) {
      try {
        ClientId.withExplicitClientId(ClientId.localId) {
          configurable.apply()
        }
      }
      catch (ex: ConfigurationException) {
        LOG.warn(ex)
        showOnApplyExceptionMessage(ex, configurable)
      }
      catch (ex: Throwable) {
        isFailed += 1
        LOG.error(ex)
      }
    }

    val applyEndTime = MemberResolver.packArguments().let { args ->
      try {
        MemberResolver.resolveMethod(-1901780966424911375L, 117032691229775L).invoke(null, *args) as Long
      }
      catch (e: InvocationTargetException) {
        throw e.targetException
      }
    }
    // Equal to applyEndTime minus applyStartTime; with an end of 1240 after the values above it
    // gives 1200.
    val applyDuration = applyEndTime - sessionStartApplyTs - preApplyDuration

    val log = "Preapply duration: $preApplyDuration," +
              " apply duration $applyDuration," +
              " apply ${newConfigurables.size} configurables," +
              " actually modified ${applicationChangedConfigurables.size}," +
              " errored $isFailed," +
              " failed to check if modified $isModified"
    // With 40 and 1200 this warns, because 1200 is over 1000; a pre-apply span over 100 alone also
    // warns.
    if (preApplyDuration > 100 || applyDuration > 1000) {
      LOG.warn("Prolonged settings submit: $log")
    }
    else {
      LOG.trace(log)
    }
  }

  private fun showOnApplyExceptionMessage(ex: ConfigurationException, configurable: UnnamedConfigurable) {
    val detailsMessage = HtmlBuilder()

    // Only a Configurable supplies a display name and a project for the message; a plain
    // UnnamedConfigurable gets the generic text and no project.
    val projectForDialogOwner: Project? = if (configurable is Configurable) {
      detailsMessage.append(SplitBackendBundle.message("split.backend.settings.host.an.exception.occurred.during.applying.modifications.0", configurable.displayName)).br()
      SettingsTreeView.prepareProject(null, configurable)
    } else {
      detailsMessage.append(SplitBackendBundle.message("split.backend.settings.host.an.exception.occurred.during.applying.modifications")).br()
      null
    }
    detailsMessage.append(ex.messageHtml)

    // Falls back to the first project session's project, and to null when there is none.
    val dialogOwner = projectForDialogOwner ?: session.projectSessions.firstOrNull()?.project

    Messages.showMessageDialog(dialogOwner, detailsMessage.wrapWith(HtmlChunk.html()).toString(), ex.title, Messages.getErrorIcon())
  }

  private fun onCanBeDisposed(disposed: Boolean) {
    LOG.trace("Value isCanBeDisposed $disposed")
    // Only a true value triggers a refresh; false is only traced.
    if (disposed) {
      LOG.trace("Value isCanBeDisposed has been advised to true, requesting refresh")
      requestRefresh()
    }
  }
}
