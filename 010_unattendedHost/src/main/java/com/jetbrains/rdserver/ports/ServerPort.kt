package com.jetbrains.rdserver.ports

/** The port a host server listens on (0: any free port). */
interface ServerPort {
  val port: Int
}

/** Exactly the given port: binding fails when it is taken. */
class FixedServerPort(override val port: Int) : ServerPort {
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
