package com.jetbrains.rdserver.connection

import com.intellij.CommonBundle
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.client.ClientType
import com.intellij.openapi.components.service
import com.intellij.openapi.project.impl.DefaultProjectListener
import com.intellij.openapi.ui.Messages
import com.intellij.platform.split.connection.Y.Connected
import com.intellij.platform.split.connection.Y.t
import com.intellij.platform.split.connection.Y.Y.Z.t as WireStorage
import com.intellij.util.application
import com.jetbrains.rd.framework.IdKind
import com.jetbrains.rd.framework.Identities
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.framework.Serializers
import com.jetbrains.rd.protocol.IdeRootMarshallersProvider
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rdserver.connection2.ConnectionState
import com.jetbrains.rdserver.connection2.WireConnection
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.protocol
import java.util.concurrent.CompletableFuture

/**
 * The host's side of client connections: asks the host whether a client may connect, and starts a client session
 * on each wire that comes up. A session ends when its wire leaves the connected state or its lifetime ends.
 */
class ResourceKeys {
  fun startSession(lifetime: Lifetime, wire: t, scheduler: IScheduler, tracingEnabled: Boolean) {
    // A nested lifetime: ending the session leaves the outer one alive, while ending the outer one
    // ends the session.
    val sessionLifetime = lifetime.createNested()
    // Any state but connected ends the session; advise also sees the current state, so a wire
    // already down ends it at once.
    wire.Z().advise(sessionLifetime) { if (it != Connected.state) sessionLifetime.terminate() }
    // The session is built on the scheduler, so the controller check and registration run in its
    // order.
    scheduler.queue {
      // one client controls the host, the others are its guests
      val type = if (ClientSessionsManager.getAppSessions(ClientKind.CONTROLLER).isEmpty()) ClientType.CONTROLLER else ClientType.GUEST
      val session = RemoteAppSessionImpl(wire.clientId, type, sessionLifetime)
      session.protocol = Protocol(wire.getName(), Serializers(IdeRootMarshallersProvider), Identities(IdKind.Server), scheduler, wire, sessionLifetime)
      // Registers only while the lifetime is alive, and unregisters when it ends.
      sessionLifetime.bracketIfAlive({ ClientSessionsManager.register(session) }, { ClientSessionsManager.unregister(session) })
      service<WireStorage>().register(sessionLifetime, session.clientId, wire)
      val bus = application.messageBus.connect()
      // The bus connection is dropped with the session, so its listener hears no later project
      // events.
      sessionLifetime.onTermination(bus::disconnect)
      bus.subscribe(DefaultProjectListener.TOPIC, ProjectSessionListener(session, sessionLifetime))
    }
  }

  /** Completes [result] with the host's answer to [request]: a client on a wire that needs confirmation is asked about. */
  fun askForConfirmationIfNeeded(localName: String, request: ConnectionRequest, wire: t, result: CompletableFuture<ConnectionState>) {
    // Wires that need no confirmation are accepted at once, with no dialog.
    if (!wire.Z().Z().carriesClientToConfirm()) {
      result.complete(ConnectionState.Accepted)
      return
    }
    // The dialog has to open on the UI thread, so the answer comes later.
    application.invokeLater {
      val answer = Messages.showOkCancelDialog(null, request.remoteName, localName, CommonBundle.getOkButtonText(), CommonBundle.getCancelButtonText(), null)
      // Any answer but OK, closing the dialog included, declines.
      result.complete(if (answer == Messages.OK) ConnectionState.Accepted else ConnectionState.Declined)
    }
  }

  fun onConnectionClosed(connection: WireConnection) {
    ConnectionLog.logger().info(connection.localName + " <- " + connection.remoteName)
  }
}
