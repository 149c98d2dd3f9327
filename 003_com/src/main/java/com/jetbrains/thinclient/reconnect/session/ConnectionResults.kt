package com.jetbrains.thinclient.reconnect.session

/** How an attempt to connect ended. */
interface ConnectionResult

/** The attempt failed in a way that may pass: it may be tried again. */
class Retryable(val cause: Throwable) : ConnectionResult

/** The host speaks another version of the protocol: [from] is the client's, [to] the host's. */
class VersionMismatch(val from: String, val to: String) : ConnectionResult

/** The attempt failed for good. */
class ConnectionError(val cause: Throwable) : ConnectionResult
