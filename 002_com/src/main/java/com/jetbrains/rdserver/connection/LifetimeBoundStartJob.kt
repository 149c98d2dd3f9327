/*
 * Starts a lifetime-bound service under a lifetime definition supplied by the caller and returns
 * the connection provider source it yields.
 */
package com.jetbrains.rdserver.connection

import com.intellij.platform.split.connection.transport.provider.source.ConnectionProviderSource
import com.intellij.platform.split.connection.transport.provider.source.LifetimeBoundService

import com.jetbrains.rd.util.lifetime.LifetimeDefinition

/** Starts [service] bound to the lifetime of [definition]. */
internal class LifetimeBoundStartJob(
  private val service: LifetimeBoundService,
  private val definition: LifetimeDefinition,
) {
  suspend fun run(): ConnectionProviderSource {
    // The definition is passed straight through; this job neither creates nor terminates it.
    return service.start(definition)
  }
}
