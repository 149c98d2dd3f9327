/*
 * Wraps a native quiche configuration: the pointer is created once for the protocol version, and
 * each setter writes its options into that same native object.
 */
package com.intellij.platform.split.connection.network.quic

import com.intellij.platform.split.connection.network.quic.QuicheCommon.toNativeSize
import com.sun.jna.Pointer
import java.time.Duration

/** A quiche connection configuration. */
internal class QuicheConfig {
  val pointer: Pointer = Quiche.library.quiche_config_new(QUICHE_PROTOCOL_VERSION)

  fun setCommonSensibleOptions(idleTimeout: Duration) {
    // The idle timeout is handed to quiche in milliseconds.
    Quiche.library.quiche_config_set_max_idle_timeout(pointer, idleTimeout.toMillis())
    // Flow-control windows: 10 MiB for the whole connection, 1 MiB per bidirectional stream in
    // each direction, and at most 100 such streams.
    Quiche.library.quiche_config_set_initial_max_data(pointer, 10L * 1024 * 1024)
    Quiche.library.quiche_config_set_initial_max_stream_data_bidi_local(pointer, 1024L * 1024)
    Quiche.library.quiche_config_set_initial_max_stream_data_bidi_remote(pointer, 1024L * 1024)
    Quiche.library.quiche_config_set_initial_max_streams_bidi(pointer, 100)
  }

  /** Sets the ALPN protocols, in the wire format: each name after its length byte. */
  fun setSupportedProtocols(protocols: Array<String>) {
    // Each name becomes its length byte followed by its bytes; for example ["ab", "c"] gives 2,
    // 'a', 'b', 1, 'c'.
    val wire = protocols.flatMap { name -> listOf(name.length.toByte()) + name.toByteArray().toList() }.toByteArray()
    val result = Quiche.library.quiche_config_set_application_protos(pointer, wire, wire.size.toNativeSize())
    QuicheCommon.assertQuicheError("quiche_config_set_application_protos", result.toLong())
  }

  private companion object {
    const val QUICHE_PROTOCOL_VERSION = 0x00000001
  }
}
