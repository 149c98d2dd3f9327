package com.jetbrains.thinclient.reconnect.cache

import java.security.cert.X509Certificate
import org.bouncycastle.asn1.ASN1OctetString
import org.bouncycastle.asn1.ASN1Primitive
import org.bouncycastle.asn1.ASN1String

/** Reads what the host's certificate carries for the client. */
object ClientIdFactory {
  /** The text of the certificate's extension [oid]. */
  fun readExtension(certificate: X509Certificate, oid: String): String {
    // getExtensionValue gives the DER OCTET STRING that wraps the value, or null when there is no
    // such extension.
    val extension = certificate.getExtensionValue(oid) ?: throw IllegalArgumentException("the certificate has no extension $oid")
    val value = ASN1Primitive.fromByteArray(ASN1OctetString.getInstance(extension).octets)
    // Any ASN.1 type that is not a string, such as an integer, is refused.
    return (value as? ASN1String)?.string ?: throw IllegalArgumentException("extension $oid is not text")
  }
}
