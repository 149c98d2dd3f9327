package com.jetbrains.thinclient.reconnect

import com.intellij.platform.split.connection.TransportType
import com.intellij.platform.split.connection.Y.t
import com.intellij.platform.split.connection.model.ConnectionInfo
import com.intellij.platform.split.connection.model.ConnectionParams
import com.intellij.platform.split.connection.model.WireCertificateInfo
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.diagnostics.ProtocolPingTracker
import com.jetbrains.thinclient.diagnostics.ThinClientConnectionState
import com.jetbrains.thinclient.ui.DisconnectHelper
import java.security.cert.X509Certificate

/** The host as the statistics name it. */
data class ServerInfo(val serverId: String, val serverName: String)

/** How the client's connection reaches the host: [n] is its name, [Z] the host's id. */
class ClientTransport(private val name: String, private val serverId: String, val type: TransportType) {
  fun n(): String = name

  fun Z(): String = serverId
}

/** The client's connection to the host, for as long as [lifetime] lives: its protocol, wire and what it was made with. */
class ClientConnection(
  lifetime: Lifetime,
  private val protocol: IProtocol,
  val errorDelegate: ErrorDelegate,
  private val connectionParams: ConnectionParams,
  private val certificate: X509Certificate,
  val certificateInfo: WireCertificateInfo,
  val wire: t,
  connectionLogger: ProtocolPingTracker,
) {
  /**
   * A nested definition, so the connection can end before the given lifetime does.
   */
  private val definition = lifetime.createNested()

  /** Ends with the given lifetime, or sooner on [terminate]. */
  val lifetime: Lifetime = definition

  val pingTracker: ProtocolPingTracker = connectionLogger

  val connectionFlowHandler: t get() = wire

  /**
   * Built once from the wire's name and the certificate info, always with the direct transport
   * type.
   */
  val clientTransport: ClientTransport = ClientTransport(wire.getName(), certificateInfo.Y(), TransportType.DIRECT)

  /**
   * A new value on each read, from the transport's id and name.
   */
  val info: ServerInfo get() = ServerInfo(clientTransport.Z(), clientTransport.n())

  init {
    DisconnectHelper.register(this)
    // The key is set for as long as the connection lives and is reset to null when it ends.
    ThinClientConnectionState.setConnectionKey(clientTransport.Z())
    definition.onTermination { ThinClientConnectionState.setConnectionKey(null) }
  }

  /** Ends the connection. */
  fun terminate() {
    // Also runs the termination callbacks, which clear the connection key and remove this
    // connection's registry entries.
    definition.terminate()
  }

  /**
   * Asked of the parameters on each call, not kept.
   */
  fun getConnectionInfo(): ConnectionInfo = connectionParams.getConnectionInfo()

  fun getProductInfo(): ConnectionParams = connectionParams

  fun getProtocol(): IProtocol = protocol

  fun getCertificate(): X509Certificate = certificate
}
