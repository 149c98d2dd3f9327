/*
 * Handles a client refresh request by deciding whether to ask the IDE to schedule a save-and-sync
 * refresh. The decision combines the BackendDocumentHost flag, the sync-on-frame-activation
 * setting and whether the application is disposed, and nothing is returned.
 */
package com.jetbrains.rdserver.document

import com.intellij.ide.GeneralSettings
import com.intellij.ide.SaveAndSyncHandler
import com.intellij.openapi.application.ApplicationManager
import com.jetbrains.rd.ide.model.RdRefreshRequest
import com.jetbrains.rd.ide.requests.ChangeScope
import com.jetbrains.rdserver.requests.BackendRdRequestProcessor
import com.jetbrains.rdserver.requests.RequestExecutionContext

class BackendRefreshRequestProcessor : BackendRdRequestProcessor<RdRefreshRequest> {
  override suspend fun execute(context: RequestExecutionContext, changeScope: ChangeScope, request: RdRefreshRequest) {
    val flag = BackendDocumentHost.isFlagSet()
    val settings = GeneralSettings.getInstance()
    val disposed = ApplicationManager.getApplication().isDisposed
    // With the host flag set, the refresh is scheduled whatever the sync setting, while the application runs
    val refresh = if (flag) !disposed else !disposed && settings.isSyncOnFrameActivation
    if (refresh) SaveAndSyncHandler.getInstance().scheduleRefresh()
  }

  /**
   * The value is built once by the companion object and shared by every instance.
   */
  override val description: String = DESCRIPTION

  private companion object {
    private val DESCRIPTION: String = decode("")

    // Undoes the position-dependent XOR mask on a stored string
    private fun decode(encoded: String): String {
      val chars = encoded.toCharArray()
      for (i in chars.indices) {
        // The key repeats every seven characters, so index 9 uses the same key as index 2.
        val key = when (i % 7) {
          0 -> 34
          1 -> 83
          2 -> 105
          3 -> 69
          4 -> 50
          5 -> 55
          else -> 83
        }
        chars[i] = (chars[i].code xor (117 xor key)).toChar()
      }
      // Interning returns the pooled instance, so equal results share one String object.
      return String(chars).intern()
    }
  }
}
