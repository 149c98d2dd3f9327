/*
 * Declares a file-private IntelliJ logger that takes its category from the SessionIdentity class.
 */
package com.jetbrains.thinclient.reconnect

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.logger

private val logger: Logger = logger<SessionIdentity>()
