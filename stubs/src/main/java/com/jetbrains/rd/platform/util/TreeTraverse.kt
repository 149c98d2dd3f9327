// Stand-in for the rd platform's tree walk.
package com.jetbrains.rd.platform.util

object TreeTraverse {
  /** The root and its descendants, depth first, parents before children. */
  fun <T> descendantsDfs(root: T, children: (T) -> Sequence<T>): Sequence<T> = sequence {
    yield(root)
    children(root).forEach { yieldAll(descendantsDfs(it, children)) }
  }
}
