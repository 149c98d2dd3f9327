/*
 * Whenever the IDE is about to save all documents, a save-all request is submitted through the
 * frontend app session's async request executor.
 */
package com.jetbrains.thinclient.document.listeners

import com.intellij.openapi.fileEditor.FileDocumentManagerListener
import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import com.jetbrains.thinclient.getFrontendAppSession
import com.jetbrains.thinclient.document.requests.FrontendSaveAllRequest

class FrontendSaveAllDocumentsListener : FileDocumentManagerListener {
    /**
     * Unlike the refresh and settings-save handlers, this does not check for a missing session
     * before submitting.
     */
    override fun beforeAllDocumentsSaving() {
        FrontendAsyncRequestExecutor.getInstance(getFrontendAppSession()).submitRequest(FrontendSaveAllRequest())
    }
}
