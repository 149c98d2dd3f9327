// Stand-in for the host platform's build descriptors and file navigation of build messages.
package com.intellij.build

import com.intellij.pom.Navigatable

interface BuildDescriptor {
  val id: Any
  val title: String
  val workingDir: String
  val startTime: Long
}

open class DefaultBuildDescriptor(
  override val id: Any,
  override val title: String,
  override val workingDir: String,
  override val startTime: Long,
) : BuildDescriptor {
  var isActivateToolWindowWhenAdded: Boolean = false
  var isActivateToolWindowWhenFailed: Boolean = true
  var isAutoFocusContent: Boolean = false
}

/** A position in a file: the file's path and a zero-based line and column. */
class FilePosition(val file: java.io.File, val line: Int, val column: Int)

open class FileNavigatable(val fileDescriptor: FilePosition?) : Navigatable {
  /**
   * Does nothing in this stub; the platform's opens the file at that position.
   */
  override fun navigate(requestFocus: Boolean) {}
}
