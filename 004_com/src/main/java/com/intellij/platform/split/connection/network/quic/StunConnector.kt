/*
 * Finds the address a UDP socket is seen from by STUN servers, and keeps that mapping refreshed by
 * resending a binding request at a fixed interval. For each server, a daemon thread sends the
 * request every pingDelay until its lifetime ends. A packet handler on the same socket decodes
 * that server's replies and completes a future with the mapped address. getStunnedAddress runs
 * this against every server under one nested lifetime, takes the first reported address or null on
 * timeout, and then terminates the nested lifetime, which stops all of those threads and handlers.
 */
package com.intellij.platform.split.connection.network.quic

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.util.text.Formats
import com.intellij.platform.split.connection.network.IDatagramSocketWrapper
import com.intellij.platform.split.connection.network.turn.attribute.TurnAttributeCollector
import com.intellij.platform.split.connection.network.turn.message.request.TurnRequestCreator
import com.jetbrains.rd.platform.codeWithMe.util.ThreadUtil
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.lifetime.isNotAlive
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.future.await
import kotlinx.coroutines.time.withTimeout
import org.ice4j.StunException
import org.ice4j.attribute.Attribute
import org.ice4j.attribute.AttributeFactory
import org.ice4j.attribute.MappedAddressAttribute
import org.ice4j.message.Message
import org.ice4j.message.MessageFactory
import org.ice4j.message.Request
import org.ice4j.stack.StunStack
import org.ice4j.stack.TransactionID
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.CompletableFuture
import kotlin.concurrent.thread

internal object StunConnector {
  private val logger = Logger.getInstance(javaClass)

  /**
   * Shared by every keep-alive thread; the shown code uses it only to encode the binding request
   * once per thread.
   */
  private val stunStack: StunStack = StunStack()

  /**
   * The returned future completes with the first decoded mapped address; later replies call
   * complete again, which has no effect. Pings go on after that until the lifetime ends.
   */
  fun maintainStunServerConnection(lifetime: Lifetime, socket: IDatagramSocketWrapper, stunTurnUrl: StunTurnUrl, pingDelay: Duration = Duration.ofSeconds(1)): CompletableFuture<InetSocketAddress> {
    val result = CompletableFuture<InetSocketAddress>()
    val threadName = "STUN-keep-alive-${socket.localAddress}"
    val thread = thread(isDaemon = true, name = threadName) { runStunPings(stunTurnUrl, lifetime, threadName, socket, pingDelay, result) }
    // Ending the lifetime makes the loop exit at its next alive check, and this then waits for the
    // thread to finish.
    lifetime.onTermination { ThreadUtil.gracefullyJoinThread(thread) }
    return result
  }

  /**
   * Returns the address from whichever server answers first within the timeout. With servers A and
   * B, if only B answers after 300 ms, the result is B's address. Returns null if none answers in
   * time.
   */
  suspend fun getStunnedAddress(lifetime: Lifetime, servers: List<StunTurnUrl>, socket: IDatagramSocketWrapper, timeout: Duration = Duration.ofSeconds(4)): InetSocketAddress? {
    val result = CompletableFuture<InetSocketAddress>()

    val startTime = System.currentTimeMillis()

    // Owns the threads and handlers of this call, so the finally block can stop them without
    // ending the caller's lifetime.
    val lt = lifetime.createNested()

    var address: InetSocketAddress?
    try {
      servers.map { url ->
        if (logger.isDebugEnabled) logger.debug("Starting querying the STUN server on $url")
        val future = maintainStunServerConnection(lt.lifetime, socket, url)
        future.whenComplete { stunnedAddress, throwable -> onStunResponse(url, startTime, result, stunnedAddress, throwable) }
      }.let { CompletableFuture.allOf(*it.toTypedArray()) }
        .whenComplete { _, throwable ->
          if (throwable != null) {
            result.complete(null)
          }
        }

      address = try {
        withTimeout(timeout) {
          result.await()
        }
      }
      catch (e: TimeoutCancellationException) {
        logger.info("STUN address resolving reached the timeout ${Formats.formatDuration(timeout)}.")
        null
      }

      if (address == null) {
        logger.info("STUN address can't be determined for any of $servers")
      }
    }
    finally {
      // Runs on success, timeout or failure, so no keep-alive started here outlives this call.
      lt.terminate()
    }
    return address
  }

