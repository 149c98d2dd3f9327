/*
 * Looks up the source's provider, opens a connection through it and returns the open result
 * unchanged.
 */
package com.jetbrains.rdserver.connection

import com.intellij.platform.split.connection.transport.provider.source.ConnectionProviderSource
import com.intellij.platform.split.connection.transport.session.result.OpenResult

/** Opens a connection through the provider of [source]. */
internal class ConnectionOpenJob(
  private val source: ConnectionProviderSource,
) {
  suspend fun run(): OpenResult {
    // The provider is fetched on every run, not stored in the job.
    return source.provider().open()
  }
}
