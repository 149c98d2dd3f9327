package com.jetbrains.thinclient.reconnect.certificates

import com.intellij.platform.split.connection.Y.t
import com.intellij.platform.split.connection.model.WireCertificateInfo
import java.security.cert.X509Certificate

/** The certificate the host showed on this wire, and what it tells. */
fun t.getCertificate(): Pair<WireCertificateInfo, X509Certificate> {
  // A missing certificate throws rather than returning null, so callers always get both parts of
  // the pair.
  val certificate = peerCertificate ?: throw IllegalStateException("the host showed no certificate on ${getName()}")
  return WireCertificateInfo.of(certificate) to certificate
}
