/*
 * Builds a STUN or TURN request around a freshly made transaction id. The caller's lambda gets the
 * id and builds the request, then the id is written onto the request, and a trace line names the
 * client type and id.
 */
package com.intellij.platform.split.connection.network.turn.message.request

import com.intellij.openapi.diagnostic.Logger
import org.ice4j.message.Request
import org.ice4j.stack.TransactionID

/** Makes a STUN or TURN request with a new transaction id. */
object TurnRequestCreator {
  private val logger = Logger.getInstance(TurnRequestCreator::class.java)

  fun create(clientType: String, createRequest: (TransactionID) -> Request): Request {
    val transactionId = TransactionID.createNewTransactionID()
    val request = createRequest(transactionId)
    // Setting the id after the lambda runs makes the request carry this id whatever id the lambda
    // gave it.
    request.setTransactionID(transactionId.bytes)
    // The guard skips building the log string unless trace logging is on.
    if (logger.isTraceEnabled) logger.trace("$clientType request $transactionId")
    return request
  }
}
