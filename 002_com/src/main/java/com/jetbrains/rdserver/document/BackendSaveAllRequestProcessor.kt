/*
 * Answers the client's save-all request by running a new SaveAllDocumentsJob each time; nothing in
 * the request is read.
 */
package com.jetbrains.rdserver.document

import com.jetbrains.rd.ide.model.RdSaveAllRequest
import com.jetbrains.rd.ide.requests.ChangeScope
import com.jetbrains.rdserver.connection.SaveAllDocumentsJob
import com.jetbrains.rdserver.requests.BackendRdRequestProcessor
import com.jetbrains.rdserver.requests.RequestExecutionContext

/** The client's save-all request: the host saves all its unsaved documents. */
class BackendSaveAllRequestProcessor : BackendRdRequestProcessor<RdSaveAllRequest> {
  /**
   * The context and change scope go unused, so the request is handled the same way whatever state
   * the client is in.
   */
  override suspend fun execute(context: RequestExecutionContext, changeScope: ChangeScope, request: RdSaveAllRequest) {
    SaveAllDocumentsJob().run()
  }

  override val description: String = "save all documents"
}
