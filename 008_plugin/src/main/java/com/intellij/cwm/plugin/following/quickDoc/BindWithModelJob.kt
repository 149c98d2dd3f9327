package com.intellij.cwm.plugin.following.quickDoc

import kotlinx.coroutines.CoroutineScope

// Coroutine body started from the host that binds it to its model.
internal class BindWithModelJob(
  private val host: BackendQuickDocHost,
) {
  suspend fun run(scope: CoroutineScope) {
    host.bindWithModel()
  }
}
