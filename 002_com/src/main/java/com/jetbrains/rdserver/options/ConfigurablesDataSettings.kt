package com.jetbrains.rdserver.options

import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.ConfigurableGroup
import com.intellij.openapi.options.UnnamedConfigurable
import com.intellij.openapi.options.ex.Settings
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.RemoteSettingsSession
import com.jetbrains.codeWithMe.model.TopComponentControllerModel
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.CoroutineScope
import java.util.IdentityHashMap
import javax.swing.JComponent

/** The settings that the pages of a client's settings dialog find in their data context. */
internal class ConfigurablesDataSettings(
  val session: RemoteSettingsSession,
  val host: BackendRemoteSettingsHost,
  val configurablesToApplyOnHide: MutableSet<UnnamedConfigurable>,
  val groups: List<ConfigurableGroup>,
) : Settings()

/** Keeps the components of the pages shown in a client's settings dialog, for the spotlight of a search. */
internal class BackendSpotlightsManager(
  val project: Project?,
  val groups: List<ConfigurableGroup>,
  val session: RemoteSettingsSession,
  val lifetime: Lifetime,
  val coroutineScope: CoroutineScope,
) {
  /**
   * The map is keyed by identity, so pages that are equal under equals() still keep separate
   * entries. Every access holds the map's monitor.
   */
  private val components = IdentityHashMap<Configurable, JComponent>()

  /**
   * The entry lives only as long as [lifetime]. Nothing is added if the lifetime has already
   * ended. Installing a page twice keeps the later component.
   */
  fun installSpotlightPainter(component: JComponent, configurable: Configurable, lifetime: Lifetime) {
    lifetime.bracketIfAlive({ synchronized(components) { components[configurable] = component } },
                            { synchronized(components) { components.remove(configurable) } })
  }
}

/** What a page with a top component is given to steer it, over the client's [model]. */
internal class TopComponentControllerAdapter(
  val model: TopComponentControllerModel,
  val lifetime: Lifetime,
  val host: BackendRemoteSettingsHost,
) : Configurable.TopComponentController
