package com.intellij.platform.split.connection.creators

import com.intellij.platform.split.connection.session.ConnectionStarter

/** A transport made by a creator: its name and the session that carries its frames. */
interface TransportInfo {
  val name: String

  val starter: ConnectionStarter
}
