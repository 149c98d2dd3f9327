/*
 * Pairs one file transmission request with its service, so calling the object like a function
 * suspends until the service returns the received File.
 */
package com.jetbrains.thinclient.actions.internal

import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.thinclient.diagnostics.ThinClientFileTransmission
import java.io.File

internal class LaunchTransferFile(private val fileTransmissionService: ThinClientFileTransmission,
                                  private val request: FileTransmissionRequest) {
  suspend operator fun invoke(): File {
    return fileTransmissionService.receiveFileAsyncCancellable(request)
  }
}
