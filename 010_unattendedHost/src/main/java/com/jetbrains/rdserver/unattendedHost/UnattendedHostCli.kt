package com.jetbrains.rdserver.unattendedHost

import com.intellij.ide.CliResult
import org.apache.commons.cli.HelpFormatter
import org.apache.commons.cli.Option
import org.apache.commons.cli.Options
import java.io.PrintWriter

/** An option's value and, when the value was not given but found out, the note that says so. */
data class OptionWithError(val value: String, val error: String? = null)

/** The options the unattended host starter reads: `-p` the port and `-l` the local address to listen on. */
fun buildNoLobbyStarterCliOptions(): Options = Options()
  .addOption(Option.builder("p").hasArg().argName("port").build())
  .addOption(Option.builder("l").hasArg().argName("address").build())

/** Prints [message] and the usage of [options] to standard error, and returns the failed result. */
fun printHelpAndExitWithError(message: String, options: Options): CliResult {
  System.err.println(message)
  PrintWriter(System.err, true).use { out ->
    HelpFormatter().printHelp(out, HelpFormatter.DEFAULT_WIDTH, UnattendedHostStarter.canonicalCommandName, null, options,
                              HelpFormatter.DEFAULT_LEFT_PAD, HelpFormatter.DEFAULT_DESC_PAD, null, true)
  }
  /**
   * Exit code 1 with the message, so the calling command line sees the failure.
   */
  return CliResult(1, message)
}

/** Prints the links a client joins with, framed, with the notes on the parameters that were guessed. */
fun prettyPrintLinks(directLink: String, sshLink: String?, gatewayLink: String?, parametersWithErrors: List<String>) {
  // Null links are left out and the notes follow the links; directLink keeps the list from ever
  // being empty.
  val lines = listOfNotNull(directLink, sshLink, gatewayLink) + parametersWithErrors
  // Four wider than the longest line, for "* " and " *": a 10-character line gets a rule of 14
  // stars.
  val rule = "*".repeat(lines.maxOf { it.length } + 4)
  println(rule)
  // Padding to the rule's width minus four makes every closing star land in the same column.
  lines.forEach { println("* " + it.padEnd(rule.length - 4) + " *") }
  println(rule)
}

/** The address the current SSH session reached this machine at. */
fun getSshHostAddress(): String =
  System.getenv("SSH_CONNECTION")?.split(' ')?.getOrNull(2) ?: error("not in an SSH session")

fun getUserName(): String =
  System.getProperty("user.name")?.takeIf { it.isNotBlank() } ?: error("the user name is not known")
