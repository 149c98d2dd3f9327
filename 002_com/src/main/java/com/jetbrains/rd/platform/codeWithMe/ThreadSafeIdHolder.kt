package com.jetbrains.rd.platform.codeWithMe

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/**
 * Project service that gives every object (a build, a build event) a numeric id for the protocol:
 * the same object always gets the same id, from any thread.
 */
class ThreadSafeIdHolder {
  private val ids = ConcurrentHashMap<Any, Long>()
  /**
   * Starts at 0, so the first id given is 1.
   */
  private val nextId = AtomicLong()

  /**
   * computeIfAbsent runs the increment at most once per key, so objects that are equal share one
   * id.
   */
  fun getId(value: Any): Long = ids.computeIfAbsent(value) { nextId.incrementAndGet() }
}
