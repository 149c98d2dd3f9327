/*
 * Static helpers that read attributes out of ice4j STUN and TURN answers. Each getter looks an
 * attribute up by its type and narrows it with a safe cast, so a missing attribute, or one of
 * another class, gives null. getMappedAddress is the exception: it throws IllegalArgumentException
 * instead. Both address getters go through xorAddress, which decodes the address with the
 * message's own transaction id.
 */
package com.intellij.platform.split.connection.network.turn.attribute

import org.ice4j.TransportAddress
import org.ice4j.attribute.Attribute
import org.ice4j.attribute.ErrorCodeAttribute
import org.ice4j.attribute.LifetimeAttribute
import org.ice4j.attribute.NonceAttribute
import org.ice4j.attribute.RealmAttribute
import org.ice4j.attribute.XorMappedAddressAttribute
import org.ice4j.message.Message

/** Reads the attributes of STUN and TURN answers. */
object TurnAttributeCollector {
  /**
   * Callers can rely on a non-null result; an answer without XOR-MAPPED-ADDRESS fails with the
   * message in the exception text.
   */
  fun getMappedAddress(message: Message): TransportAddress =
    xorAddress(message, Attribute.XOR_MAPPED_ADDRESS) ?: throw IllegalArgumentException("no mapped address in $message")

  fun getRelayedAddress(message: Message): TransportAddress? = xorAddress(message, Attribute.XOR_RELAYED_ADDRESS)

  fun getLifetime(message: Message): Int? = (message.getAttribute(Attribute.LIFETIME) as? LifetimeAttribute)?.lifetime

  /**
   * The chain's final .code turns the attribute's Char-typed code into its Int value; a missing
   * attribute gives null rather than 0.
   */
  fun getErrorCode(message: Message): Int? = (message.getAttribute(Attribute.ERROR_CODE) as? ErrorCodeAttribute)?.errorCode?.code

  fun getRealm(message: Message): ByteArray? = (message.getAttribute(Attribute.REALM) as? RealmAttribute)?.realm

  fun getNonce(message: Message): ByteArray? = (message.getAttribute(Attribute.NONCE) as? NonceAttribute)?.nonce

  /**
   * An XOR address attribute can only be read back with the transaction id of the message that
   * carries it, so the id is taken from that same message.
   */
  private fun xorAddress(message: Message, type: Char): TransportAddress? =
    (message.getAttribute(type) as? XorMappedAddressAttribute)?.getAddress(message.transactionID)
}
