package com.jetbrains.rdclient.projectView

import com.intellij.ide.dnd.DnDDragStartBean
import com.intellij.ide.dnd.DnDSource
import com.intellij.ide.projectView.impl.AbstractProjectViewPane

/** A drag source of a project view pane whose nodes live on the host. */
abstract class DnDClientSource(protected val viewPane: AbstractProjectViewPane) : DnDSource {
  /** The text shown while dragging [bean]'s object, if any. */
  open fun getName(bean: DnDDragStartBean): String? = null
}
