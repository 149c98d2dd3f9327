/*
 * Shares one logger whose category is the TransportCreatorRegistry class.
 */
package com.intellij.platform.split.connection.creators

import com.intellij.openapi.diagnostic.Logger

internal object ConnectionLoggerHolder {
  val logger = Logger.getInstance(TransportCreatorRegistry::class.java)
}
