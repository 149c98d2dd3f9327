/*
 * Records every request envelope a FrontendConnection sends on its requests model, then publishes
 * save and refresh events on the application bus. Checks that a save-all request goes out, that a
 * refresh and a save-settings request go out in order numbered 0 and 1, and that nothing goes out
 * after close.
 */
package com.jetbrains.thinclient.document

import com.intellij.ide.SaveAndSyncHandler
import com.intellij.ide.SaveAndSyncHandlerListener
import com.intellij.openapi.fileEditor.FileDocumentManagerListener
import com.intellij.util.application
import com.jetbrains.rd.ide.model.RdRefreshRequest
import com.jetbrains.rd.ide.model.RdRequestEnvelope
import com.jetbrains.rd.ide.model.RdSaveAllRequest
import com.jetbrains.rd.ide.model.RdSaveSettingsRequest
import com.jetbrains.rd.ide.model.requestsModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import com.jetbrains.thinclient.FrontendConnection
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Test

class DocumentRequestsTest {
  @Test
  fun `saving all documents sends a save-all request to the host`(): Unit = FrontendConnection().use { connection ->
    val sent = requestsOf(connection)
    // syncPublisher calls subscribers on this thread, so the request has already been recorded
    // when the next line checks.
    application.messageBus.syncPublisher(FileDocumentManagerListener.TOPIC).beforeAllDocumentsSaving()
    assertInstanceOf(RdSaveAllRequest::class.java, sent.single().request)
  }

  @Test
  fun `refreshes and saves go to the host as numbered requests, in order`() = FrontendConnection().use { connection ->
    val sent = requestsOf(connection)
    val publisher = application.messageBus.syncPublisher(SaveAndSyncHandlerListener.TOPIC)
    runBlocking {
      publisher.beforeRefresh()
      publisher.beforeSave(SaveAndSyncHandler.SaveTask(forceSavingAllSettings = true), false)
    }
    assertInstanceOf(RdRefreshRequest::class.java, sent[0].request)
    assertEquals(RdSaveSettingsRequest(forceSavingAllSettings = true, forceExecuteImmediately = false), sent[1].request)
    // Ids start at 0 for this connection's session and rise by one per request; lastQueuedRequest
    // is the latest id, here 1.
    assertEquals(listOf(0L, 1L), sent.map { it.id })
    assertEquals(1L, FrontendAsyncRequestExecutor.getInstance(connection.session).lastQueuedRequest)
  }

  @Test
  fun `a refresh once the host is gone is not sent`() {
    val connection = FrontendConnection()
    val sent = requestsOf(connection)
    // Closing unregisters the session before the refresh is published, so nothing should reach the
    // recorded list.
    connection.close()
    runBlocking { application.messageBus.syncPublisher(SaveAndSyncHandlerListener.TOPIC).beforeRefresh() }
    assertEquals(emptyList<RdRequestEnvelope>(), sent)
  }

  private fun requestsOf(connection: FrontendConnection): List<RdRequestEnvelope> =
    ArrayList<RdRequestEnvelope>().also { sent -> connection.protocol.requestsModel.request.advise(Lifetime.Eternal) { sent += it } }
}
