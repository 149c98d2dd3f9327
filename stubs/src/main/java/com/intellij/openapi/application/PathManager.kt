// Stand-in for the host platform's install, config and system folders (system properties
// `idea.home.path`, `idea.config.path`, `idea.system.path`; by default the current folder and
// `config`, `system` under the home).
package com.intellij.openapi.application

import java.nio.file.Path

object PathManager {
  @JvmStatic
  fun getHomePath(): String = System.getProperty("idea.home.path") ?: System.getProperty("user.dir")

  /** The log folder: system property `idea.log.path`, by default `log` under the system folder. */
  @JvmStatic
  fun getLogDir(): Path = Path.of(System.getProperty("idea.log.path") ?: getSystemDir().resolve("log").toString())

  @JvmStatic
  fun getLogPath(): String = getLogDir().toString()

  @JvmStatic
  fun getConfigDir(): Path = Path.of(System.getProperty("idea.config.path") ?: Path.of(getHomePath(), "config").toString())

  /** The config folder the program was started with. */
  @JvmStatic
  fun getOriginalConfigDir(): Path = getConfigDir()

  @JvmStatic
  fun getSystemDir(): Path = Path.of(System.getProperty("idea.system.path") ?: Path.of(getHomePath(), "system").toString())
}
