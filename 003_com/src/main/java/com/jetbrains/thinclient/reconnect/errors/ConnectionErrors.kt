package com.jetbrains.thinclient.reconnect.errors

import com.intellij.platform.split.connection.model.ConnectionParams

/** The host refused the connection; [reason] is the host's. */
class ConnectionRejectedException(val reason: String) : Exception(reason)

/** The host's product is not one this client knows. */
class ProductDescriptorNotFoundException(val productInfo: ConnectionParams) : Exception(productInfo.getProductId())
