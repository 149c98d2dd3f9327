package com.jetbrains.rdserver.ports

import java.net.InetAddress
import java.net.ServerSocket

/** The port a host server listens on. */
interface ServerPort {
  /** Opens the listening socket on [address] (every address when null). */
  fun bind(address: InetAddress?): ServerSocket
}

/** Exactly the given port: binding fails when it is taken. */
class FixedServerPort(val port: Int) : ServerPort {
  override fun bind(address: InetAddress?): ServerSocket = ServerSocket(port, 50, address)

  override fun toString(): String = port.toString()
}

object ServerDefaults {
  /** Any free port: the system chooses one. */
  @JvmField
  val DEFAULT_PORT: ServerPort = FixedServerPort(0)

  /** The unattended host's default: any free port too. */
  @JvmField
  val UNATTENDED_HOST: ServerPort = DEFAULT_PORT
}
