// Stand-in for the rd framework's scheduler: runs queued actions on its thread (or at once).
package com.jetbrains.rd.util.reactive

interface IScheduler {
  fun queue(action: () -> Unit)

  /** Whether the caller runs on this scheduler's thread. */
  val isActive: Boolean
}
