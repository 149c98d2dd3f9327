// Stand-in for the host platform's write command: the change runs at once, on the caller's thread (the
// stand-in has no write lock to take and records no command of its own).
package com.intellij.openapi.command

import com.intellij.openapi.project.Project

object WriteCommandAction {
  class Builder internal constructor() {
    fun <E : Throwable> run(action: () -> Unit) = action()
  }

  @JvmStatic
  fun writeCommandAction(project: Project?): Builder = Builder()

  @JvmStatic
  fun runWriteCommandAction(project: Project?, runnable: Runnable) = runnable.run()
}
