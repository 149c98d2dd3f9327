package com.intellij.cwm.plugin.options

import com.intellij.ide.util.PropertiesComponent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import java.net.URL

/** The lobby server the host shares through: the public one whose URL the properties hold, [DEFAULT_LOBBY_URL] unless set. */
class CodeWithMeSystemSettings {
  /**
   * Read once when the settings are made; a stored URL wins over the default. The flow starts as
   * Public, never Loading.
   */
  private val config = MutableStateFlow(publicAt(PropertiesComponent.getInstance().getValue(LOBBY_URL_KEY) ?: DEFAULT_LOBBY_URL))

  val currentConfig: Flow<LobbyServerConfiguration> get() = config

  fun setLobbyUrlToPropertiesComponent(url: URL) {
    PropertiesComponent.getInstance().setValue(LOBBY_URL_KEY, url.toString())
    // Stored and pushed to the flow alike, so the next generateUrl uses the new lobby.
    config.value = publicAt(url.toString())
  }

  /**
   * Always marked editable.
   */
  private fun publicAt(url: String) = LobbyServerConfiguration.Public(LobbyServerUrl(url, isEditable = true))

  companion object {
    /** The public lobby server: a setting that points at this machine. */
    const val DEFAULT_LOBBY_URL: String = "http://localhost/"

    private const val LOBBY_URL_KEY = "cwm.lobby.url"
  }
}
