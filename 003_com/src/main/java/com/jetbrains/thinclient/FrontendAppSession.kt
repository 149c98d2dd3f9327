package com.jetbrains.thinclient

import com.intellij.openapi.client.ClientAppSession
import com.intellij.util.application
import com.jetbrains.rdclient.client.getFrontendSessionOrNull

/** The front end's session with the host, or null while it is not connected. */
fun getFrontendAppSessionOrNull(): ClientAppSession? = getFrontendSessionOrNull(application)?.takeIf { !it.isDisposed }

/**
 * Throws IllegalStateException when there is no session or it is disposed. Use the OrNull form
 * where that is expected.
 */
fun getFrontendAppSession(): ClientAppSession =
  getFrontendAppSessionOrNull() ?: throw IllegalStateException("the front end is not connected to a host")
