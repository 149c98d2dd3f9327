package com.jetbrains.rd.platform.codeWithMe.cef

import org.cef.network.CefPostData
import org.cef.network.CefPostDataElement
import java.io.ByteArrayOutputStream
import java.util.Vector

/** The body of a request as one array of bytes; null when there is none. */
fun CefPostData?.asByteArray(): ByteArray? {
  if (this == null) return null
  // getElements fills the vector it is given.
  val elements = Vector<CefPostDataElement>().also(::getElements)
  val out = ByteArrayOutputStream()
  for (element in elements) {
    val bytes = ByteArray(element.bytesCount)
    // Writes only the byte count getBytes reports, so a short copy adds no zero padding; elements
    // are joined in order.
    out.write(bytes, 0, element.getBytes(bytes.size, bytes))
  }
  // With no elements this is an empty array, not null.
  return out.toByteArray()
}
