/*
 * Checks that an RdRefreshRequest from a client raises the SaveAndSyncHandler's scheduledRefreshes
 * counter by exactly one, and that a request schedules nothing while sync on frame activation is
 * off, unless BackendDocumentHost.flag is set. The first request goes through the session's
 * protocol; the others call the processor from BackendRdRequestProcessor.forRequest directly
 * inside runBlocking. The setting, the flag and the session registration are restored in finally
 * blocks so they do not carry over into later tests.
 */
package com.jetbrains.rdserver.document

import com.intellij.codeWithMe.ClientId
import com.intellij.ide.GeneralSettings
import com.intellij.ide.SaveAndSyncHandler
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.client.ClientType
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.ide.model.RdRefreshRequest
import com.jetbrains.rd.ide.model.RdRequestEnvelope
import com.jetbrains.rd.ide.model.requestsModel
import com.jetbrains.rd.ide.requests.ChangeScope
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.protocol
import com.jetbrains.rdserver.requests.BackendRdRequestProcessor
import com.jetbrains.rdserver.requests.RequestExecutionContext
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class BackendRefreshRequestProcessorTest {
  @Test
  fun `a refresh request fired by a client schedules a refresh, only when syncing on frame activation`() {
    // The session needs a protocol before its requests model can be fired on, and registering it
    // makes ClientSessionsManager know it until the finally block removes it.
    val session = RemoteAppSessionImpl(ClientId("refresh"), ClientType.GUEST, LifetimeDefinition()).apply { protocol = IProtocol() }
    ClientSessionsManager.register(session)
    val settings = GeneralSettings.getInstance()
    val refreshes = SaveAndSyncHandler.getInstance().scheduledRefreshes
    val before = refreshes.get()
    try {
      session.protocol.requestsModel.request.fire(RdRequestEnvelope(0, RdRefreshRequest()))
      // The fired request is handled asynchronously, so the counter is polled up to 100 times at
      // 50 ms, about 5 seconds, with no more sleeping once it has moved.
      repeat(100) { if (refreshes.get() == before) Thread.sleep(50) }
      assertEquals(before + 1, refreshes.get())
      settings.isSyncOnFrameActivation = false
      val request = RdRefreshRequest()
      runBlocking { BackendRdRequestProcessor.forRequest(request)!!.execute(RequestExecutionContext(session), ChangeScope(), request) }
      // With the setting off, the direct call schedules nothing, so the count stays at before + 1.
      assertEquals(before + 1, refreshes.get())
    }
    finally {
      settings.isSyncOnFrameActivation = true
      ClientSessionsManager.unregister(session)
    }
  }

  @Test
  fun `with the host flag set, a refresh request schedules a refresh while the application runs`() {
    val session = RemoteAppSessionImpl(ClientId("flagged refresh"), ClientType.GUEST, LifetimeDefinition())
    val refreshes = SaveAndSyncHandler.getInstance().scheduledRefreshes
    val before = refreshes.get()
    // This session is neither registered nor given a protocol; the flag is expected to let the
    // refresh through on its own.
    BackendDocumentHost.flag = true
    try {
      val request = RdRefreshRequest()
      runBlocking { BackendRdRequestProcessor.forRequest(request)!!.execute(RequestExecutionContext(session), ChangeScope(), request) }
      assertEquals(before + 1, refreshes.get())
    }
    finally {
      BackendDocumentHost.flag = false
    }
  }
}
