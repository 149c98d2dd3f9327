package com.intellij.platform.split.connection.model

import java.security.cert.X509Certificate
import org.bouncycastle.asn1.ASN1ObjectIdentifier

/** What the host's certificate tells of the connection: its flags ([Z]) and the host it names ([Y]). */
class WireCertificateInfo(private val flags: Int, private val subject: String) {
  /** Whether the certificate carries [flag] (1: the host is unattended). */
  fun Z(flag: Int): Boolean = flags and flag != 0

  /**
   * The subject in RFC 2253 form when built by of().
   */
  fun Y(): String = subject

  companion object {
    /** The extension of the host's certificate that carries the address of its floating licence server. */
    private val flsUrlOid = ASN1ObjectIdentifier("2.25.222917373208925906064981566926390339412")

    /**
     * Returns the same identifier instance on every call.
     */
    fun getFlsUrlOid(): ASN1ObjectIdentifier = flsUrlOid

    /**
     * Built with flags 0, so Z(flag) is false for every flag on an instance made here. Only the
     * subject comes from the certificate.
     */
    fun of(certificate: X509Certificate): WireCertificateInfo = WireCertificateInfo(0, certificate.subjectX500Principal.name)
  }
}
