// Stand-in for the host platform's language console: a console with an input editor below its output.
package com.intellij.execution.console

import com.intellij.execution.impl.ConsoleViewImpl
import com.intellij.openapi.editor.Editor

open class LanguageConsoleImpl(editor: Editor?, val consoleEditor: Editor) : ConsoleViewImpl(editor)
