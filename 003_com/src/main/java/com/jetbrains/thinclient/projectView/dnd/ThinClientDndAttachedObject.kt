package com.jetbrains.thinclient.projectView.dnd

import java.awt.datatransfer.Transferable

/** What is dragged onto or out of a host's project view pane. */
sealed class ThinClientDndAttachedObject {
  /** Nodes of the pane, by id; [name] is the first one's. */
  class ProjectViewItems(val name: String, val ids: List<Int>) : ThinClientDndAttachedObject()

  /** Files of the front end's machine, dropped from outside the IDE. */
  class LocalFiles(val filesTransferable: Transferable?) : ThinClientDndAttachedObject()
}
