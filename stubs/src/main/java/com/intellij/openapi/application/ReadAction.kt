// Stand-in for the host platform's non-blocking read actions: the task runs on the given executor unless
// it has expired, and its result goes to the UI-thread callback.
package com.intellij.openapi.application

import com.intellij.openapi.project.Project
import java.util.concurrent.Executor
import java.util.concurrent.Future
import java.util.concurrent.FutureTask
import javax.swing.SwingUtilities

object ReadAction {
  @JvmStatic
  fun <T> nonBlocking(task: () -> T): NonBlockingReadAction<T> = NonBlockingReadAction(task)
}

class NonBlockingReadAction<T> internal constructor(private val task: () -> T) {
  private var expired: () -> Boolean = { false }
  private var finish: ((T) -> Unit)? = null

  fun expireWhen(condition: () -> Boolean): NonBlockingReadAction<T> = apply { expired = condition }

  /**
   * Unlike the platform, this waits for no document commit.
   */
  fun withDocumentsCommitted(project: Project): NonBlockingReadAction<T> = this

  fun finishOnUiThread(modality: ModalityState, onFinish: (T) -> Unit): NonBlockingReadAction<T> = apply { finish = onFinish }

  fun submit(executor: Executor): Future<*> = FutureTask {
    if (expired()) return@FutureTask
    val result = task()
    finish?.let { f -> if (!expired()) SwingUtilities.invokeLater { f(result) } }
  }.also(executor::execute)
}
