package com.jetbrains.rd.platform.codeWithMe.util

/** Thread helpers of the connection layer. */
object ThreadUtil {
  /** Interrupts [thread] and waits a little for it to end. */
  fun gracefullyJoinThread(thread: Thread, timeoutMs: Long = 1000) {
    // A thread joining itself would wait the full timeout, so that case returns at once without
    // interrupting.
    if (thread === Thread.currentThread()) return
    thread.interrupt()
    // A timeout of 0 waits forever, and a negative one throws IllegalArgumentException.
    thread.join(timeoutMs)
  }
}
