// Stand-in for the rd platform's tree walk.
package com.jetbrains.rd.platform.util

object TreeTraverse {
  /** The root and its descendants, depth first, parents before children. */
  fun <T> descendantsDfs(root: T, children: (T) -> Sequence<T>): Sequence<T> = sequence {
    yield(root)
    children(root).forEach { yieldAll(descendantsDfs(it, children)) }
  }

  /** The node and its ancestors, up to the root. */
  fun <T : Any> pathToRoot(node: T, parent: (T) -> T?): Sequence<T> = generateSequence(node, parent)
}
