/*
 * Creates a file-private logger keyed to the ThinClientLogProvider class.
 */
package com.jetbrains.thinclient.diagnostics

import com.intellij.openapi.diagnostic.logger

private val LOG = logger<ThinClientLogProvider>()
