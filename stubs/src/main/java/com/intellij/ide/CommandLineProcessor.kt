// Stand-in for the host platform's handler of a command line sent to the running program: a command
// whose first word is a registered starter's id goes to that starter.
package com.intellij.ide

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

class CommandLineProcessorResult(val future: Deferred<CliResult>)

object CommandLineProcessor {
  @JvmStatic
  suspend fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CommandLineProcessorResult {
    val starter = args.firstOrNull()?.findStarter()
    val result = if (starter != null && starter.canProcessExternalCommandLine()) starter.processExternalCommandLine(args, currentDirectory)
                 else CliResult(1, "no starter takes the command line: " + args.joinToString(" "))
    return CommandLineProcessorResult(CompletableDeferred(result))
  }
}
