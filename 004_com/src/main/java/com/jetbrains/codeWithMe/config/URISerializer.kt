/*
 * Serializes a java.net.URI as a plain string primitive. Encoding writes URI.toString(). Decoding
 * parses the string with the URI constructor, so malformed text fails with URISyntaxException
 * instead of giving a value.
 */
package com.jetbrains.codeWithMe.config

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.net.URI

/** Writes a [URI] as its string form. */
object URISerializer : KSerializer<URI> {
  /**
   * The descriptor is a STRING primitive, so formats write the URI as a bare string, not an
   * object.
   */
  override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("java.net.URI", PrimitiveKind.STRING)

  override fun serialize(encoder: Encoder, value: URI) = encoder.encodeString(value.toString())

  override fun deserialize(decoder: Decoder): URI = URI(decoder.decodeString())
}
