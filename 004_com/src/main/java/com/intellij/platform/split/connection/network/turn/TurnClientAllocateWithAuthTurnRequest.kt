package com.intellij.platform.split.connection.network.turn

import org.ice4j.message.Message

/** Activates the allocation described by a successful authenticated Allocate response. */
internal class TurnClientAllocateWithAuthTurnRequest(
  private val client: TurnClient,
) : suspend (Message) -> Message {

  override suspend fun invoke(allocateWithAuthResponse: Message): Message {
    client.activateAllocationFromSuccessResponse(allocateWithAuthResponse)
    return allocateWithAuthResponse
  }
}
