package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.ide.model.ProjectModel
import com.jetbrains.rd.util.reactive.Signal
import com.jetbrains.rd.util.reactive.ViewableMap

/** A node of a project view pane as the client has it: its text and the ids of its children. */
data class RdProjectViewNode(val text: String, val children: List<Int>)

/** The client's request to navigate to the node with [nodeId]. */
data class RdProjectViewNodeNavigation(val nodeId: Int, val navigation: RdProjectViewNavigation)

/** The client's copy of a project view pane, by node id (the root's is 0), and its requests on the nodes. */
class ProjectViewPaneModel {
  val nodes = ViewableMap<Int, RdProjectViewNode>()
  val select: Signal<Int> = Signal()
  val navigate: Signal<RdProjectViewNodeNavigation> = Signal()
}

val ProjectModel.projectViewPaneModel: ProjectViewPaneModel
  get() = getOrCreateExtension(ProjectViewPaneModel::class) { ProjectViewPaneModel() }
