/*
 * Handles a successful ChannelBind response by fetching or creating the client's entry for this
 * channel number and peer, setting it ACTIVE and restarting its lifetime, then returning the
 * message unchanged.
 */
package com.intellij.platform.split.connection.network.turn

import com.intellij.platform.split.connection.network.turn.data.ChannelState
import java.net.InetSocketAddress
import org.ice4j.TransportAddress
import org.ice4j.message.Message

/** Marks the bound channel as active and refreshes its lifetime once ChannelBind succeeds. */
internal class TurnClientChannelBindRequest(
  private val client: TurnClient,
  private val channelNumber: Char,
  private val peerAddress: TransportAddress,
) : suspend (Message) -> Message {

  override suspend fun invoke(request: Message): Message {
    // The cast cannot fail because ice4j's TransportAddress extends InetSocketAddress.
    val channelInfo = client.getOrPutChannelInfo(channelNumber, peerAddress as InetSocketAddress)
    channelInfo.state.set(ChannelState.ACTIVE)
    channelInfo.updateChannelLifetimeFromNow()
    return request
  }
}
