// Stand-in for the host platform's start: runs the application starter registered under the id given
// as the first argument, the way the platform calls one (premain, then start; a starter that runs in
// `main` is then handed the external command line with all the arguments, as a running host would be:
// a modern starter's `start` takes the arguments itself). A starter that fails is reported in one line,
// and the exit code is 1.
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
  val code = try {
    run(entry, args.toList())
  }
  catch (t: Throwable) {
    System.err.println("start: starter '${entry["id"]}' (${entry["implementation"]}) failed: ${describe(t)}")
    1
  }
  exitProcess(code)
}

private fun run(entry: Registration, argList: List<String>): Int {
  val starter = PluginRegistry.instantiate(entry["implementation"]!!) as ApplicationStarter
  starter.premain(argList)
  return runBlocking {
    if (starter is ModernApplicationStarter) starter.start(argList) else starter.main(argList)
    if (starter is ModernApplicationStarter || !starter.canProcessExternalCommandLine()) return@runBlocking 0
    val result = starter.processExternalCommandLine(argList, System.getProperty("user.dir"))
    result.message?.let { println(it) }
    result.exitCode
  }
}

/** The exception and its causes on one line, with the program's own code where the last of them was thrown. */
internal fun describe(t: Throwable): String {
  val chain = generateSequence(t) { it.cause }.toList()
  val origin = chain.last().stackTrace.firstOrNull { f -> listOf("java.", "jdk.", "kotlin.").none { f.className.startsWith(it) } }
  return chain.joinToString(", caused by ") + (origin?.let { " (at $it)" } ?: "")
}
