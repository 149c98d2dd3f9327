package com.intellij.cwm.guest

import com.intellij.idea.PluginRegistry
import com.intellij.openapi.application.ApplicationManager
import com.jetbrains.thinclient.connection.handler.ConnectionStateHandler
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.io.File
import java.net.URLClassLoader

class PluginXmlTest {
  @Test
  fun `every class registered in the part's plugin xml exists and has the registered type`() {
    val own = PluginRegistry.load(URLClassLoader(arrayOf(File("target/classes").toURI().toURL()), null))
    val services = own.filter { it["serviceImplementation"] != null }
    assertEquals(1, services.size)
    for (registration in services) {
      val implementation = Class.forName(registration["serviceImplementation"], false, javaClass.classLoader)
      val type = Class.forName(registration["serviceInterface"] ?: registration["serviceImplementation"], false, javaClass.classLoader)
      assertTrue(type.isAssignableFrom(implementation), "$implementation is not a $type")
    }
  }

  @Test
  fun `the guest's connection handler is created from its registration and stops at its own string table`() {
    val error = assertThrows<ExceptionInInitializerError> { ApplicationManager.getApplication().getService(ConnectionStateHandler::class.java) }
    assertTrue(error.cause is StringIndexOutOfBoundsException, "$error")
  }
}
