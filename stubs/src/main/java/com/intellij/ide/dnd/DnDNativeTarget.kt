// Stand-in for the host platform's drop target that also takes drops from outside the IDE (native ones).
package com.intellij.ide.dnd

import java.awt.datatransfer.Transferable

interface DnDNativeTarget : DnDTarget {
  /** What a native drop carries. */
  class EventInfo(val transferable: Transferable)
}