  private fun addStunPacketsHandler(lifetime: Lifetime, socketWrapper: IDatagramSocketWrapper, stunTurnUrl: StunTurnUrl, handler: (InetSocketAddress) -> Unit) {
    // Captured by the handler lambda, so each registration logs its first address at info and
    // later ones only at trace.
    var loggedMappedAddress = false
    socketWrapper.adviseOnSpecificAddressPackets(lifetime, InetSocketAddress(InetAddress.getByName(stunTurnUrl.host), stunTurnUrl.portNotNull)) { packetBytes ->
      val stunMessage = try {
        Message.decode(packetBytes, 0, packetBytes.size)
      }
      catch (e: StunException) {
        logger.warn("STUN packet can't be decoded.", e)
        return@adviseOnSpecificAddressPackets
      }

      // getAttribute yields null when the attribute is absent, so the safe cast falls back to
      // TurnAttributeCollector.
      val mappedAddress = (stunMessage.getAttribute(Attribute.MAPPED_ADDRESS) as? MappedAddressAttribute)?.address
                          ?: TurnAttributeCollector.getMappedAddress(stunMessage)
      val inetSocketAddress = InetSocketAddress(mappedAddress.address, mappedAddress.port)

      if (!loggedMappedAddress) {
        logger.info("${stunTurnUrl.protocol.name} STUN mapped address: $inetSocketAddress")
        loggedMappedAddress = true
      }
      else if (logger.isTraceEnabled) {
        logger.trace("${stunTurnUrl.protocol.name} STUN mapped address: $inetSocketAddress")
      }
      handler(inetSocketAddress)
    }
  }

  private fun createBindingRequest(transactionId: TransactionID): Request {
    return MessageFactory.createBindingRequest().also { request ->
      request.putAttribute(AttributeFactory.createChangeRequestAttribute())
    }
  }

  /**
   * Sends STUN binding requests until the lifetime ends and completes [result] with the mapped address from the responses.
   */
  private fun runStunPings(stunTurnUrl: StunTurnUrl, lifetime: Lifetime, threadName: String, socket: IDatagramSocketWrapper, pingDelay: Duration, result: CompletableFuture<InetSocketAddress>) {
    try {
      logger.info("STUN keep-alive packet starting on $stunTurnUrl")

      // A failed host lookup throws here and is logged by the outer catch; the thread then ends
      // without sending.
      val serverAddress = InetSocketAddress(InetAddress.getByName(stunTurnUrl.host), stunTurnUrl.portNotNull)

      if (lifetime.isNotAlive) {
        logger.debug("$threadName should be stopped")
        return
      }

      // Registered before the first send so an early reply is not lost. It is bound to the same
      // lifetime, so it is removed when pinging stops.
      addStunPacketsHandler(lifetime, socket, stunTurnUrl) { result.complete(it) }
      // Encoded once; each round resends the same bytes.
      val binding = TurnRequestCreator.create(
        clientType = "STUN-keep-alive",
        createRequest = { createBindingRequest(it) }).encode(stunStack)

      while (true) {
        // Thread.interrupted clears the flag. An interrupt during sleep instead ends the thread
        // through the InterruptedException catch.
        if (!lifetime.isAlive || Thread.interrupted()) break

        if (logger.isTraceEnabled) {
          logger.trace("Sending ${stunTurnUrl.protocol.name} binding request from ${socket.localAddress} to $serverAddress")
        }
        // Send errors are only logged, so one failed send does not stop the keep-alive.
        try {
          socket.send(binding, serverAddress)
        }
        catch (e: Throwable) {
          logger.debug("Sending ${stunTurnUrl.protocol.name} binding request from ${socket.localAddress} to $serverAddress failed. Error: ${e.message}", e)
        }

        // Stopping can take up to one delay: with the 1 s default, a lifetime ended just after a
        // send is noticed about 1 s later.
        Thread.sleep(pingDelay.toMillis())
      }
    }
    catch (e: InterruptedException) {
      if (logger.isTraceEnabled) logger.trace("$threadName has been interrupted.")
    }
    catch (e: Throwable) {
      logger.error("$threadName failed. Error: ${e.message}", e)
    }
  }

  /**
   * Invoked for every server's future. Only the first success sets the shared future, but each
   * later success still logs its own elapsed time, for example 250 ms from start.
   */
  private fun onStunResponse(stunServer: StunTurnUrl, getStunnedAddressStartTime: Long, firstRespondedServerFuture: CompletableFuture<InetSocketAddress>, stunnedAddress: InetSocketAddress?, throwable: Throwable?) {
    if (logger.isTraceEnabled) logger.trace("STUN address resolved on: $stunnedAddress")
    if (throwable == null) {
      val currentTime = System.currentTimeMillis()
      logger.info("STUN address $stunnedAddress resolved on $stunServer in ${currentTime - getStunnedAddressStartTime}ms.")
      firstRespondedServerFuture.complete(stunnedAddress)
    }
    else {
      logger.error("STUN address can't be resolved on $stunServer", throwable)
    }
  }
}
