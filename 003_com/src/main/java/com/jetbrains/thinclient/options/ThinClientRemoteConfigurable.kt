/*
 * Hosts a settings page whose UI is produced on the other side of the settings session inside the
 * local settings dialog. createComponent returns a loading panel and registers a ConfigurableModel
 * in the session; once that panel is actually shown, requestContent and requestTopComponent put
 * empty holders on the model, and when the other side fills them the views are built and placed in
 * the loading panel and the top component panel. isModified, apply and reset only forward to the
 * model's signals. Built views are also held in a shared direct-transfer cache whose eviction
 * callbacks tear a view down only when it is neither cached nor visible. Every subscription, view
 * and model entry is bound to one lifetime that disposeUIResources ends.
 */
package com.jetbrains.thinclient.options

import com.intellij.ide.IdeBundle
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.SearchableConfigurable
import com.intellij.openapi.options.ex.HierarchicalConfigurable
import com.intellij.openapi.options.ex.Weighted
import com.intellij.openapi.options.newEditor.ConfigurableMarkerProvider
import com.intellij.openapi.options.newEditor.ConfigurableProjectProvider
import com.intellij.openapi.options.newEditor.ExternalUpdateRequest
import com.intellij.openapi.options.newEditor.SettingsEditor
import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.rd.defineNestedLifetime
import com.intellij.openapi.util.NlsContexts
import com.intellij.ui.AncestorListenerAdapter
import com.intellij.ui.ComponentUtil
import com.intellij.ui.ScrollPaneFactory
import com.intellij.ui.components.ActionLink
import com.intellij.ui.components.JBLoadingPanel
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.components.BorderLayoutPanel
import com.jetbrains.codeWithMe.model.BeControlConfigurableComponentContent
import com.jetbrains.codeWithMe.model.ConfigurableChild
import com.jetbrains.codeWithMe.model.ConfigurableComponent
import com.jetbrains.codeWithMe.model.ConfigurableInfo
import com.jetbrains.codeWithMe.model.ConfigurableModel
import com.jetbrains.codeWithMe.model.EmptyConfigurableComponentContent
import com.jetbrains.codeWithMe.model.RemoteSettingsSession
import com.jetbrains.codeWithMe.model.TopComponentControllerModel
import com.jetbrains.codeWithMe.model.TopComponentModel
import com.jetbrains.rd.platform.toProject
import com.jetbrains.rd.ui.bindable.getView
import com.jetbrains.rd.util.put
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.adviseOnce
import com.jetbrains.rd.util.reactive.fire
import com.jetbrains.rdclient.protocol.IPermittedModalities
import java.awt.BorderLayout
import java.awt.Component
import java.awt.event.ActionListener
import javax.swing.Box
import javax.swing.BoxLayout
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.ScrollPaneConstants
import javax.swing.SwingConstants
import javax.swing.event.AncestorEvent
import org.jetbrains.annotations.Contract

/**
 * Wraps one ConfigurableInfo entry from the settings session; id, display name, parent, weight,
 * project level and cast checks are read from it, and only the id and parent id can be overridden
 * locally.
 */
