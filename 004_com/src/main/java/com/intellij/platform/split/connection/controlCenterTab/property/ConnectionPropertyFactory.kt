/*
 * Builds the widget's duration settings: it creates a ConnectionConfigDurationProperty and
 * subscribes onChange on the same lifetime, so each edit of the number or the unit reaches the
 * handler as an Entry.
 */
package com.intellij.platform.split.connection.controlCenterTab.property

import com.jetbrains.rd.util.lifetime.Lifetime
import kotlin.time.DurationUnit

object ConnectionPropertyFactory {
  /** A duration setting whose changes go to [onChange] while [lifetime] lives. */
  fun createDurationProperty(lifetime: Lifetime, name: String, unit: DurationUnit = DurationUnit.SECONDS,
                             onChange: (ConnectionConfigDurationProperty.Entry) -> Unit): ConnectionConfigDurationProperty =
    ConnectionConfigDurationProperty(lifetime, name, unit).also { it.subscribeOnChange(lifetime, onChange) }
}
