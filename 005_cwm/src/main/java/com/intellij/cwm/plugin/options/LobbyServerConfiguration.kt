package com.intellij.cwm.plugin.options

/** The lobby server that sessions are shared through. */
sealed class LobbyServerConfiguration {
  /** Not read yet. */
  object Loading : LobbyServerConfiguration()

  /** Sharing through a lobby is turned off. */
  object Disabled : LobbyServerConfiguration()

  /** A company's own lobby server. */
  object Enterprise : LobbyServerConfiguration()

  /** The public lobby server at [url]. */
  class Public(val url: LobbyServerUrl) : LobbyServerConfiguration()
}

/** A lobby server's URL, and whether the user may change it. */
class LobbyServerUrl(val serverURL: String, val isEditable: Boolean)
