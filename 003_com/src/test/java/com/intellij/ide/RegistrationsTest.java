/*
 * Reads the registrations that PluginRegistry loads from src/main/resources, and checks that each
 * named class loads and is a subtype of the type it is registered as. Services name both;
 * extensions under known tags take their type from EXTENSION_TYPES; actions must be AnAction, and
 * listeners their topic. Registrations with no class are skipped.
 */
package com.intellij.ide;

import com.intellij.idea.PluginRegistry;
import com.intellij.idea.Registration;
import com.intellij.ide.logsUploader.LogProvider;
import com.intellij.openapi.actionSystem.AnAction;
import com.jetbrains.rdclient.protocol.FrontendProtocolInitializer;
import fleet.rpc.client.RpcInterceptor;
import org.junit.jupiter.api.Test;

import java.io.File;
import java.net.URLClassLoader;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertTrue;

class RegistrationsTest {
  // The types that the host asks of extensions registered under these tags.
  private static final Map<String, Class<?>> EXTENSION_TYPES = Map.of(
    "frontendProtocolInitializer", FrontendProtocolInitializer.class,
    "logProvider", LogProvider.class,
    "rpcInterceptor", RpcInterceptor.class);

  @Test
  void everyClassInThePartsPluginXmlExistsAndHasTheRegisteredType() throws Exception {
    // The null parent restricts resource lookup to that directory, so only this module's
    // descriptors are read.
    ClassLoader resources = new URLClassLoader(new java.net.URL[]{new File("src/main/resources").toURI().toURL()}, null);
    List<Registration> registrations = PluginRegistry.INSTANCE.load(resources);
    int checked = 0;
    for (Registration reg : registrations) {
      String className = reg.get("serviceImplementation");
      String type = reg.get("serviceInterface");
      if (className == null) {
        className = reg.get("implementation");
        Class<?> extensionType = EXTENSION_TYPES.get(reg.getTag());
        // Extension tags missing from the map leave type null: the class must still load, but its
        // type goes unchecked.
        type = extensionType == null ? null : extensionType.getName();
      }
      if (className == null && reg.getTag().equals("action")) {
        className = reg.get("class");
        type = AnAction.class.getName();
      }
      if (className == null && reg.getTag().equals("listener")) {
        className = reg.get("class");
        type = reg.get("topic");
      }
      if (className == null) continue;
      // Loaded without initialising: many of these classes stop at their own empty string tables.
      Class<?> cls = Class.forName(className, false, getClass().getClassLoader());
      if (type != null) {
        assertTrue(Class.forName(type, false, getClass().getClassLoader()).isAssignableFrom(cls), className + " is not a " + type);
      }
      checked++;
    }
    // Stops the test from passing vacuously, for example when the relative resources path doesn't
    // resolve from the working directory.
    assertTrue(checked >= 20);
  }
}
