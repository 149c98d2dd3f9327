/*
 * Runs a TURN client over a shared datagram socket. Requests are encoded with an ice4j STUN stack
 * and sent to the server, and each one waits in the pending map under its transaction id until the
 * server-address packet handler completes it. Allocation first goes out without credentials; on a
 * 401 challenge it starts a long-term credential session, whose attributes are then added to every
 * request. Success answers pass through a per-request callback before they are returned. Once
 * allocated, a keep-alive loop runs on the client's lifetime.
 */
package com.intellij.platform.split.connection.network.turn

import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.split.connection.network.turn.attribute.TurnAttributeCollector
import com.intellij.platform.split.connection.network.turn.message.request.TurnRequestCreator
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import org.ice4j.StunException
import org.ice4j.TransportAddress
import org.ice4j.message.Message
import org.ice4j.message.MessageFactory
import org.ice4j.message.Request
import org.ice4j.security.LongTermCredential
import org.ice4j.security.LongTermCredentialSession
import org.ice4j.stack.StunStack
import org.ice4j.stack.TransactionID
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * A TURN client (RFC 8656) on [socket]: allocates a relayed address on [server] with the long-term
 * credentials, permits peers, binds channels to them and refreshes the allocation.
 */
class TurnClient(
  private val lifetime: Lifetime,
  val socket: TurnSocket,
  private val server: InetSocketAddress,
  private val username: String,
  private val password: String,
  private val requestTimeout: Duration = 5.seconds,
) {
  /**
   * Only encodes requests and holds the credential authority; answers reach the client through
   * onServerPacket, not through this stack.
   */
  private val stunStack = StunStack()
  /**
   * Awaited answers keyed by transaction id string; an answer whose id is not here is dropped.
   */
  private val pending = ConcurrentHashMap<String, CompletableDeferred<Message>>()
  /**
   * Expiry of each peer's permission in epoch milliseconds, five minutes after it was last
   * recorded.
   */
  private val permissions = ConcurrentHashMap<InetSocketAddress, Long>()

  /**
   * Set on the first 401 challenge; from then on its attributes go into every request sent.
   */
  @Volatile
  private var session: LongTermCredentialSession? = null

  @Volatile
  var activeAllocationOrNull: TurnAllocation? = null
    private set

  val isKeepAliveThreadRunning = AtomicBoolean(false)

  init {
    // Only packets whose sender is exactly the server address reach this client.
    socket.datagramSocket.adviseOnSpecificAddressPackets(lifetime, server) { bytes -> onServerPacket(bytes) }
  }

  /** Allocates a relayed address, answering the server's authentication challenge when it makes one. */
  suspend fun allocate(): TurnAllocation {
    // The first attempt carries no credentials, so a server that requires them answers with an
    // error that holds the realm and nonce.
    val first = send(allocateRequest(), TurnClientAllocateTurnRequest(this))
    if (first.isError) {
      // Any error other than 401 is final; after a 401 the request is sent again with credentials,
      // and a second error is final.
      if (TurnAttributeCollector.getErrorCode(first) != UNAUTHORIZED) throw errorOf(first)
      startSession(first)
      val second = send(allocateRequest(), TurnClientAllocateWithAuthTurnRequest(this))
      if (second.isError) throw errorOf(second)
    }
    // The relayed address is not read here: a success callback must already have set
    // activeAllocationOrNull, otherwise this fails with code 0.
    val allocation = activeAllocationOrNull ?: throw TurnError(0, "no relayed address in the allocate response")
    // refreshes the allocation and the channel bindings while the client lives
    lifetime.coroutineScope.launch { KeepAliveLoop(this@TurnClient, lifetime, KEEP_ALIVE_PERIOD).run() }
    return allocation
  }

  suspend fun createPermission(peer: TransportAddress) {
    val response = send(TurnRequestCreator.create(CLIENT_TYPE) { MessageFactory.createCreatePermissionRequest(peer, it.bytes) },
                        TurnClientCreatePermissionRequest(this, peer))
    if (response.isError) throw errorOf(response)
  }

  /** Binds [channelNumber] to [peerAddress]; a stale nonce is taken from the answer and the request sent again. */
  suspend fun channelBind(channelNumber: Char, peerAddress: TransportAddress) {
    // Kept as a lambda so that each send builds a new request.
    val request = { TurnRequestCreator.create(CLIENT_TYPE) { MessageFactory.createChannelBindRequest(channelNumber, peerAddress, it.bytes) } }
    var response = send(request(), TurnClientChannelBindRequest(this, channelNumber, peerAddress))
    // The nonce is replaced only when a session exists and the answer carries one; an error on the
    // second try is thrown below.
    if (response.isError && TurnAttributeCollector.getErrorCode(response) == STALE_NONCE) {
      TurnAttributeCollector.getNonce(response)?.let { session?.setNonce(it) }
      response = send(request(), TurnClientChannelBindWithNonceRequest(this, channelNumber, peerAddress))
    }
    if (response.isError) throw errorOf(response)
  }

  suspend fun refreshAllocation() {
    // With no allocation, nothing is sent.
    val allocation = activeAllocationOrNull ?: return
    // Asks for 600 seconds; the identity callback leaves the answer to be handled here.
    val response = send(TurnRequestCreator.create(CLIENT_TYPE) { MessageFactory.createRefreshRequest(ALLOCATION_LIFETIME_S) }) { it }
    if (response.isError) throw errorOf(response)
    // The granted lifetime comes from the answer, or 600 s when it carries none; a lifetime of
    // zero ends the allocation's lifetime.
    allocation.refreshed(TurnAttributeCollector.getLifetime(response) ?: ALLOCATION_LIFETIME_S)
  }

  fun activateAllocationFromSuccessResponse(response: Message) {
    // An answer without a relayed address leaves the current allocation as it is.
    val relayed = TurnAttributeCollector.getRelayedAddress(response) ?: return
    // The allocation's lifetime is nested in the client's, so it also ends when the client ends.
    activeAllocationOrNull = TurnAllocation(relayed, TurnAttributeCollector.getLifetime(response) ?: ALLOCATION_LIFETIME_S, lifetime.createNested())
    logger.info("TURN allocation on $server: $relayed")
  }

  fun updatePeerPermissions(peer: TransportAddress) {
    // A new record replaces the old expiry; recorded at time T, a permission holds until T +
    // 300000 ms.
    permissions[InetSocketAddress(peer.address, peer.port)] = System.currentTimeMillis() + PERMISSION_LIFETIME_MS
  }

  /**
   * An unknown peer counts as expiry 0, so it has no permission.
   */
  fun hasPermission(peer: InetSocketAddress): Boolean = (permissions[peer] ?: 0) > System.currentTimeMillis()

  /**
   * Channels live on the socket; an existing entry for the number is returned unchanged, whatever
   * peerAddress is passed.
   */
  fun getOrPutChannelInfo(channelNumber: Char, peerAddress: InetSocketAddress): ChannelInfo =
    socket.peersByChannel.getOrPut(channelNumber) { ChannelInfo(channelNumber, peerAddress) }

  /**
   * Asks for a UDP relay, IP protocol number 17.
   */
  private fun allocateRequest(): Request = TurnRequestCreator.create(CLIENT_TYPE) { MessageFactory.createAllocateRequest(UDP, false) }

  private fun startSession(challenge: Message) {
    // A challenge without a realm is thrown as the error it carries.
    val realm = TurnAttributeCollector.getRealm(challenge) ?: throw errorOf(challenge)
    session = LongTermCredentialSession(LongTermCredential(username, password), realm).also {
      it.setNonce(TurnAttributeCollector.getNonce(challenge))
      stunStack.credentialsManager.registerAuthority(it)
    }
  }

  /** Sends [request] and waits for its answer; a success answer goes through [onSuccess] first. */
  private suspend fun send(request: Request, onSuccess: suspend (Message) -> Message): Message {
    // Credential attributes are added before the transaction id is read and the request encoded.
    session?.addAttributes(request)
    val id = TransactionID.toString(request.transactionID)
    val answer = CompletableDeferred<Message>()
    // Registered before sending, so an answer that arrives before await is still caught.
    pending[id] = answer
    try {
      socket.datagramSocket.send(request.encode(stunStack), server)
      // No answer within requestTimeout (5 s by default) becomes a TurnError with code 0; error
      // answers are returned, not thrown, so the caller can inspect them.
      val response = withTimeoutOrNull(requestTimeout) { answer.await() } ?: throw TurnError(0, "no answer from $server")
      return if (Message.isSuccessResponseType(response.messageType)) onSuccess(response) else response
    }
    finally {
      // Removed in every case, so a late answer to a timed-out request finds no entry and is
      // dropped.
      pending.remove(id)
    }
  }

  private fun onServerPacket(bytes: ByteArray) {
    // Runs on the socket's reader thread; bytes that don't decode as STUN are logged at debug
    // level and ignored.
    val message = try {
      Message.decode(bytes, 0, bytes.size)
    }
    catch (e: StunException) {
      logger.debug("not a STUN message from $server: ${e.message}")
      return
    }
    // A message that matches no pending transaction id is dropped.
    pending[TransactionID.toString(message.transactionID)]?.complete(message)
  }

  private val Message.isError: Boolean get() = Message.isErrorResponseType(messageType)

  private fun errorOf(response: Message): TurnError {
    // A response without an error code attribute gives code 0.
    val code = TurnAttributeCollector.getErrorCode(response) ?: 0
    return TurnError(code, "TURN request to $server failed with $code")
  }

  companion object {
    val logger: Logger = Logger.getInstance(TurnClient::class.java)

    /**
     * A refresh is due once less than a minute of lifetime is left; ChannelInfo and TurnAllocation
     * use this margin too.
     */
    internal const val REFRESH_MARGIN_MS = 60_000L
    private val KEEP_ALIVE_PERIOD = 30.seconds
    private const val CLIENT_TYPE = "TURN"
    private const val UDP: Byte = 17
    private const val UNAUTHORIZED = 401
    private const val STALE_NONCE = 438
    /**
     * The requested allocation lifetime, also used when an answer carries none.
     */
    private const val ALLOCATION_LIFETIME_S = 600
    private const val PERMISSION_LIFETIME_MS = 5 * 60 * 1000L
  }
}
