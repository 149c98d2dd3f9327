// Stand-in for the host platform's tree helpers.
package com.intellij.util.ui.tree

import com.intellij.ui.tree.TreeVisitor
import com.intellij.ui.tree.walkTree
import org.jetbrains.concurrency.Promise
import org.jetbrains.concurrency.Promises
import javax.swing.JTree
import javax.swing.tree.TreePath

object TreeUtil {
  /** The stand-in tree keeps Swing's own key bindings. */
  @JvmStatic
  fun installActions(tree: JTree) {}

  /** Expands the tree down to the path where [visitor] stops and gives it; rejected if it never stops. */
  @JvmStatic
  fun promiseMakeVisible(tree: JTree, visitor: TreeVisitor): Promise<TreePath> {
    // Settled at once; the platform's may settle later.
    val path = walkTree(tree.model, visitor) ?: return Promises.rejectedPromise(NoSuchElementException("no node was found"))
    tree.makeVisible(path)
    return Promises.resolvedPromise(path)
  }

  @JvmStatic
  fun selectPath(tree: JTree, path: TreePath) {
    tree.selectionPath = path
    tree.scrollPathToVisible(path)
  }
}
