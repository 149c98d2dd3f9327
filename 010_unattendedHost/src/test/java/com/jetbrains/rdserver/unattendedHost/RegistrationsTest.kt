package com.jetbrains.rdserver.unattendedHost

import com.intellij.idea.PluginRegistry
import com.intellij.openapi.application.ApplicationStarter
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.io.File
import java.net.URLClassLoader

class RegistrationsTest {
  @Test
  fun `every class in the part's plugin xml exists and has the registered type`() {
    val resources = URLClassLoader(arrayOf(File("src/main/resources").toURI().toURL()), null)
    val registrations = PluginRegistry.load(resources)
    val checked = registrations.mapNotNull { reg ->
      val (className, type) = when (reg.tag) {
        "appStarter" -> reg["implementation"] to ApplicationStarter::class.java
        "applicationService" -> reg["serviceImplementation"] to Any::class.java
        "listener" -> reg["class"] to Class.forName(reg["topic"]!!, false, javaClass.classLoader)
        else -> return@mapNotNull null
      }
      // Loaded without initialising: several of these classes stop at their own empty string tables.
      val cls = Class.forName(className!!, false, javaClass.classLoader)
      assertTrue(type.isAssignableFrom(cls), "$className is not a ${type.name}")
      reg.tag
    }
    assertEquals(listOf("appStarter", "applicationService", "listener"), checked.distinct().sorted())
  }
}
