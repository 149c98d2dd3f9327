package com.intellij.cwm.plugin.common.users

/** Marks the following requests that the local user makes, so that their echo is not taken for a remote one. */
object UserRequestFollowingCookie {
  /**
   * A per-thread counter rather than a flag, so nested blocks stay local until the outermost one
   * ends.
   */
  private val depth = ThreadLocal.withInitial { 0 }

  val isLocalChange: Boolean
    get() = depth.get() > 0

  fun <T> using(action: () -> T): T {
    depth.set(depth.get() + 1)
    try {
      return action()
    }
    finally {
      // In finally, so a failing action still undoes its own count.
      depth.set(depth.get() - 1)
    }
  }
}
