package com.intellij.ide;

import com.intellij.idea.PluginRegistry;
import com.intellij.idea.Registration;
import org.junit.jupiter.api.Test;

import java.io.File;
import java.net.URLClassLoader;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertTrue;

class RegistrationsTest {
  @Test
  void everyClassInThePartsPluginXmlExistsAndHasTheRegisteredType() throws Exception {
    ClassLoader resources = new URLClassLoader(new java.net.URL[]{new File("src/main/resources").toURI().toURL()}, null);
    List<Registration> registrations = PluginRegistry.INSTANCE.load(resources);
    int checked = 0;
    for (Registration reg : registrations) {
      String className = reg.get("serviceImplementation");
      if (className == null) continue;
      // Loaded without initialising: these classes stop at their own empty string tables.
      Class<?> cls = Class.forName(className, false, getClass().getClassLoader());
      String type = reg.get("serviceInterface");
      if (type != null) {
        assertTrue(Class.forName(type, false, getClass().getClassLoader()).isAssignableFrom(cls), className);
      }
      checked++;
    }
    assertTrue(checked >= 2);
  }
}
