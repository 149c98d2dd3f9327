package com.jetbrains.thinclient.reconnect

/** How the client goes on after its session failed. */
enum class ContinuationState {
  /** The host has no such session: the client stops. */
  SESSION_NOT_FOUND,
}
