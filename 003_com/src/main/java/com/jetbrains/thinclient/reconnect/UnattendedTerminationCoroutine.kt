/*
 * Passes the session and controller straight to ThinClientController.terminate and adds no logic
 * of its own.
 */
package com.jetbrains.thinclient.reconnect

@Suppress("unused")
internal suspend fun unattendedTerminationCoroutine(session: ClientConnection, termination: ThinClientController) {
    ThinClientController.terminate(session, termination)
}
