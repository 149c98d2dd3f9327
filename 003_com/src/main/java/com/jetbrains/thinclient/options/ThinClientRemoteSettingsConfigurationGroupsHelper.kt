package com.jetbrains.thinclient.options

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.service
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.RemoteSettingsSession
import com.jetbrains.codeWithMe.model.RemoteSettingsSessionKey
import com.jetbrains.codeWithMe.model.getRemoteSettingsModel
import com.jetbrains.rd.platform.rdProjectId
import com.jetbrains.rdclient.client.protocol
import java.util.concurrent.ConcurrentHashMap

/** The host's settings pages for the front end's settings dialog, made once per settings session and page. */
class ThinClientRemoteSettingsConfigurationGroupsHelper(private val session: ClientAppSession) {
  /**
   * Keyed by settings session and page id, so one session's page is always given back as the same
   * object.
   */
  private val configurables = ConcurrentHashMap<Pair<RemoteSettingsSessionKey, String>, ThinClientRemoteConfigurable>()
  private val settingsSessions = ConcurrentHashMap<RemoteSettingsSessionKey, RemoteSettingsSession>()

  /** The pages of [project]'s settings session, or of the application's for none; empty while the host has none open. */
  fun getConfigurables(project: Project?): List<ThinClientRemoteConfigurable> {
    val key = RemoteSettingsSessionKey(project?.rdProjectId)
    val settingsSession = session.protocol.getRemoteSettingsModel().remoteSettingsSessions[key] ?: return emptyList()
    // Compared by identity. When the host opened a new session under the same key, the old
    // session's pages are dropped so none outlives it. On first use nothing matches, so nothing is
    // removed.
    if (settingsSessions.put(key, settingsSession) !== settingsSession) {
      configurables.keys.removeIf { it.first == key }
    }
    // Follows the host's order. Pages already made for this session are reused.
    return settingsSession.configurablesInfos.map { info ->
      configurables.getOrPut(key to info.id) { ThinClientRemoteConfigurable(settingsSession, session, info) }
    }
  }

  /**
   * Null when the session is not open or has no page with [id].
   */
  fun getConfigurableFromId(project: Project?, id: String): Configurable? = getConfigurables(project).firstOrNull { it.id == id }

  companion object {
    @JvmStatic
    fun getInstance(session: ClientAppSession): ThinClientRemoteSettingsConfigurationGroupsHelper = session.service()
  }
}
