// Stand-in for the host platform's mod commands: the changes an intention or fix describes, run by an executor.
package com.intellij.modcommand

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project

/**
 * In this stub, commands name files by path strings, and an action context holds only the project
 * and offset. The platform's commands carry virtual files instead, and its context also holds the
 * file, selection and element.
 */
class ActionContext(val project: Project, val offset: Int)

sealed interface ModCommand {
  companion object {
    /** A command that only shows [message] as an error. */
    @JvmStatic
    fun error(message: String): ModCommand = ModDisplayMessage(message, ModDisplayMessage.MessageKind.ERROR)

    @JvmStatic
    fun nop(): ModCommand = ModNothing
  }
}

class ModCompositeCommand(private val list: List<ModCommand>) : ModCommand {
  fun commands(): List<ModCommand> = list
}

class ModDisplayMessage(val messageText: String, val kind: MessageKind) : ModCommand {
  enum class MessageKind { INFORMATION, ERROR }
}

object ModNothing : ModCommand
class ModUpdateSystemOptions(val options: Map<String, Any?>) : ModCommand
class ModShowConflicts(val conflicts: List<String>) : ModCommand
class ModEditOptions<T : Any>(val title: String, val optionsFactory: () -> T) : ModCommand
class ModChooseAction(val title: String, val actions: List<Any>) : ModCommand
class ModCopyToClipboard(val content: String) : ModCommand
class ModOpenUrl(val url: String) : ModCommand
class ModCreateFile(val path: String, val text: String) : ModCommand
class ModDeleteFile(val path: String) : ModCommand
class ModMoveFile(val path: String, val targetPath: String) : ModCommand
class ModHighlight(val path: String, val ranges: List<IntRange>) : ModCommand
class ModNavigate(val path: String, val offset: Int) : ModCommand
class ModStartRename(val path: String, val offset: Int) : ModCommand
class ModStartTemplate(val path: String, val offset: Int) : ModCommand
class ModUpdateFileText(val path: String, val oldText: String, val newText: String) : ModCommand
class ModUpdateReferences(val path: String, val oldText: String) : ModCommand

interface ModCommandExecutor {
  fun executeInteractively(context: ActionContext, command: ModCommand, editor: Editor?)

  fun executeInBatch(context: ActionContext, command: ModCommand): BatchExecutionResult

  /** What running a command in batch gave. */
  interface BatchExecutionResult {
    val message: String?
  }

  enum class Result : BatchExecutionResult {
    SUCCESS, NOTHING;

    override val message: String? get() = null
  }

  data class Error(override val message: String) : BatchExecutionResult
}
