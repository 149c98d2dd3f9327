// Stand-in for the host platform's target of drops: [update] tells whether a drop is possible, [drop] takes it.
package com.intellij.ide.dnd

interface DnDTarget {
  /** Sets whether the event may drop here; true when the target has dealt with the event itself. */
  fun update(event: DnDEvent): Boolean

  fun drop(event: DnDEvent)
}
