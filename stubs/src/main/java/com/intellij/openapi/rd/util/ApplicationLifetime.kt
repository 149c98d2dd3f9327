// Stand-in for the host platform's lifetime of the application: it ends when the program shuts down.
package com.intellij.openapi.rd.util

import com.intellij.openapi.application.Application
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

private val applicationLifetime = LifetimeDefinition().also { def ->
  Runtime.getRuntime().addShutdownHook(Thread { def.terminate() })
}

@Suppress("UnusedReceiverParameter")
fun Application.getLifetime(): Lifetime = applicationLifetime
