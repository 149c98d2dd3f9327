// Stand-in for the host platform's lookup of application starters by their registered id.
package com.intellij.ide

import com.intellij.idea.PluginRegistry
import com.intellij.openapi.application.ApplicationStarter

/** The starter registered under this id, newly created; null when none is. */
fun String.findStarter(): ApplicationStarter? =
  PluginRegistry.all("appStarter").firstOrNull { it["id"] == this }?.let { PluginRegistry.instantiate(it["implementation"]!!) as ApplicationStarter }

/** The id the starter's class is registered under. */
fun getCommandNameFromExtension(starter: ApplicationStarter): String? =
  PluginRegistry.all("appStarter").firstOrNull { it["implementation"] == starter.javaClass.name }?.get("id")
