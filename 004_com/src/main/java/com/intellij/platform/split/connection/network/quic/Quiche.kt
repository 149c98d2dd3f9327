package com.intellij.platform.split.connection.network.quic

import com.jetbrains.quiche.stubs.QuicheLibrary
import com.sun.jna.Native

/** The native quiche library, loaded on first use. */
internal object Quiche {
  /**
   * lazy is synchronized, so the library loads once. A missing library fails at the first access.
   */
  val library: QuicheLibrary by lazy { Native.load("quiche", QuicheLibrary::class.java) }
}
