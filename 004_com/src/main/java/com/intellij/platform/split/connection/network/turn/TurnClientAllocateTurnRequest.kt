package com.intellij.platform.split.connection.network.turn

import org.ice4j.message.Message

/** Activates the allocation described by a successful Allocate response. */
internal class TurnClientAllocateTurnRequest(
  private val client: TurnClient,
) : suspend (Message) -> Message {

  override suspend fun invoke(allocateWithAuthResponse: Message): Message {
    client.activateAllocationFromSuccessResponse(allocateWithAuthResponse)
    return allocateWithAuthResponse
  }
}
