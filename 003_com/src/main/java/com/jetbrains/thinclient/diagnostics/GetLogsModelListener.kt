/*
 * Serves the host's requests for the client's logs. For each request on the file transmission
 * model, a background job zips the client's log folder, sends its bytes back under that request,
 * and then deletes the zip.
 */
package com.jetbrains.thinclient.diagnostics

import com.intellij.openapi.rd.util.launchBackground
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.ide.model.FileTransmission
import com.jetbrains.rd.ide.model.fileTransmissionModel
import com.jetbrains.rdclient.protocol.FrontendProtocolInitializer
import kotlin.io.path.deleteIfExists
import kotlin.io.path.readBytes

/** Answers the host's requests for the client's logs: the client's log folder, zipped, under the request. */
class GetLogsModelListener : FrontendProtocolInitializer {
  override fun initialize(protocol: Protocol) {
    val model = protocol.fileTransmissionModel
    model.requestFile.advise(protocol.lifetime) { request ->
      protocol.lifetime.launchBackground {
        val zip = collectLocalLogs(null)
        // The finally deletes the temporary zip even when reading or sending fails.
        try {
          model.file.fire(FileTransmission(request, zip.readBytes()))
        }
        finally {
          zip.deleteIfExists()
        }
      }
    }
  }
}
