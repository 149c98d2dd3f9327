package com.intellij.platform.split.connection.transport.provider.source

import com.intellij.platform.split.connection.transport.session.result.OpenResult
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

/** Where the connections of a transport come from. */
fun interface ConnectionProviderSource {
  fun provider(): ConnectionProvider
}

/** Opens one connection of a transport per call. */
fun interface ConnectionProvider {
  /**
   * Each call opens another connection; a failure can come back as OpenResult.Failed.
   */
  suspend fun open(): OpenResult
}

/** A transport's service: started, it gives connections while the lifetime it was started with lives. */
interface LifetimeBoundService {
  /**
   * The connections it gives are bound to the lifetime of definition.
   */
  suspend fun start(definition: LifetimeDefinition): ConnectionProviderSource
}
