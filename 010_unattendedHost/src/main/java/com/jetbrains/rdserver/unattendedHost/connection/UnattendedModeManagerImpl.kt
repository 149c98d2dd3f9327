package com.jetbrains.rdserver.unattendedHost.connection

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.util.Key
import com.jetbrains.rdserver.ports.ServerPort
import java.net.InetAddress
import java.net.ServerSocket
import java.security.SecureRandom
import java.util.HexFormat

/** Where the unattended host listens: the port and the addresses a client reaches it at, and the token it joins with. */
data class UnattendedHostDetails(val address: Pair<Int, List<InetAddress>>, val joinToken: String)

/** The host's unattended mode: the listening socket that clients connect to, and the projects it opens for them. */
class UnattendedModeManagerImpl {
  @Volatile
  var isUnattendedMode: Boolean = false
    private set

  private var serverSocket: ServerSocket? = null
  private var details: UnattendedHostDetails? = null

  fun setUnattendedMode(value: Boolean) {
    isUnattendedMode = value
  }

  /** Opens the listening socket once (later calls return the same details) and makes the join token. */
  @Synchronized
  fun initUnattendedMode(localAddress: InetAddress?, port: ServerPort): UnattendedHostDetails {
    details?.let { return it }
    val socket = port.bind(localAddress)
    serverSocket = socket
    val token = HexFormat.of().formatHex(ByteArray(16).also { SecureRandom().nextBytes(it) })
    return UnattendedHostDetails(socket.localPort to listOf(localAddress ?: InetAddress.getLoopbackAddress()), token)
      .also { details = it }
  }

  /** The link a client connects with directly, once the host listens. */
  fun remoteDevDirectLink(): String? = details?.let {
    "tcp://${it.address.second.first().hostAddress}:${it.address.first}?token=${it.joinToken}"
  }

  fun openProject(projectPath: String): Project =
    ProjectManager.getInstance().loadAndOpenProject(projectPath) ?: error("cannot open the project at $projectPath")

  companion object {
    /** The link path given on the command line for the project the host opened. */
    @JvmField
    val UNATTENDED_HOST_PROJECT_LINK_KEY: Key<String> = Key.create("unattendedHost.projectLink")

    /** Whether the projects the host opens are trusted without asking. */
    @JvmStatic
    var shouldTrustAllProjects: Boolean = false

    @JvmStatic
    fun getInstance(): UnattendedModeManagerImpl =
      ApplicationManager.getApplication().getService(UnattendedModeManagerImpl::class.java)!!

    /** Reads `true`/`false` or `1`/`0` (any case, spaces around); anything else, or nothing, is null. */
    @JvmStatic
    fun toBooleanWithNumerics(value: String?): Boolean? = when (value?.trim()?.lowercase()) {
      "true", "1" -> true
      "false", "0" -> false
      else -> null
    }
  }
}
