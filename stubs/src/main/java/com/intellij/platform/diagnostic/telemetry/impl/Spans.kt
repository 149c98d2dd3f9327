// Stand-in for the host platform's telemetry helper that runs an action in a named span of the
// platform's own tracer.
package com.intellij.platform.diagnostic.telemetry.impl

import com.intellij.platform.diagnostic.telemetry.Scope
import com.intellij.platform.diagnostic.telemetry.TelemetryManager
import com.intellij.platform.diagnostic.telemetry.helpers.use

@PublishedApi
internal val platformScope = Scope("platform")

inline fun <T> span(name: String, action: () -> T): T =
  TelemetryManager.getTracer(platformScope).spanBuilder(name).use { action() }
