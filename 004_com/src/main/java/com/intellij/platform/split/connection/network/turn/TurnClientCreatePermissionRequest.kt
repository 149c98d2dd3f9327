/*
 * Records a permission on the client for the peer given at construction once CreatePermission
 * succeeds, then passes the response through.
 */
package com.intellij.platform.split.connection.network.turn

import org.ice4j.TransportAddress
import org.ice4j.message.Message

/** Records the peer permission once CreatePermission succeeds. */
internal class TurnClientCreatePermissionRequest(
  private val client: TurnClient,
  private val transportPeerAddress: TransportAddress,
) : suspend (Message) -> Message {

  override suspend fun invoke(request: Message): Message {
    // The response's contents are never read here.
    client.updatePeerPermissions(transportPeerAddress)
    return request
  }
}
