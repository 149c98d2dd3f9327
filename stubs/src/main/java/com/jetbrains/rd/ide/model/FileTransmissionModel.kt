// Stand-in for the protocol model of file transfers between host and client: a side asks for a file
// by its request, the other side sends it.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.util.reactive.Signal
import java.util.UUID

class FileTransmissionRequest(val name: String, val uuid: UUID)

class FileTransmission(val request: FileTransmissionRequest, val content: ByteArray)

class FileTransmissionModel {
  /** Asks the other side for the file of a request. */
  val requestFile: Signal<FileTransmissionRequest> = Signal()

  /** A file sent to the other side. */
  val file: Signal<FileTransmission> = Signal()
}

val IProtocol.fileTransmissionModel: FileTransmissionModel
  get() = getOrCreateExtension(FileTransmissionModel::class) { FileTransmissionModel() }
