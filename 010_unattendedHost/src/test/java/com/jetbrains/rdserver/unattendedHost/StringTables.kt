package com.jetbrains.rdserver.unattendedHost

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertInstanceOf

/** Checks that [error] is [tableOwner]'s class init failing on its empty string table. */
fun assertStopsAtStringTable(error: Throwable, tableOwner: Class<*>) {
  assertInstanceOf(ExceptionInInitializerError::class.java, error)
  assertInstanceOf(StringIndexOutOfBoundsException::class.java, error.cause)
  // The first com.jetbrains frame of the cause must be tableOwner's; dropping the '$' suffix maps
  // nested classes to it.
  assertEquals(tableOwner.name, error.cause!!.stackTrace.first { it.className.startsWith("com.jetbrains") }.className.substringBefore('$'))
}
