// Stand-in for the protocol's timestamp model that lives only on one side: a model without fields,
// so all are equal.
package com.jetbrains.rd.ide.model

open class TransientTimestampModel {
  override fun equals(other: Any?): Boolean = other != null && other.javaClass == javaClass

  override fun hashCode(): Int = 0
}
