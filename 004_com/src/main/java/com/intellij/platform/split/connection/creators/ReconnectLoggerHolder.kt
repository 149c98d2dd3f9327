/*
 * Shares one logger whose category is the ReconnectHandler class.
 */
package com.intellij.platform.split.connection.creators

import com.intellij.openapi.diagnostic.Logger

internal object ReconnectLoggerHolder {
  val LOGGER = Logger.getInstance(ReconnectHandler::class.java)
}
