// Stand-in for the host platform's start: runs the application starter registered under the id given
// as the first argument, the way the platform calls one (premain, start, then the external command
// line with the remaining arguments).
@file:JvmName("Main")
package com.intellij.idea

import com.intellij.openapi.application.ApplicationStarter
import com.intellij.openapi.application.ModernApplicationStarter
import kotlinx.coroutines.runBlocking
import kotlin.system.exitProcess

fun main(args: Array<String>) {
  val starters = PluginRegistry.all("appStarter")
  val entry = starters.firstOrNull { it["id"] == args.firstOrNull() }
  if (entry == null) {
    System.err.println("usage: start <starter id> [arguments]")
    System.err.println("known starter ids: " + starters.mapNotNull { it["id"] }.ifEmpty { listOf("(none)") }.joinToString(", "))
    exitProcess(2)
  }
  val starter = PluginRegistry.instantiate(entry["implementation"]!!) as ApplicationStarter
  val argList = args.toList()
  starter.premain(argList)
  val code = runBlocking {
    if (starter is ModernApplicationStarter) starter.start(argList) else starter.main(argList)
    if (!starter.canProcessExternalCommandLine()) return@runBlocking 0
    val result = starter.processExternalCommandLine(argList.drop(1), System.getProperty("user.dir"))
    result.message?.let { println(it) }
    result.returnCode
  }
  exitProcess(code)
}
