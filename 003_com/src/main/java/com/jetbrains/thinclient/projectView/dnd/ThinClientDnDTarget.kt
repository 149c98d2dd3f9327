/*
 * Handles drops onto the thin client's project view tree by turning each drop into an action that
 * runs on the backend. The base target first calls getSource to classify the dragged object. It
 * then calls getTarget and getTargetOrderType to find the tree node and its placement kind.
 * Finally execute either moves project view items by their ids or sends dropped local files as
 * remote file addresses, scheduling the action for the pane.
 */
package com.jetbrains.thinclient.projectView.dnd

import com.intellij.ide.dnd.DnDNativeTarget
import com.jetbrains.codeWithMe.model.DndFileFromClientFsToBackend
import com.jetbrains.codeWithMe.model.DndItemsInsideSelf
import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType
import com.jetbrains.rd.ide.model.RdDndTargetType
import com.jetbrains.rdclient.projectView.DnDClientTarget
import com.jetbrains.rdserver.clipboard.toRemoteFileAddress
import com.jetbrains.thinclient.projectView.ThinClientProjectViewPane
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import java.awt.datatransfer.DataFlavor
import java.awt.datatransfer.Transferable
import java.awt.datatransfer.UnsupportedFlavorException
import java.io.File
import java.io.IOException
import javax.swing.tree.TreePath

internal class ThinClientDnDTarget(private val pane: ThinClientProjectViewPane) :
  DnDClientTarget<ThinClientDndAttachedObject, ThinClientProjectViewNode>(pane) {
  override fun getSource(obj: Any): ThinClientDndAttachedObject? {
    val attachedObject = extractSupportedSourceOrNull(obj)
    return attachedObject
  }

  override fun getTarget(path: TreePath): ThinClientProjectViewNode? {
    val lastComponent = path.lastPathComponent
    // Any path whose last component is not a project view node yields null, so that spot is not a
    // drop target.
    return lastComponent as? ThinClientProjectViewNode
  }

  override fun getTargetOrderType(target: ThinClientProjectViewNode): RdDndTargetType {
    // Falls back to Default when the node has no descriptor or the descriptor gives no target
    // type.
    return target.descriptor?.dndTargetType ?: RdDndTargetType.Default
  }

  override fun execute(
    source: ThinClientDndAttachedObject,
    target: ThinClientProjectViewNode,
    orderType: RdDndOrderType,
    actionType: RdDndActionType
  ) {
    // A node without an id cannot be addressed on the backend, so the drop is ignored without any
    // action.
    val targetId = target.id ?: return
    when (source) {
      is ThinClientDndAttachedObject.ProjectViewItems -> {
        val action = DndItemsInsideSelf(
          source.ids,
          targetId,
          actionType,
          orderType
        )
        scheduleRunDndActionOnBackend(action, pane)
      }
      is ThinClientDndAttachedObject.LocalFiles -> {
        val transferable: Transferable? = source.filesTransferable
        val files = if (transferable != null && transferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
          // The file list is only read here, not when the source was classified. If the flavor is
          // no longer available or the data cannot be read, files becomes null and the drop ends.
          try {
            @Suppress("UNCHECKED_CAST") val result =
              transferable.getTransferData(DataFlavor.javaFileListFlavor) as? List<File>
            result
          }
          catch (e: UnsupportedFlavorException) {
            null
          }
          catch (e: IOException) {
            null
          }
        }
        else null
        if (files == null) return
        val localFilePaths = files.map { it.absolutePath }
        // Each dropped file maps to one remote address, in the order the files were dropped.
        val remoteFileAddresses = localFilePaths.map { toRemoteFileAddress(it) }
        if (remoteFileAddresses.isEmpty()) return
        val action = DndFileFromClientFsToBackend(
          remoteFileAddresses,
          targetId,
          actionType,
          orderType
        )
        scheduleRunDndActionOnBackend(action, pane)
      }
    }
  }

  /**
   * Extract one of the supported `source` from `obj`, or `null` if none supported is detected.
   */
  private fun extractSupportedSourceOrNull(obj: Any): ThinClientDndAttachedObject? {
    // Drags that start inside the tree already arrive wrapped and pass through unchanged.
    if (obj is ThinClientDndAttachedObject) return obj
    if (obj !is DnDNativeTarget.EventInfo) return null

    // A native drop qualifies only if it offers the Java file-list flavor. Its transferable is
    // wrapped as is, without reading the files yet.
    if (!isFileFromLocalFileSystem(obj)) return null // only local files
    val localFiles = ThinClientDndAttachedObject.LocalFiles(obj.transferable)
    return localFiles
  }

  private fun isFileFromLocalFileSystem(eventInfo: DnDNativeTarget.EventInfo): Boolean =
    eventInfo.transferable.isDataFlavorSupported(java.awt.datatransfer.DataFlavor.javaFileListFlavor)
}
