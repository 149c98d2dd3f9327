/*
 * Adapts a suspend (Lifetime, InetSocketAddress) callback into one call to
 * LobbyUrlProvider.connectViaTurn. The constructor captures the connection context, while the TURN
 * client and datagram socket arrive through Ref holders. Those holders are read only when the
 * callback runs, so whatever was assigned to them after construction is what gets passed on. When
 * CwmConstants.flags() yields null, the callback returns before reading any of this state.
 */
package com.intellij.cwm.licensing

import com.intellij.cwm.client.connection.ConnectionInfo
import com.intellij.cwm.client.connection.SessionProvider
import com.intellij.platform.split.connection.network.DatagramSocketWrapper
import com.intellij.platform.split.connection.network.turn.TurnClient
import com.jetbrains.codeWithMe.session.ClientContext
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.net.InetSocketAddress
import kotlin.Lazy
import kotlin.jvm.internal.Ref
import com.intellij.platform.split.connection.config.ConnectionSettings

internal class TurnConnectLambda(
  private val lobbyUrlProvider: LobbyUrlProvider,
  private val definition: LifetimeDefinition,
  private val connectionParams: ConnectionParams,
  private val sessionProvider: SessionProvider,
  private val registry: ClientRegistry,
  private val connectionInfo: ConnectionInfo,
  private val turnClientRef: Ref.ObjectRef<TurnClient>,
  private val clientContext: ClientContext,
  private val settingsLazy: Lazy<ConnectionSettings>,
  private val socketRef: Ref.ObjectRef<DatagramSocketWrapper>
) : suspend (Lifetime, InetSocketAddress) -> Unit {
  override suspend fun invoke(lifetime: Lifetime, address: InetSocketAddress) {
    // Nothing is done when no flag set is available.
    if (CwmConstants.flags() == null) {
      return
    }
    val session = sessionProvider.getSession()
    val turnClient = turnClientRef.element
    // Reading value forces the lazy settings on the first invocation that passes the flag check.
    val settings = settingsLazy.value
    val connectionSocket = socketRef.element
    // The stored lobbyUrlProvider goes in as the first argument, together with the lifetime and
    // address given to this invocation.
    LobbyUrlProvider.connectViaTurn(lobbyUrlProvider, lifetime, address, definition, connectionParams, session, registry, connectionInfo, turnClient, clientContext, settings, connectionSocket)
  }
}
