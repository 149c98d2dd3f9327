package com.intellij.platform.split.connection.creators

import com.intellij.openapi.diagnostic.Logger

internal object ConnectionLoggerHolder {
  val LOGGER = Logger.getInstance(TransportCreatorRegistry::class.java)
}
