package com.jetbrains.rdserver.document

import com.intellij.codeWithMe.ClientId
import com.intellij.ide.GeneralSettings
import com.intellij.ide.SaveAndSyncHandler
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientType
import com.jetbrains.rd.ide.model.RdRefreshRequest
import com.jetbrains.rd.ide.requests.ChangeScope
import com.jetbrains.rdserver.requests.BackendRdRequestProcessor
import com.jetbrains.rdserver.requests.RequestExecutionContext
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class BackendRefreshRequestProcessorTest {
  private val context = RequestExecutionContext(ClientAppSession(ClientId("guest"), ClientType.GUEST))

  private fun refreshesAfterRequest(): Int {
    val refreshes = SaveAndSyncHandler.getInstance().scheduledRefreshes
    val before = refreshes.get()
    val request = RdRefreshRequest()
    runBlocking { BackendRdRequestProcessor.forRequest(request)!!.execute(context, ChangeScope(), request) }
    return refreshes.get() - before
  }

  @Test
  fun `a client's refresh request schedules a refresh only when syncing on frame activation`() {
    val settings = GeneralSettings.getInstance()
    try {
      settings.isSyncOnFrameActivation = true
      assertEquals(1, refreshesAfterRequest())
      settings.isSyncOnFrameActivation = false
      assertEquals(0, refreshesAfterRequest())
    }
    finally {
      settings.isSyncOnFrameActivation = true
    }
  }
}