@Suppress("UnstableApiUsage")
open class ThinClientRemoteConfigurable(
  private val settingsSession: RemoteSettingsSession,
  private val session: ClientAppSession,
  private val configurableInfo: ConfigurableInfo,
) : HierarchicalConfigurable,
  Weighted,
  Configurable.TopComponentProvider,
  Configurable.VariableProjectAppLevel,
  ConfigurableProjectProvider,
  ConfigurableMarkerProvider, Configurable.NoScroll, Configurable.NoMargin, Configurable.ClassCastChecker,
  SearchableConfigurable, RemoteConfigurableMarker {

  /**
   * Nested under the settings manager's lifetime for this session and ended only by
   * disposeUIResources; the loading panel's disposable, every advise, every getView call and the
   * model registration hang off it.
   */
  private val mySwingComponentLifetimeDefinition: LifetimeDefinition =
    ThinClientRemoteSettingsManager.getInstance(session).defineNestedLifetime()
  private val mySwingComponentLifetime: Lifetime
    get() = mySwingComponentLifetimeDefinition.lifetime

  /**
   * Stays null until createComponent runs; requestContent and requestTopComponent throw
   * IllegalStateException if they are reached before that.
   */
  private var myConfigurableModel: ConfigurableModel? = null
  private var myLoadingPanel: JBLoadingPanel? = null
  /**
   * The content view currently added to the loading panel; it is also the key under which the view
   * sits in directTransferComponentsCache.
   */
  internal var myLoadingPanelContent: JComponent? = null
  /**
   * Kept in step with the loading panel's ancestor listener; disposeContentComponentIfPossible
   * leaves the content in place while this is true.
   */
  internal var isLoadingPanelVisible: Boolean = false
  internal var myTopComponent: JComponent? = null
  /**
   * Lazy, and it holds a JPanel only when configurableInfo says this page provides a top
   * component; otherwise its value is null and getCenterComponent throws.
   */
  private val myTopComponentPanel = lazy { if (isAvailable()) JPanel(BorderLayout()) else null }
  private var isTopComponentPanelVisible: Boolean = false
  /**
   * The local controller (from getCenterComponent) and the remote controller model (from
   * requestTopComponent) may arrive in either order, so both are stored and
   * tryToLinkRemoteTopComponentController wires them once both exist.
   */
  private var localTopComponentController: Configurable.TopComponentController? = null
  private var remoteTopComponentControllerModel: TopComponentControllerModel? = null
  /**
   * Guards against subscribing to the same remote controller model twice; reset when the top
   * component is torn down or the lifetime ends.
   */
  private var isRemoteTopComponentControllerLinked = false

  /**
   * When set, these take priority over configurableInfo in getId and getParentId; the session
   * model is still keyed by configurableInfo.id.
   */
  private var overriddenId: String? = null
  private var overriddenParentId: String? = null

  /**
   * Fetched for getProject(), which is null for application-level pages.
   */
  internal val directTransferComponentsCache =
    ThinClientRemoteSettingsManager.getInstance(session).getDirectTransferComponentsCache(getProject())

  private var markerText: String? = null

  /**
   * When the lifetime ends, both views are removed from the shared cache and the link flag is
   * cleared.
   */
  init {
    mySwingComponentLifetime.onTermination {
      LOG.trace(decryptString(1166985520, -1166968086, 30497395780551L.toInt()) + getId())
      myLoadingPanelContent?.let { directTransferComponentsCache.remove(it) }
      myTopComponent?.let { directTransferComponentsCache.remove(it) }
      isRemoteTopComponentControllerLinked = false
    }
  }

  fun overrideId(newId: String) {
    overriddenId = newId
  }

  fun overrideParentId(newParentId: String) {
    overriddenParentId = newParentId
  }

  override fun getId(): String {
    return overriddenId ?: configurableInfo.id
  }

  override fun createComponent(): JComponent? {
    // Lets protocol traffic be pumped under the modality in force while the dialog builds the
    // page, so replies for the model registered below can arrive.
    IPermittedModalities.getInstance().allowPumpProtocolUnderCurrentModality()

    val loadingPanel = JBLoadingPanel(BorderLayout(), mySwingComponentLifetime.createNestedDisposable())
    loadingPanel.name = decryptString(883618588, 883605662, 68194607108577L.toInt())
    myLoadingPanel = loadingPanel

    // The panel starts in its loading state; content is requested only when the panel gains an
    // ancestor, so a page that is never shown never asks for its UI.
    loadingPanel.startLoading()
    loadingPanel.addAncestorListener(object : AncestorListenerAdapter() {
      override fun ancestorAdded(event: AncestorEvent?) {
        isLoadingPanelVisible = true
        requestContent()
        if (isAvailable()) requestTopComponent()
      }

      override fun ancestorRemoved(event: AncestorEvent?) {
        isLoadingPanelVisible = false
      }
    })

    if (isAvailable()) {  // Top component panel
      myTopComponentPanel.value?.addAncestorListener(object : AncestorListenerAdapter() {
        override fun ancestorAdded(event: AncestorEvent?) {
          isTopComponentPanelVisible = true
        }

        override fun ancestorRemoved(event: AncestorEvent?) {
          isTopComponentPanelVisible = false
        }
      })
    }

    // Keyed by configurableInfo.id rather than getId(), so overrideId does not change the key the
    // session sees.
    val model = ConfigurableModel(configurableInfo.id)
    // The flag changes when the other side answers, so each change asks the settings editor
    // through ExternalUpdateRequest to query this page again.
    model.isModified.advise(mySwingComponentLifetime) {
      ApplicationManager.getApplication().messageBus.syncPublisher(ExternalUpdateRequest.TOPIC).requestUpdate(this)
    }
    myConfigurableModel = model
    // Registered with the lifetime, so the entry is removed from configurablesModels when
    // disposeUIResources terminates it.
    settingsSession.configurablesModels.put(mySwingComponentLifetime, configurableInfo.id, model)

    return loadingPanel
  }

  /**
   * Returns early while a content holder is already set, so showing the panel again does not
   * request twice; disposeContentComponentIfPossible clears the holder, which allows a fresh
   * request on the next showing.
   */
  internal fun requestContent() {
    val model = myConfigurableModel ?: throw IllegalStateException()
    if (model.contentComponent.value != null) return

    val configurableComponent = ConfigurableComponent()
    // Only the first content value is handled: a BeControl is turned into a view, an empty content
    // gets the locally built default page, and any other type fails with an error.
    configurableComponent.content.adviseOnce(mySwingComponentLifetime) {
      val component = when (it) {
        is BeControlConfigurableComponentContent -> it.beControl.getView(mySwingComponentLifetime)
        is EmptyConfigurableComponentContent -> createDefaultContent()
        else -> error(decryptString(-2072744618, -2072753858, 130435934556092L.toInt()) + it.javaClass)
      }
      LOG.trace(decryptString(-2072744617, 2072755197, 130435934556092L.toInt()) + getId())
      // Registers the view in the cache with disposeContentComponentIfPossible as its eviction
      // callback.
      directTransferComponentsCache.putAsFirst(component, ::disposeContentComponentIfPossible)

      setLoadedContent(myLoadingPanel ?: throw IllegalStateException(), component)
    }
    // Set only after the subscription above exists, so the delivered content cannot be missed.
    model.contentComponent.set(configurableComponent)
  }

  /**
   * Mirrors requestContent for the top component; it is called only when isAvailable() is true,
   * which is also the only case in which the top component panel exists.
   */
  internal fun requestTopComponent() {
    val model = myConfigurableModel ?: throw IllegalStateException()
    if (model.topComponentModel.value != null) return

    val topComponentModel = TopComponentModel()
    topComponentModel.topComponent.adviseOnce(mySwingComponentLifetime) {
      val component = it.getView(mySwingComponentLifetime)
      myTopComponent = component
      LOG.trace(decryptString(-1576745086, -1576749729, 9051072832879L.toInt()) + getId())
      directTransferComponentsCache.putAsFirst(component, ::disposeTopComponentIfPossible)

      // A missing panel means this page is not a top component provider, which is reported as an
      // error.
      myTopComponentPanel.value?.run {
        add(component, decryptString(-1576745058, -1576738132, 9051072832879L.toInt()))
        revalidate()
      } ?: error(decryptString(-1576745087, -1576739360, 9051072832879L.toInt()))
    }
    // The controller model may arrive before or after getCenterComponent supplies the local
    // controller; linking waits for both.
    topComponentModel.topComponentControllerModel.adviseOnce(mySwingComponentLifetime) {
      remoteTopComponentControllerModel = it
      tryToLinkRemoteTopComponentController()
    }

    model.topComponentModel.set(topComponentModel)
  }

  /**
   * Loading is stopped before the view is added, so the view replaces the loading indicator.
   */
  private fun setLoadedContent(loadingPanel: JBLoadingPanel, component: JComponent) {
    loadingPanel.stopLoading()
    myLoadingPanelContent = component
    loadingPanel.add(component, decryptString(-735736144, -735731762, 83722533235790L.toInt()))
    component.revalidate()
  }

  /**
   * Puts the panel back into its loading state, so the next ancestorAdded requests fresh content.
   */
  private fun removeLoadedContent(loadingPanel: JBLoadingPanel) {
    myLoadingPanelContent?.let { myLoadingPanel?.contentPanel?.remove(it) }
    myLoadingPanelContent = null
    loadingPanel.startLoading()
  }

  /**
   * Used when the other side sends no UI. With no children it shows a centred message label at
   * 800x600; otherwise it shows the description (or the display name when there is none) above a
   * vertical list of links, one per child, wrapped in a scroll pane with no horizontal bar.
   */
  private fun createDefaultContent(): JComponent {
    val result = BorderLayoutPanel()
    result.border = JBUI.Borders.empty(11, 16, 16, 16)
    val children = configurableInfo.children
    if (children.isNullOrEmpty()) {
      val message = IdeBundle.message(decryptString(-37378852, -37363381, 14929343694371L.toInt()))
      result.add(decryptString(-37378862, -37387808, 14929343694371L.toInt()), JLabel(message, SwingConstants.CENTER))
      result.setPreferredSize(JBUI.size(800, 600))
      return result
    }
    val description = configurableInfo.description ?: configurableInfo.displayName
    result.addToTop(JLabel(description))
    val contentPanel = JPanel()
    contentPanel.layout = BoxLayout(contentPanel, BoxLayout.Y_AXIS)
    contentPanel.add(Box.createVerticalStrut(10))
    result.add(contentPanel, decryptString(-37378862, -37387808, 14929343694371L.toInt()))
    for (item in children) {
      // Entries that are not ConfigurableChild are skipped without a link.
      val child = item as? ConfigurableChild ?: continue
      val listener = ActionListener {
        // The child configurable is looked up on click, not while the list is built, and a missing
        // one is only logged.
        val configurable = ThinClientRemoteSettingsConfigurationGroupsHelper.getInstance(session)
          .getConfigurableFromId(getProject(), child.id)
        if (configurable == null) {
          LOG.warn(decryptString(2072571955, 2072568320, 16164184330963L.toInt()) + child.id +
                   decryptString(2072571954, -2072557123, 16164184330963L.toInt()))
          return@ActionListener
        }
        // Outside a SettingsEditor the click does nothing.
        ComponentUtil.getParentOfType(SettingsEditor::class.java, result)?.select(configurable)
      }
      val link = ActionLink(child.displayName, listener)
      link.setBorder(JBUI.Borders.empty(1, 17, 3, 1))
      contentPanel.add(link)
    }
    val scrollPane = ScrollPaneFactory.createScrollPane(result, true)
    scrollPane.horizontalScrollBarPolicy = ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER
    return scrollPane
  }

  /**
   * Fires the check and returns the value the model holds at this moment; a changed answer arrives
   * later through the isModified subscription in createComponent, which asks the editor to update.
   */
  override fun isModified(): Boolean {
    myConfigurableModel?.checkIsModified?.fire()
    return myConfigurableModel?.isModified?.value ?: false
  }

  /**
   * Does nothing before createComponent, because the model is still null then.
   */
  override fun apply() {
    myConfigurableModel?.apply?.fire(Unit)
  }

  /**
   * Skipped until content has been delivered, so a page that was never shown is not reset.
   */
  override fun reset() {
    val model = myConfigurableModel ?: return
    if (model.contentComponent.value?.content?.valueOrNull == null) return
    model.reset?.fire(Unit)
  }

  /**
   * Ending the lifetime runs the cleanup in init, disposes the loading panel and drops the model
   * from the session.
   */
  override fun disposeUIResources() {
    mySwingComponentLifetimeDefinition.terminate()
  }

  @NlsContexts.ConfigurableName
  @Contract(pure = true)
  override fun getDisplayName(): String {
    return configurableInfo.displayName
  }

  override fun getParentId(): String? {
    return overriddenParentId ?: configurableInfo.parentId
  }

  /**
   * A non-null child is combined with this page through ThinClientCompositeConfigurableWrapper;
   * null leaves this page unchanged.
   */
  override fun addChild(configurable: Configurable?): HierarchicalConfigurable {
    if (configurable != null) {
      return ThinClientCompositeConfigurableWrapper(this, configurable)
    }
    return this
  }

  override fun isAvailable(): Boolean {
    return configurableInfo.isTopComponentProvider
  }

  override fun getWeight(): Int {
    return configurableInfo.weight
  }

  /**
   * A page counts as project level exactly when configurableInfo carries a project id.
   */
  override fun isProjectLevel(): Boolean {
    return configurableInfo.projectId != null
  }

  /**
   * Stores the controller and tries to link it; it throws when this page is not a top component
   * provider.
   */
  override fun getCenterComponent(controller: Configurable.TopComponentController): JComponent {
    localTopComponentController = controller
    tryToLinkRemoteTopComponentController()
    return myTopComponentPanel.value ?: throw IllegalStateException()
  }

  /**
   * Returns without doing anything until both the local controller and the remote model are
   * present and no link exists yet; the flag is set before subscribing.
   */
  private fun tryToLinkRemoteTopComponentController() {
    val localController = localTopComponentController ?: return
    val remoteControllerModel = remoteTopComponentControllerModel ?: return
    if (isRemoteTopComponentControllerLinked) return
    isRemoteTopComponentControllerLinked = true
    // A null left component from the other side clears the local left component.
    remoteControllerModel.topLeftComponent.advise(mySwingComponentLifetime) {
      localController.setLeftComponent(it?.getView(mySwingComponentLifetime))
    }
    remoteControllerModel.showProgress.advise(mySwingComponentLifetime) {
      localController.showProgress(it)
    }
    remoteControllerModel.showProject.advise(mySwingComponentLifetime) {
      localController.showProject(it)
    }
  }

  /**
   * Tears down the content only if there is content, the cache no longer holds it and the panel is
   * hidden; otherwise the call is a no-op. Clearing contentComponent lets requestContent ask
   * again.
   */
  internal fun disposeContentComponentIfPossible() {
    val component = myLoadingPanelContent ?: return
    if (directTransferComponentsCache.contains(component)) return
    if (isLoadingPanelVisible) return

    LOG.trace(decryptString(-505245919, 505245463, 83949936012757L.toInt()) + getId())
    myLoadingPanel?.let { removeLoadedContent(it) }
    myLoadingPanelContent = null

    myConfigurableModel?.contentComponent?.set(null)
  }

  /**
   * Same rule as the content case for the top component; it also clears the link flag so a newly
   * delivered controller model gets wired again.
   */
  internal fun disposeTopComponentIfPossible() {
    val component = myTopComponent ?: return
    if (directTransferComponentsCache.contains(component)) return
    if (isTopComponentPanelVisible) return

    LOG.trace(decryptString(717299259, -717300356, 121516792413390L.toInt()) + getId())
    myTopComponent?.let { myTopComponentPanel.value?.remove(it) }
    myTopComponent = null

    myConfigurableModel?.topComponentModel?.set(null)
    isRemoteTopComponentControllerLinked = false
  }

  /**
   * Resolves the project id from configurableInfo; null means an application-level page.
   */
  override fun getProject(): Project? {
    return configurableInfo.projectId
      ?.toProject()
  }

  override fun getMarkerText(): String? {
    return markerText
  }

  override fun setMarkerText(text: String?) {
    markerText = text
  }

  /**
   * Matches only when the class name recorded in configurableInfo equals the requested type's
   * name, so no instance check takes place.
   */
  override fun <T : Any?> tryToCast(type: Class<T>): Boolean {
    return configurableInfo.className == type.name
  }

  companion object {
    /**
     * Filled once at class initialisation; decryptedStrings caches each entry after its first
     * decode, and both tables have 27 slots.
     */
    private val encryptedStrings: Array<String?> = loadEncryptedStrings()
    private val decryptedStrings = arrayOfNulls<String>(27)
    private val LOG: Logger = Logger.getInstance(ThinClientRemoteConfigurable::class.java)

    // Splits the packed data into length-prefixed chunks and unmasks each of them
    private fun loadEncryptedStrings(): Array<String?> {
      // The table holds 27 entries, and each chunk written advances count, so more than 27 chunks
      // would overflow it.
      val table = arrayOfNulls<String>(27)
      var count = 0
      var data = ""
      var length = data.length
      var chunkLength = 15
      var position = -1
      var seed = 65
      var secondPart = false
      // Each pass reads a chunk, then takes the character after it as the next chunk's length.
      // When a pass runs out of data, the first pass switches to the second data set with chunk
      // length 8 and seed 100; the end of the second pass ends the loop.
      while (true) {
        position++
        table[count++] = unmaskChunk(data.substring(position, position + chunkLength), seed)
        position += chunkLength
        if (position < length) {
          chunkLength = data[position].code
          continue
        }
        if (secondPart) break
        data = ""
        length = data.length
        chunkLength = 8
        position = -1
        seed = 100
        secondPart = true
      }
      return table
    }

    /**
     * XORs each character with seed xor a seven-value mask that cycles by index; the do-while
     * reads the first character before any size check, so the chunk must not be empty.
     */
    private fun unmaskChunk(chunk: String, seed: Int): String {
      val chars = chunk.toCharArray()
      var index = 0
      do {
        val mask = when (index % 7) {
          0 -> 122
          1 -> 23
          2 -> 119
          3 -> 87
          4 -> 68
          5 -> 4
          else -> 98
        }
        chars[index] = (chars[index].code xor (seed xor mask)).toChar()
        index++
      } while (index < chars.size)
      return String(chars).intern()
    }

    // Decodes an entry of the string table on first use and caches the result
    private fun decryptString(first: Int, second: Int, key: Int): String {
      val slot = (first xor key xor 0xffffe2f8.toInt()) and 0xffff
      if (decryptedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        // The low byte of the entry's first character picks a seed from a 256-way table.
        val seed = when (chars[0].code and 0xff) {
          0 -> 143
          1 -> 56
          2 -> 208
          3 -> 190
          4 -> 240
          5 -> 230
          6 -> 5
          7 -> 83
          8 -> 62
          9 -> 84
          10 -> 123
          11 -> 40
          12 -> 251
          13 -> 115
          14 -> 166
          15 -> 110
          16 -> 219
          17 -> 138
          18 -> 200
          19 -> 28
          20 -> 24
          21 -> 181
          22 -> 59
          23 -> 167
          24 -> 63
          25 -> 27
          26 -> 92
          27 -> 144
          28 -> 25
          29 -> 236
          30 -> 34
          31 -> 33
          32 -> 0
          33 -> 179
          34 -> 9
          35 -> 222
          36 -> 136
          37 -> 184
          38 -> 16
          39 -> 217
          40 -> 160
          41 -> 93
          42 -> 45
          43 -> 61
          44 -> 213
          45 -> 162
          46 -> 152
          47 -> 120
          48 -> 225
          49 -> 205
          50 -> 88
          51 -> 20
          52 -> 196
          53 -> 223
          54 -> 73
          55 -> 229
          56 -> 86
          57 -> 21
          58 -> 193
          59 -> 154
          60 -> 141
          61 -> 169
          62 -> 91
          63 -> 38
          64 -> 54
          65 -> 94
          66 -> 177
          67 -> 39
          68 -> 220
          69 -> 150
          70 -> 101
          71 -> 157
          72 -> 109
          73 -> 241
          74 -> 58
          75 -> 145
          76 -> 50
          77 -> 60
          78 -> 26
          79 -> 140
          80 -> 17
          81 -> 57
          82 -> 185
          83 -> 77
          84 -> 188
          85 -> 7
          86 -> 95
          87 -> 66
          88 -> 173
          89 -> 139
          90 -> 102
          91 -> 19
          92 -> 122
          93 -> 35
          94 -> 81
          95 -> 49
          96 -> 80
          97 -> 159
          98 -> 172
          99 -> 187
          100 -> 64
          101 -> 29
          102 -> 69
          103 -> 107
          104 -> 4
          105 -> 31
          106 -> 195
          107 -> 134
          108 -> 203
          109 -> 207
          110 -> 198
          111 -> 97
          112 -> 182
          113 -> 30
          114 -> 234
          115 -> 147
          116 -> 67
          117 -> 72
          118 -> 197
          119 -> 170
          120 -> 249
          121 -> 231
          122 -> 242
          123 -> 85
          124 -> 119
          125 -> 183
          126 -> 51
          127 -> 248
          128 -> 98
          129 -> 52
          130 -> 11
          131 -> 82
          132 -> 186
          133 -> 129
          134 -> 254
          135 -> 204
          136 -> 165
          137 -> 247
          138 -> 36
          139 -> 239
          140 -> 158
          141 -> 103
          142 -> 132
          143 -> 79
          144 -> 224
          145 -> 148
          146 -> 202
          147 -> 71
          148 -> 127
          149 -> 116
          150 -> 53
          151 -> 135
          152 -> 112
          153 -> 191
          154 -> 201
          155 -> 76
          156 -> 74
          157 -> 78
          158 -> 44
          159 -> 133
          160 -> 70
          161 -> 32
          162 -> 194
          163 -> 117
          164 -> 15
          165 -> 163
          166 -> 90
          167 -> 48
          168 -> 153
          169 -> 126
          170 -> 189
          171 -> 176
          172 -> 113
          173 -> 125
          174 -> 130
          175 -> 235
          176 -> 233
          177 -> 237
          178 -> 42
          179 -> 108
          180 -> 232
          181 -> 252
          182 -> 149
          183 -> 156
          184 -> 244
          185 -> 243
          186 -> 146
          187 -> 75
          188 -> 238
          189 -> 8
          190 -> 168
          191 -> 55
          192 -> 210
          193 -> 13
          194 -> 255
          195 -> 104
          196 -> 178
          197 -> 206
          198 -> 250
          199 -> 22
          200 -> 216
          201 -> 155
          202 -> 131
          203 -> 114
          204 -> 118
          205 -> 3
          206 -> 124
          207 -> 106
          208 -> 164
          209 -> 99
          210 -> 180
          211 -> 245
          212 -> 221
          213 -> 89
          214 -> 121
          215 -> 1
          216 -> 105
          217 -> 96
          218 -> 12
          219 -> 2
          220 -> 6
          221 -> 41
          222 -> 47
          223 -> 137
          224 -> 215
          225 -> 161
          226 -> 65
          227 -> 174
          228 -> 192
          229 -> 151
          230 -> 43
          231 -> 18
          232 -> 87
          233 -> 46
          234 -> 111
          235 -> 68
          236 -> 142
          237 -> 100
          238 -> 212
          239 -> 175
          240 -> 218
          241 -> 211
          242 -> 246
          243 -> 128
          244 -> 226
          245 -> 253
          246 -> 209
          247 -> 228
          248 -> 171
          249 -> 199
          250 -> 227
          251 -> 10
          252 -> 14
          253 -> 23
          254 -> 214
          else -> 37
        }
        // Two running masks start from the low byte and the next byte of second xor key, each
        // minus the seed and wrapped into 0..255; for example, a byte of 10 with seed 30 gives -20
        // + 256 = 236.
        val mixed = second xor key
        var evenMask = (mixed and 0xff) - seed
        if (evenMask < 0) {
          evenMask += 256
        }
        var oddMask = ((mixed and 0xffff) ushr 8) - seed
        if (oddMask < 0) {
          oddMask += 256
        }
        // Even and odd positions use separate masks. After each character, its mask is rotated
        // right by 3 within 8 bits and mixed with the decoded character; for example, mask 16 with
        // character 65 gives ((2 or 512) xor 65) and 0xff = 67.
        for (index in chars.indices) {
          if (index % 2 == 0) {
            chars[index] = (chars[index].code xor evenMask).toChar()
            evenMask = (((evenMask ushr 3) or (evenMask shl 5)) xor chars[index].code) and 0xff
          }
          else {
            chars[index] = (chars[index].code xor oddMask).toChar()
            oddMask = (((oddMask ushr 3) or (oddMask shl 5)) xor chars[index].code) and 0xff
          }
        }
        // Cached, so each slot is decoded once and later calls return the interned string.
        decryptedStrings[slot] = String(chars).intern()
      }
      return decryptedStrings[slot]!!
    }
  }
}
