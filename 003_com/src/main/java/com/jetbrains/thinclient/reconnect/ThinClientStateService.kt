/*
 * An application-level service that holds one shared signal, so every subscriber gets the same
 * stream of session events.
 */
package com.jetbrains.thinclient.reconnect

import com.intellij.openapi.components.Service
import com.jetbrains.rd.util.reactive.Signal
import com.jetbrains.thinclient.reconnect.event.SessionEvent

@Service(Service.Level.APP)
class ThinClientStateService {
    companion object {
    }

    val signal: Signal<SessionEvent> = Signal<SessionEvent>()
}
