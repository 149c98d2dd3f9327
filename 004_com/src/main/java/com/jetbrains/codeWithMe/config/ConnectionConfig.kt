/*
 * Holds a serializable connection setup: a name, two URIs, a set of permissions, a list of
 * participants, and optional display name, credentials, session, number and metadata.
 */
package com.jetbrains.codeWithMe.config

import java.net.URI
import kotlinx.serialization.Serializable

/**
 * The URIs go through URISerializer because kotlinx.serialization has no built-in serializer for
 * java.net.URI, and fields with defaults may be left out when decoding.
 */
@Serializable
data class ConnectionConfig(
  val name: String,
  val displayName: String? = null,
  @Serializable(URISerializer::class)
  val primaryUri: URI,
  @Serializable(URISerializer::class)
  val secondaryUri: URI,
  val credentials: Credentials? = null,
  val capabilities: Set<Permission>,
  val sessionId: String? = null,
  val participants: List<ParticipantEntry>,
  val number: Int? = null,
  val metadata: Metadata? = null
)
