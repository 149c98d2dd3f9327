package com.jetbrains.thinclient.diagnostics

import com.jetbrains.codeWithMe.model.receiveFile
import com.jetbrains.rd.ide.model.FileTransmissionModel
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import java.io.File

/** The client's end of file transfers with the host. */
class ThinClientFileTransmission(private val model: FileTransmissionModel) {
  /** Asks the host for the file of [request] and keeps it in a temporary file named after the request; cancelling stops the wait. */
  suspend fun receiveFileAsyncCancellable(request: FileTransmissionRequest): File = model.receiveFile(request)
}
