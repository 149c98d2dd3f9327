// Stand-in for the rd framework's scheduler: runs queued actions on its thread.
package com.jetbrains.rd.util.reactive

interface IScheduler {
  fun queue(action: () -> Unit)
}
