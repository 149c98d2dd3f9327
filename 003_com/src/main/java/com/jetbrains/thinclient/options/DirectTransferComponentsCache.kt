package com.jetbrains.thinclient.options

import javax.swing.JComponent

/**
 * The components of the host's settings pages shown as drawn (direct transfer) that are kept for showing again,
 * the latest first; the oldest beyond [capacity] is given up, and its page told so.
 */
class DirectTransferComponentsCache(private val capacity: Int) {
  private val entries = LinkedHashMap<JComponent, () -> Unit>()

  /** Keeps [component] as the latest; [onEvicted] runs once it is given up. */
  fun putAsFirst(component: JComponent, onEvicted: () -> Unit) {
    // The given-up entry's [onEvicted] runs only after the lock is released.
    val evicted = synchronized(entries) {
      // Removed first, so a component put again moves to the newest end of the insertion order.
      entries.remove(component)
      entries[component] = onEvicted
      // Within capacity nothing is given up. For example, with capacity 10 the 11th distinct
      // component gives up the earliest one.
      if (entries.size <= capacity) return
      val oldest = entries.keys.first()
      entries.remove(oldest) ?: return
    }
    evicted()
  }

  fun remove(component: JComponent) {
    synchronized(entries) { entries.remove(component) }
  }

  operator fun contains(component: JComponent): Boolean = synchronized(entries) { component in entries }
}
