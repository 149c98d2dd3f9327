// Stand-in for the protocol's model of a client's file editors in a project: the id of the one selected.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.util.reactive.Property

class FileEditorsModel {
  val selectedEditor = Property<String?>(null)
}

val ProjectModel.fileEditorsModel: FileEditorsModel
  get() = getOrCreateExtension(FileEditorsModel::class) { FileEditorsModel() }
