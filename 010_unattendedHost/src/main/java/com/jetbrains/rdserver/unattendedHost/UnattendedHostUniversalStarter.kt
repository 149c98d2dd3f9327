/*
 * Runs the IDE as an unattended host by handing startup to another starter. Arguments lose their
 * first entry and remote-dev options, and the first remaining argument chooses the delegate.
 * Premain and start each run the shared unattended setup first; start then calls a subclass hook
 * and, for a non-modern delegate, runs its main on a dispatcher matching its required modality.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.ide.CliResult
import com.intellij.ide.CommandLineProcessor
import com.intellij.ide.findStarter
import com.intellij.idea.IdeStarter
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ApplicationStarter
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.ModernApplicationStarter
import com.intellij.openapi.application.asContextElement
import com.jetbrains.rdserver.ports.ServerDefaults
import com.jetbrains.rdserver.ports.ServerPort
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.EmptyCoroutineContext

internal open class UnattendedHostUniversalStarter: ModernApplicationStarter() {
  open val defaultPort: ServerPort = ServerDefaults.UNATTENDED_HOST

  /**
   * For example, [cmd, a, b] becomes [a, b], minus any remote-dev arguments.
   */
  private fun getCleanedArguments(args: List<String>): List<String> =
    UnattendedStarterUtil.stripRemoteDevArguments(args.drop(1)).toList()

  /**
   * Falls back to IdeStarter when no argument is left or the first names no starter.
   */
  private fun getDelegateStarter(args: List<String>): ApplicationStarter =
    args.getOrNull(0)?.findStarter() ?: IdeStarter()

  override fun premain(args: List<String>) {
    UnattendedStarterUtil.premain()
    val strippedArgs = getCleanedArguments(args)
    getDelegateStarter(strippedArgs).premain(strippedArgs)
  }

  // Hook that runs before the delegate starter is started.
  open suspend fun beforeDelegatingInStart(args: List<String>) { }

  override suspend fun start(args: List<String>) {
    // Gets the arguments before remote-dev ones are stripped.
    UnattendedStarterUtil.start(defaultPort, args.drop(1))
    val strippedArgs = getCleanedArguments(args)

    beforeDelegatingInStart(strippedArgs)

    val delegateStarter = getDelegateStarter(strippedArgs)
    if (delegateStarter is ModernApplicationStarter) {
      delegateStarter.start(strippedArgs)
    } else {
      // Off the EDT, on the EDT under any modality, or on the EDT by default.
      val coroutineContext = when (delegateStarter.requiredModality) {
        ApplicationStarter.NOT_IN_EDT -> EmptyCoroutineContext
        ApplicationStarter.ANY_MODALITY -> Dispatchers.EDT + ModalityState.any().asContextElement()
        else -> Dispatchers.EDT
      }
      withContext(coroutineContext) {
        delegateStarter.main(strippedArgs)
      }
    }
  }

  override val isHeadless: Boolean = false

  override fun canProcessExternalCommandLine(): Boolean = true

  override suspend fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CliResult {
    val cleanedArgs = getCleanedArguments(args)
    // External command lines are cleaned the same way, and this suspends until the result future
    // completes.
    val resultFuture = CommandLineProcessor.processExternalCommandLine(cleanedArgs, currentDirectory)

    return resultFuture.future.await()
  }
}
