/*
 * Loads the registrations that PluginRegistry finds under src/main/resources and checks that each
 * named class loads and, where an expected type can be worked out, is assignable to it.
 */
package com.jetbrains.rdserver

import com.intellij.idea.PluginRegistry
import com.intellij.notification.NotificationRouter
import com.jetbrains.rdserver.ui.converters.RdConverter
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.io.File
import java.net.URLClassLoader

class RegistrationsTest {
  private val typesByTag = mapOf("notificationRouter" to NotificationRouter::class.java, "rdConverter" to RdConverter::class.java)

  @Test
  fun `every class in the part's plugin xml exists and has the registered type`() {
    // With a null parent the loader does not fall back to the test classpath, so only this part's
    // resources are read.
    val resources = URLClassLoader(arrayOf(File("src/main/resources").toURI().toURL()), null)
    val checked = PluginRegistry.load(resources).mapNotNull { reg ->
      val className = reg["serviceImplementation"] ?: reg["implementation"] ?: reg["implementationClass"] ?: reg["class"] ?: reg["interface"]
                      ?: return@mapNotNull null
      // Loaded without initialising: several of these classes stop at their own empty string tables.
      val cls = Class.forName(className, false, javaClass.classLoader)
      // The expected type comes from serviceInterface or topic, else from the element's tag via
      // typesByTag; entries with neither are only checked to load.
      val type = (reg["serviceInterface"] ?: reg["topic"])?.let { Class.forName(it, false, javaClass.classLoader) } ?: typesByTag[reg.tag]
      if (type != null) assertTrue(type.isAssignableFrom(cls), "$className is not a ${type.name}")
      cls
    }
    // A floor of 15 keeps the test from passing when the loader finds nothing, which every
    // per-entry check would allow.
    assertTrue(checked.size >= 15)
  }
}
