/*
 * Holds one shared logger for this package, named after the ConnectionWatcher class.
 */
package com.intellij.platform.split.connection.session

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.logger

val logger: Logger = logger<ConnectionWatcher>()
