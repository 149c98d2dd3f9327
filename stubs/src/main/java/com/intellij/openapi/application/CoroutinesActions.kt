// Stand-in for the host platform's suspending write-intent read action: runs the block in place.
package com.intellij.openapi.application

suspend fun <T> writeIntentReadAction(action: () -> T): T = action()
