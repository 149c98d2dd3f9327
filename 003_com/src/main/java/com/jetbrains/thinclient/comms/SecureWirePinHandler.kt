package com.jetbrains.thinclient.comms

import java.security.MessageDigest

/** Pins the certificate the host shows: its digest is kept. */
class SecureWirePinHandler {
  @Volatile
  private var pinned: ByteArray? = null

  fun handlePin(certificate: ByteArray) {
    // Only the SHA-256 digest is kept, and a later pin replaces an earlier one.
    pinned = MessageDigest.getInstance("SHA-256").digest(certificate)
  }
}
