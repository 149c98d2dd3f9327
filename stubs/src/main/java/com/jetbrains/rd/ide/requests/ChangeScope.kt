// Stand-in for the rd platform's scope that collects the changes of one patch.
package com.jetbrains.rd.ide.requests

import com.jetbrains.rd.ide.model.RdPatchItem
import java.util.concurrent.CopyOnWriteArrayList

open class ChangeScope {
  val changes: MutableList<RdPatchItem> = CopyOnWriteArrayList()

  fun pushChange(item: RdPatchItem) {
    changes += item
  }
}
