/*
 * Exercises the host's connection path over loopback sockets. It starts an RdServer under a
 * lifetime, opens and awaits the incoming wire, and connects out to a listening client. It also
 * turns each connected wire into a remote client session with a project model for every project,
 * lets clients in or declines them through a confirmation step, and tells listeners about
 * delivered solutions. One LifetimeDefinition is passed to the server jobs and to startSession and
 * is terminated after each test.
 */
package com.jetbrains.rdserver.connection

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.client.ClientType
import com.intellij.openapi.components.service
import com.intellij.build.BuildViewManager
import com.intellij.build.events.BuildEvent
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.intellij.platform.split.connection.TransportType
import com.intellij.platform.split.connection.Y.NotEstablished
import com.intellij.platform.split.connection.Y.Connected
import com.intellij.platform.split.connection.Y.w.Y.i
import com.intellij.platform.split.connection.transport.session.result.OpenResult
import com.intellij.util.application
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.ide.model.BuildEventModel
import com.jetbrains.rd.ide.model.PlainBuildEventModel
import com.jetbrains.rd.ide.model.Solution
import com.jetbrains.rd.ide.model.buildModel
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rdserver.build.BuildHost
import com.jetbrains.rdserver.connection2.ConnectionState
import com.jetbrains.rdserver.connection2.WireConnection
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.RemoteClientSessionListener
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl
import com.jetbrains.rd.ide.model.solutions
import com.jetbrains.rdserver.core.protocol
import com.jetbrains.rdserver.core.protocolModel
import com.jetbrains.rdserver.protocol.PerClientProtocolExtListenerManager
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.nio.ByteBuffer
import java.nio.channels.ServerSocketChannel
import java.nio.channels.SocketChannel
import java.nio.file.Files
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

class ConnectionsTest {
  private val lifetime = LifetimeDefinition()
  private val loopback = InetAddress.getLoopbackAddress()

  @AfterEach
  fun tearDown() = lifetime.terminate()

  /**
   * Binding port 0 gets a port the system reports as free; the socket is closed so the server can
   * bind it, though another process could take the port in between.
   */
  private fun freeAddress() = InetSocketAddress(loopback, ServerSocket(0, 1, loopback).use { it.localPort })

  /**
   * Each call wraps a newly opened SocketChannel given no remote address.
   */
  private fun connectedWire() = SocketWire(SocketChannel.open())

  /**
   * Runs each queued action at once on the calling thread, so session start-up is finished when
   * startSession returns and the test can assert straight away.
   */
  private val now = object : IScheduler {
    override fun queue(action: () -> Unit) = action()
    override val isActive = true
  }

  /**
   * Starts a session for a new wire on the shared lifetime and returns the wire, whose clientId is
   * later used to find the session.
   */
  private fun connect() = connectedWire().also { service<ResourceKeys>().startSession(lifetime, it, now, false) }

  @Test
  fun `a client that connects over loopback is the connection the host waits for, until the lifetime ends`() = runBlocking {
    val address = freeAddress()
    val server = RdServer(address)
    // Starts the server under the test's lifetime and returns the source that ConnectionOpenJob
    // reads from.
    val source = LifetimeBoundStartJob(server, lifetime).run()
    SocketChannel.open(address).use { client ->
      val opened = ConnectionOpenJob(source).run() as OpenResult.Opened
      assertEquals(Connected.state, opened.wire.Z().Z())
      // ConnectionAwaiter over server.connection has to hand back the same wire object the open
      // job returned.
      assertSame(opened.wire, ConnectionAwaiter(server.connection, lifetime)(this))
      lifetime.terminate()
      // the host's end is closed with the lifetime
      assertEquals(-1, client.read(ByteBuffer.allocate(1)))
    }
  }

  @Test
  fun `the host connects out to a client that listens`() = runBlocking {
    ServerSocketChannel.open().bind(InetSocketAddress(loopback, 0)).use { client ->
      val server = RdServer(freeAddress())
      // The job connects out to the client's bound address; accept completes it on the client side
      // before the wire is checked.
      AddressConnectJob(server, client.localAddress as InetSocketAddress).run()
      client.accept().close()
      // await on server.connection yields the wire made from that outgoing connection.
      assertTrue(server.connection.await() is SocketWire)
    }
  }

  @Test
  fun `opening fails once the server's lifetime has ended, and a wait given up ends the wire's lifetime`() = runBlocking {
    val source = LifetimeBoundStartJob(RdServer(freeAddress()), lifetime).run()
    // With the lifetime ended before opening, ConnectionOpenJob has to report Failed rather than
    // throw or hang.
    lifetime.terminate()
    assertInstanceOf(OpenResult.Failed::class.java, ConnectionOpenJob(source).run())
    val waiting = LifetimeDefinition()
    // Nothing completes this wait, so it is given up after 50 ms, and giving up has to terminate
    // the waiting lifetime.
    assertNull(withTimeoutOrNull(50) { ConnectionAwaiter(i(), waiting)(this) })
    assertFalse(waiting.isAlive)
  }

