// Stand-in for the host platform's restarter: keeps the arguments a restart would pass to the main application.
package com.intellij.util

object Restarter {
  @Volatile
  private var mainAppArgs: List<String> = emptyList()

  @JvmStatic
  fun setMainAppArgs(args: List<String>) {
    mainAppArgs = args.toList()
  }
}
