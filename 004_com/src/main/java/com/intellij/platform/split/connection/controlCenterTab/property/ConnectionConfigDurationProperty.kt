package com.intellij.platform.split.connection.controlCenterTab.property

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/** A duration setting: its number as text and its unit; each change of either is handed on as an [Entry]. */
class ConnectionConfigDurationProperty(lifetime: Lifetime, name: String, unit: DurationUnit)
  : ConnectionConfigProperty<ConnectionConfigDurationProperty.Entry>(name, "", Entry("", unit)) {
  val unit: IProperty<DurationUnit> = Property(unit)
  private val defaultUnit = unit

  init {
    // `this.unit` is the property; the bare name would be the constructor's unit. Each change
    // pairs the new part with the other's current value.
    value.change.advise(lifetime) { current.set(Entry(it, this.unit.value)) }
    this.unit.change.advise(lifetime) { current.set(Entry(value.value, it)) }
  }

  /**
   * These are two sets, so a reset can hand on two entries. The last one has the default text and
   * the default unit.
   */
  override fun reset() {
    unit.set(defaultUnit)
    super.reset()
  }

  data class Entry(val value: String, val unit: DurationUnit) {
    /**
     * Empty or non-numeric text gives null. For example, "5" with SECONDS gives 5s.
     */
    fun toKotlinDurationOrNull(): Duration? = value.toLongOrNull()?.toDuration(unit)
  }
}