  @Test
  fun `each connected wire gets a client session, one as controller, until the wire leaves the connected state`() {
    // The wires start in order: the first session becomes the controller and the second a guest.
    val (first, second) = List(2) { connect() }
    // Lists the remote app sessions as client id and type pairs, in the order the manager returns
    // them.
    fun started() = ClientSessionsManager.getAppSessions(ClientKind.REMOTE).filterIsInstance<RemoteAppSessionImpl>().map { it.clientId to it.type }
    assertEquals(listOf(first.clientId to ClientType.CONTROLLER, second.clientId to ClientType.GUEST), started())
    // what the session's hosts send goes over its wire
    assertSame(second, (ClientSessionsManager.getAppSession(second.clientId)!!.protocol as Protocol).wire)
    // Setting NotEstablished.state on the first wire has to remove its session; the guest stays a
    // guest and does not become the controller.
    first.Z().set(NotEstablished.state)
    assertEquals(listOf(second.clientId to ClientType.GUEST), started())
  }

  @Test
  fun `each client gets a remote session with a project model of its own in the default project and in each opened one, whether it connects before or after`() {
    val (first, second) = List(2) { connect() }
    val projects = ProjectManager.getInstance()
    val default = projects.defaultProject
    // Two directories named app and one named default are opened, so a repeated name, or the name
    // default, must not merge a project with another one or with the default project.
    val named = listOf("app", "app", "default").map { projects.loadAndOpenProject(Files.createTempDirectory("opened").resolve(it).toString())!! }
    val opened = named[0]
    // The third client connects after the projects are open, while the first two connected before.
    val clients = (listOf(first, second) + connect()).map { ClientSessionsManager.getAppSession(it.clientId)!! }
    val sent = ArrayList<BuildEventModel>()
    for (client in clients) {
      // Each client has to have exactly one remote project session per project, and that session's
      // model has to be one of the solutions on the client's protocol.
      val models = (listOf(default) + named).map { project ->
        val session = client.projectSessions.single { it.project === project } as RemoteProjectSessionImpl
        session.protocolModel.also { model -> assertTrue(client.protocol.solutions.values.any { it.projectModel === model }) }
      }
      // Four models per client: the default project plus three opened ones, none of them shared.
      assertEquals(4, models.distinct().size)
      val session = ClientSessionsManager.getProjectSession(opened, client.clientId)!!
      session.protocolModel.buildModel.events.advise(lifetime) { sent += it }
      // BuildHost is requested on each client's session for the first opened project before the
      // event fires.
      session.getService(BuildHost::class.java)
    }
    BuildViewManager.getInstance(opened).onEvent(Any(), object : BuildEvent {
      override val id = "e"
      override val parentId = null
      override val eventTime = 1L
      override val message = "built"
    })
    // The one event fired on that project has to reach all three clients, once each.
    assertEquals(List(3) { "built" }, sent.map { (it as PlainBuildEventModel).message })
  }

  @Test
  fun `a client on a wire still connecting is let in, one on a connected wire is asked about and, unanswered, declined`() {
    val request = ConnectionRequest("host", "guest")
    val connecting = CompletableFuture<ConnectionState>()
    // On a wire with NotEstablished.state set, the client is let in without a question, so the
    // future is already Accepted when the call returns.
    service<ResourceKeys>().askForConfirmationIfNeeded("host", request, connectedWire().apply { Z().set(NotEstablished.state) }, connecting)
    assertEquals(ConnectionState.Accepted, connecting.getNow(null))
    val connected = CompletableFuture<ConnectionState>()
    // On the other wire the confirmation goes unanswered and the future has to complete as
    // Declined; the test waits up to five seconds.
    service<ResourceKeys>().askForConfirmationIfNeeded("host", request, connectedWire(), connected)
    assertEquals(ConnectionState.Declined, connected.get(5, TimeUnit.SECONDS))
  }

  @Test
  fun `the listeners hear of a project session's solution once it is delivered`() {
    // The future completes when the listener is called, so the test can wait for a delivery made
    // on another thread.
    val heard = CompletableFuture<Solution>()
    val bus = application.messageBus.connect()
    bus.subscribe(RemoteClientSessionListener.TOPIC, object : RemoteClientSessionListener {
      override fun solutionReady(session: RemoteProjectSessionImpl, solution: Solution) {
        heard.complete(solution)
      }
    })
    try {
      val session = RemoteProjectSessionImpl(Project("p"), RemoteAppSessionImpl(ClientId("solution"), ClientType.GUEST, lifetime), lifetime)
      val solution = Solution()
      // Delivery is started for the session and solution first; deliverSolution then hands over
      // the solution, and the listener has to get that same object.
      PerClientProtocolExtListenerManager().startDeliveringMessages(session, solution)
      deliverSolution(solution)
      assertSame(solution, heard.get(5, TimeUnit.SECONDS))
    }
    finally {
      // Disconnecting in finally stops the subscription from reaching later tests even when the
      // wait fails or times out.
      bus.disconnect()
    }
  }

  @Test
  fun `the connection span and the wire connection stop at their empty string tables`() {
    for (create in listOf(
      { ConnectionSpanCoroutine(lifetime, TransportType.DIRECT, "session", service<ResourceKeys>(), false, i()) },
      { WireConnection(service<ResourceKeys>(), ConnectionRequest("host", "guest"), true) },
    )) {
      // Each failure has to come from an initialiser whose cause is a
      // StringIndexOutOfBoundsException.
      val error = assertThrows(ExceptionInInitializerError::class.java) { create() }
      assertInstanceOf(StringIndexOutOfBoundsException::class.java, error.cause)
    }
  }
}
