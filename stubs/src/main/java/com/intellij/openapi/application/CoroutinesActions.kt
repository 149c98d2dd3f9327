// Stand-in for the host platform's suspending read and write actions: a write action runs on the UI thread.
package com.intellij.openapi.application

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun <T> writeIntentReadAction(action: () -> T): T = action()

suspend fun <T> edtWriteAction(action: () -> T): T = withContext(Dispatchers.EDT) { action() }
