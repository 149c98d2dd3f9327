// Stand-in for the protocol's build-event models, sent to the client.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.util.reactive.Signal

/** The client's build model: the build events that the host sends. */
class BuildModel {
  /**
   * A local Signal in this stub reaches only listeners in this process, whereas rd's generated
   * models use an RdSignal, whose values go to the other side.
   */
  val events: Signal<BuildEventModel> = Signal()
}

val ProjectModel.buildModel: BuildModel
  get() = getOrCreateExtension(BuildModel::class) { BuildModel() }

data class BuildDescriptorModel(
  val id: Long,
  val title: String,
  val workingDir: String,
  val startTime: Long,
  val isActivateToolWindowWhenAdded: Boolean?,
  val isActivateToolWindowWhenFailed: Boolean?,
  val isAutoFocusContent: Boolean?,
)

enum class BuildResultKindModel { Success, Failure, Skipped, Other }
enum class MessageEventKind { Error, Warning, Info, Statistics, Simple }

data class FilePositionModel(val path: String, val line: Int, val column: Int)

abstract class BuildEventModel(
  val buildId: Long,
  val id: Long,
  val parentId: Long?,
  val eventTime: Long,
  val message: String,
)

class StartBuildEventModel(
  val buildDescriptor: BuildDescriptorModel, val consoleTextControlId: TextControlId?,
  buildId: Long, id: Long, parentId: Long?, eventTime: Long, message: String,
) : BuildEventModel(buildId, id, parentId, eventTime, message)

class StartEventModel(buildId: Long, id: Long, parentId: Long?, eventTime: Long, message: String)
  : BuildEventModel(buildId, id, parentId, eventTime, message)

class FinishBuildEventModel(
  val result: BuildResultKindModel,
  buildId: Long, id: Long, parentId: Long?, eventTime: Long, message: String,
) : BuildEventModel(buildId, id, parentId, eventTime, message)

class FinishEventModel(
  val result: BuildResultKindModel,
  buildId: Long, id: Long, parentId: Long?, eventTime: Long, message: String,
) : BuildEventModel(buildId, id, parentId, eventTime, message)

class MessageEventModel(
  val kind: MessageEventKind, val group: String, val filePosition: FilePositionModel?, val details: String?,
  buildId: Long, id: Long, parentId: Long, eventTime: Long, message: String,
) : BuildEventModel(buildId, id, parentId, eventTime, message)

class OutputBuildEventModel(
  val isStdOut: Boolean,
  buildId: Long, id: Long, parentId: Long?, eventTime: Long, message: String,
) : BuildEventModel(buildId, id, parentId, eventTime, message)

class ProgressBuildEventModel(
  val total: Long, val progress: Long, val unit: String,
  buildId: Long, id: Long, parentId: Long?, eventTime: Long, message: String,
) : BuildEventModel(buildId, id, parentId, eventTime, message)

class PlainBuildEventModel(buildId: Long, id: Long, parentId: Long?, eventTime: Long, message: String)
  : BuildEventModel(buildId, id, parentId, eventTime, message)
