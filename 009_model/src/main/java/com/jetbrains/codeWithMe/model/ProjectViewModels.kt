package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.ide.model.IconModel
import com.jetbrains.rd.ide.model.ProjectModel
import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType
import com.jetbrains.rd.ide.model.RdDndTargetType
import com.jetbrains.rd.util.reactive.Signal

/** A node of a project view pane of the host: its id, text, file (as the host names it) and how it takes drops. */
class RdProjectViewNode(
  val id: Int,
  val name: String,
  val isLeaf: Boolean,
  val filePath: String?,
  val dndTargetType: RdDndTargetType = RdDndTargetType.Default,
)

/** The client's request to navigate to the node with [nodeId]. */
data class RdProjectViewNodeNavigation(val nodeId: Int, val navigation: RdProjectViewNavigation)

/** A file of the front end's machine, as the host addresses it. */
data class RemoteFileAddress(val clientPath: String)

/** A drag-and-drop in a project view pane, to be run on the host. */
abstract class AbstractRdProjectViewDndAction(val actionType: RdDndActionType, val orderType: RdDndOrderType)

/** Nodes of the pane dropped on another of its nodes. */
class DndItemsInsideSelf(val ids: List<Int>, val targetId: Int, actionType: RdDndActionType, orderType: RdDndOrderType) :
  AbstractRdProjectViewDndAction(actionType, orderType)

/** Files of the front end's machine dropped on a node of the pane. */
class DndFileFromClientFsToBackend(val files: List<RemoteFileAddress>, val targetId: Int, actionType: RdDndActionType, orderType: RdDndOrderType) :
  AbstractRdProjectViewDndAction(actionType, orderType)

/** Nodes of the pane dropped outside the IDE, onto the front end's machine. */
class DndFileFromBackendToClientFs(val ids: List<Int>, actionType: RdDndActionType, orderType: RdDndOrderType) :
  AbstractRdProjectViewDndAction(actionType, orderType)

/** A project view pane of the host, shown by the front end: what the front end asks of the pane's nodes (by id), answered by the host. */
class ProjectViewPaneModel(
  val id: String,
  val weight: Int,
  val name: String,
  val icon: IconModel?,
  val popupActionGroup: String,
  val dndEnabled: Boolean,
) {
  /** The children of a node (null for the root). */
  val children: RdCall<Int?, List<RdProjectViewNode>> = RdCall()

  /** The ids from the root's child down to the given node. */
  val pathToNode: RdCall<Int, List<Int>> = RdCall()

  /**
   * One call serves all three drop kinds (within the pane, from the front end's files, out to
   * them), each with its action and order type.
   */
  val dndAction: RdCall<AbstractRdProjectViewDndAction, Unit> = RdCall()

  /**
   * Nodes are named by the ids that [children] and [pathToNode] give.
   */
  val deleteItems: RdCall<List<Int>, Unit> = RdCall()

  /**
   * Selects a node by id; nothing is sent back.
   */
  val select: Signal<Int> = Signal()

  /**
   * Like [select], but for navigation, and it carries whether focus is requested.
   */
  val navigate: Signal<RdProjectViewNodeNavigation> = Signal()
}

/** The host's project pane as the session's project shows it to the client. */
val ProjectModel.projectViewPaneModel: ProjectViewPaneModel
  get() = getOrCreateExtension(ProjectViewPaneModel::class) { ProjectViewPaneModel("ProjectPane", 0, "Project", null, "ProjectViewPopupMenu", true) }
