package com.jetbrains.rdserver.unattendedHost.connection

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.util.Key
import com.intellij.openapi.rd.util.getLifetime
import com.intellij.util.application
import com.jetbrains.rdserver.connection.RdServer
import com.jetbrains.rdserver.ports.ServerPort
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.net.Inet6Address
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.NetworkInterface
import java.security.SecureRandom
import java.util.HexFormat

/** Where the unattended host listens: the port and the addresses a client reaches it at, and the token it joins with. */
data class UnattendedHostDetails(val address: Pair<Int, List<InetAddress>>, val joinToken: String)

/** The host's unattended mode: the direct server that clients connect to, and the projects it opens for them. */
class UnattendedModeManagerImpl {
  @Volatile
  var isUnattendedMode: Boolean = false
    private set

  internal var server: RdServer? = null
    private set
  private var details: UnattendedHostDetails? = null
  private val starting = Mutex()

  fun setUnattendedMode(value: Boolean) {
    isUnattendedMode = value
  }

  /**
   * Starts the host's direct server once, for the application's lifetime (later calls return the same details), and
   * makes the join token. With no [localAddress] it listens on every address and a client reaches it at the machine's.
   */
  suspend fun initUnattendedMode(localAddress: InetAddress?, port: ServerPort): UnattendedHostDetails = starting.withLock {
    // Under the lock, so concurrent first calls start one server; later calls get the first call's
    // details, whatever address or port they pass.
    details?.let { return it }
    // A null address binds every local address; port 0 lets the system choose.
    val started = RdServer(InetSocketAddress(localAddress, port.port))
    // The server's lifetime nests in the application's, so it ends when the application does.
    started.serve(application.getLifetime().createNested())
    server = started
    // 16 random bytes written as 32 lowercase hex characters.
    val token = HexFormat.of().formatHex(ByteArray(16).also { SecureRandom().nextBytes(it) })
    val addresses = localAddress?.let(::listOf)
                    ?: NetworkInterface.networkInterfaces().toList().flatMap { it.inetAddresses().toList() }.sortedWith(compareBy({ it.isLoopbackAddress }, { it is Inet6Address }))
    // The port is read back from the started server, not taken from the request.
    return UnattendedHostDetails(started.port to addresses, token).also { details = it }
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
