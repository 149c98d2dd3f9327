/*
 * Checks JSON serialization of the connection config classes with the default Json. A full
 * ConnectionConfig must survive a round trip. ConnectionSpec must reject a missing required field,
 * while omitted optional ones take their defaults.
 */
package com.jetbrains.codeWithMe.config

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.net.URI

class ConfigSerializationTest {
  @Test
  fun `a connection config is written as JSON and read back`() {
    val config = ConnectionConfig(
      name = "session",
      primaryUri = URI("tcp://127.0.0.1:5990"),
      secondaryUri = URI("https://127.0.0.1/join?id=1"),
      credentials = Credentials("user"),
      capabilities = setOf(Permission("edit")),
      participants = listOf(ParticipantEntry("guest", setOf(Permission("read")))),
      metadata = Metadata(mapOf("k" to "v")),
    )
    val json = Json.encodeToString(config)
    assertEquals(config, Json.decodeFromString<ConnectionConfig>(json))
    // URIs are written as plain JSON strings, not as objects.
    assertEquals(true, json.contains("\"primaryUri\":\"tcp://127.0.0.1:5990\""))
  }

  @Test
  fun `a connection spec needs its required fields, the optional ones fall back to their defaults`() {
    val endpoint = """{"host":"127.0.0.1","port":5990}"""
    // compressed and fallbacks are left out, so they must come back as false and null.
    val spec = Json.decodeFromString<ConnectionSpec>("""{"name":"n","host":"h","role":"CLIENT","source":$endpoint,"target":$endpoint}""")
    assertEquals(Role.CLIENT, spec.role)
    assertEquals(false, spec.compressed)
    assertNull(spec.fallbacks)
    assertThrows<SerializationException> {
      // The same spec without host fails to decode.
      Json.decodeFromString<ConnectionSpec>("""{"name":"n","role":"CLIENT","source":$endpoint,"target":$endpoint}""")
    }
  }
}
