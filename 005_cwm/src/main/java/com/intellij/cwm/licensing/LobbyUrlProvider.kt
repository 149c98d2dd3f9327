package com.intellij.cwm.licensing

import com.intellij.cwm.client.connection.ConnectionInfo
import com.intellij.cwm.client.connection.SessionProvider
import com.intellij.cwm.plugin.join.BackendJoinLinkManager
import com.intellij.cwm.plugin.options.CodeWithMeSystemSettings
import com.intellij.cwm.plugin.options.LobbyServerConfiguration
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.platform.split.connection.config.ConnectionSettings
import com.intellij.platform.split.connection.network.DatagramSocketWrapper
import com.intellij.platform.split.connection.network.turn.TurnClient
import com.intellij.platform.split.connection.network.turn.TurnError
import com.intellij.platform.split.connection.network.turn.TurnSocket
import com.jetbrains.codeWithMe.session.ClientContext
import com.jetbrains.rd.platform.util.lifetime
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.future.future
import kotlinx.coroutines.launch
import org.ice4j.Transport
import org.ice4j.TransportAddress
import java.io.IOException
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.URI
import java.net.URL
import java.util.concurrent.CompletionStage
import kotlin.jvm.internal.Ref

/** A project's join links on the lobby server, and the connections of its clients through the lobby's TURN relay. */
class LobbyUrlProvider(private val project: Project, private val scope: CoroutineScope) {
  /** Serves join links on [port] of this machine: each connection gets the link on the lobby at [lobbyUrl], one line, and is closed. */
  fun startServer(lobbyUrl: String, port: Int) {
    // Bound to the loopback address, so only connections from this machine reach it. A backlog of
    // 0 leaves the queue length to the JDK default.
    val server = ServerSocket(port, 0, InetAddress.getLoopbackAddress())
    // Closing the socket when the project closes makes accept() throw, which ends the loop below.
    project.lifetime.onTermination(server::close)
    scope.launch(Dispatchers.IO) {
      while (true) {
        val socket = try {
          server.accept()
        }
        catch (e: IOException) {
          // Any accept failure, the close included, stops serving for good. The port is never
          // bound again.
          break
        }
        socket.use {
          // If no link can be built (no session shared, a bad URL), the failure is logged and the
          // socket closes with nothing written. The reader then gets empty text.
          val link = runCatching { linkOn(lobbyUrl) }.onFailure { e -> CwmLogHolder.getLogger().warn("no join link on $lobbyUrl", e) }
          link.getOrNull()?.let { url -> it.getOutputStream().write("$url\n".toByteArray()) }
        }
      }
    }
  }

  /** The join link on the lobby server that the settings name. */
  fun generateUrl(): CompletionStage<URL> = scope.future {
    // Waits until the settings leave Loading. Any state other than Public then fails the future.
    val config = service<CodeWithMeSystemSettings>().currentConfig.first { it !is LobbyServerConfiguration.Loading }
    linkOn((config as? LobbyServerConfiguration.Public ?: error("the lobby server is not a public one: $config")).url.serverURL)
  }

  /** The lobby's URL resolved with the id of the project's shared session; none while no session is shared. */
  private fun linkOn(lobbyUrl: String): URL {
    val sessionId = BackendJoinLinkManager.getInstance(project).currentSessionId ?: error("no session is shared")
    return URI(lobbyUrl).resolve(sessionId).toURL()
  }

  /**
   * Allocates a relayed address on the TURN server at [ConnectionParams.address] (`host:port`) with the name and password of
   * [connectionParams], on a socket of its own that lives as long as [definition]; gives what connects each peer address
   * through that relay.
   */
  suspend fun connectViaTurn(definition: LifetimeDefinition, connectionParams: ConnectionParams, sessionProvider: SessionProvider,
                             registry: ClientRegistry, connectionInfo: ConnectionInfo,
                             clientContext: ClientContext): suspend (Lifetime, InetSocketAddress) -> Unit {
    val settings = lazy { ConnectionSettings() }
    val socket = Ref.ObjectRef<DatagramSocketWrapper>()
    val turnClient = Ref.ObjectRef<TurnClient>()
    val server = URI("turn://" + requireNotNull(connectionParams.address) { "no TURN server in $connectionParams" })
    // Port 0 takes any free local UDP port.
    socket.element = DatagramSocketWrapper(definition, DatagramSocket(0))
    turnClient.element = TurnClient(definition, TurnSocket(socket.element), InetSocketAddress(server.host, server.port),
                                    connectionParams.name, connectionParams.password.orEmpty())
    // One allocation per call of this function. Each peer connected through the returned step only
    // asks for a permission and a channel.
    turnClient.element.allocate()
    return TurnConnectLambda(this, definition, connectionParams, sessionProvider, registry, connectionInfo, turnClient, clientContext, settings, socket)
  }

  companion object {
    @JvmStatic
    fun getInstance(project: Project): LobbyUrlProvider = project.service<LobbyUrlProvider>()

    /**
     * Connects the client of [clientContext] to the peer at [address] through the relay that [turnClient] holds: permits the
     * peer, binds a channel to it and keeps the client in [registry] while [lifetime] lives. Without a [session] there is
     * nothing to join; a refused request ends [definition], the relay's lifetime.
     */
    @JvmStatic
    internal suspend fun connectViaTurn(lobbyUrlProvider: LobbyUrlProvider, lifetime: Lifetime, address: InetSocketAddress,
                                        definition: LifetimeDefinition, connectionParams: ConnectionParams, session: String?,
                                        registry: ClientRegistry, connectionInfo: ConnectionInfo, turnClient: TurnClient,
                                        clientContext: ClientContext, settings: ConnectionSettings, connectionSocket: DatagramSocketWrapper) {
      // Without a session it returns before any request, so the server sees nothing and the
      // registry is left as it was.
      if (session == null) return
      val peer = TransportAddress(address, Transport.UDP)
      try {
        // Permission first, then the channel bind; the tests expect this order of requests.
        turnClient.createPermission(peer)
        // Each connect takes a new channel number, even for a peer that was connected before.
        turnClient.channelBind(registry.nextChannel(), peer)
      }
      catch (e: TurnError) {
        CwmLogHolder.getLogger().warn("TURN server refused ${connectionParams.name}'s connection to $address", e)
        // Ends [definition], the lifetime the socket and TURN client were made with, not just this
        // peer's lifetime.
        definition.terminate()
        return
      }
      // Registered only after both requests succeed. The entry goes when [lifetime] ends.
      registry.register(lifetime, clientContext, address)
    }
  }
}
