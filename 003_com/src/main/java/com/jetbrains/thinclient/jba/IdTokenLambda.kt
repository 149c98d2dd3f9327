/*
 * Callable wrapper that suspends and returns the listener's info service ID token.
 */
package com.jetbrains.thinclient.jba

internal class IdTokenLambda constructor(val listener: ThinClientJbaInfoModelListener) {

    suspend operator fun invoke(): String {
        return listener.jbaInfoService.getIdToken()
    }

}
