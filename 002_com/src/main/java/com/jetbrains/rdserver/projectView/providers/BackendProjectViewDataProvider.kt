/*
 * Publishes data for backend actions from a client session's project view selection. It reads the
 * session and selection from the snapshot and keeps only ProjectViewNode entries. Some keys are
 * set eagerly: the IDE view, clipboard and delete providers, and selected items. The rest are
 * computed lazily: files, PSI elements, the module, module contexts and module groups. psiItems
 * turns the nodes into file-system items for several keys, and the clipboard and delete providers
 * are set only while the session has file write access.
 */
package com.jetbrains.rdserver.projectView.providers

import com.intellij.ide.CopyPasteDelegator
import com.intellij.ide.projectView.ProjectViewNode
import com.intellij.ide.projectView.impl.ModuleGroup
import com.intellij.ide.projectView.impl.moduleContext
import com.intellij.ide.projectView.impl.moduleContexts
import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.DataSink
import com.intellij.openapi.actionSystem.DataSnapshot
import com.intellij.openapi.actionSystem.LangDataKeys
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.actionSystem.PlatformDataKeys
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.module.ModuleUtilCore
import com.intellij.pom.Navigatable
import com.intellij.psi.PsiDirectory
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.psi.PsiFileSystemItem
import com.intellij.psi.util.PsiUtilCore
import com.jetbrains.rdserver.actions.BackendActionDataProvider
import com.jetbrains.rdserver.actions.BackendDataKeys
import com.jetbrains.rdserver.actions.timestamps.BackendProjectViewSelection
import com.jetbrains.rdserver.permissions.ClientPermissionManager
import com.jetbrains.rdserver.projectView.BackendIdeView
import javax.swing.JPanel

class BackendProjectViewDataProvider : BackendActionDataProvider {
  override fun dataSnapshot(sink: DataSink, snapshot: DataSnapshot) {
    // If either the session or the selection is missing, the sink receives nothing at all.
    val session = snapshot[BackendDataKeys.PROJECT_SESSION] ?: return
    val projectViewSelection = snapshot[BackendDataKeys.PROJECT_VIEW_SELECTION] ?: return

    // Use null/non-empty rather than isEmpty
    val nodes = projectViewSelection.getNodes(session).filterIsInstance<ProjectViewNode<*>>().takeIf { it.isNotEmpty() }

    // The JPanel is only a placeholder component; the delegator takes its selection from the nodes
    // captured here rather than from a Swing tree.
    val delegator = object : CopyPasteDelegator(session.project, JPanel()) {
      override fun getSelectedElements(dataContext: DataContext): Array<out PsiFileSystemItem> {
        return psiItems(nodes)?.toTypedArray() ?: emptyArray()
      }

    }

    sink.set(LangDataKeys.IDE_VIEW, BackendIdeView { psiItems(nodes) })
    // Without write access the getter is never called and null is stored, so copy, cut, paste and
    // delete get no provider.
    sink.set(PlatformDataKeys.COPY_PROVIDER, withCheckingPermissions(session) { delegator.getCopyProvider() })
    sink.set(PlatformDataKeys.CUT_PROVIDER, withCheckingPermissions(session) { delegator.getCutProvider() })
    sink.set(PlatformDataKeys.PASTE_PROVIDER, withCheckingPermissions(session) { delegator.getPasteProvider() })
    sink.set(PlatformDataKeys.DELETE_ELEMENT_PROVIDER, withCheckingPermissions(session) { BackendProjectViewDeleteElementProvider })
    // singleOrNull yields null for a multi-node selection, so this key is set only when exactly
    // one node is selected.
    sink.set(PlatformCoreDataKeys.SELECTED_ITEM, nodes?.singleOrNull())
    sink.set(PlatformCoreDataKeys.SELECTED_ITEMS, nodes?.toTypedArray())

    sink.lazy(CommonDataKeys.NAVIGATABLE_ARRAY) { nodes?.toTypedArray<Navigatable>() }
    sink.lazy(PlatformDataKeys.VIRTUAL_FILE_ARRAY) { psiItems(nodes)?.map { it.virtualFile }?.toTypedArray() }
    sink.lazy(CommonDataKeys.VIRTUAL_FILE) { psiItems(nodes)?.firstOrNull()?.virtualFile }
    sink.lazy(LangDataKeys.PSI_ELEMENT_ARRAY) { nodes?.mapNotNull { it.value as? PsiElement }?.toTypedArray() }
    sink.lazy(LangDataKeys.PSI_ELEMENT) { nodes?.firstNotNullOfOrNull { it.value as? PsiElement } }
    // Prefers the first selected directory; if there is none, it uses the containing directory of
    // the first selected file that has one. For example, selecting Foo.kt in src together with the
    // directory test gives test.
    sink.lazy(LangDataKeys.PASTE_TARGET_PSI_ELEMENT) {
      val items = psiItems(nodes) ?: return@lazy null
      items.filterIsInstance<PsiDirectory>().firstOrNull()
        ?: items.filterIsInstance<PsiFile>().firstNotNullOfOrNull { it.containingDirectory }
    }
    sink.lazy(PlatformCoreDataKeys.MODULE) {
      val items = psiItems(nodes) ?: return@lazy null
      // Items with no module are dropped, and duplicates are merged; a module is returned only
      // when the remaining items all map to the same single module.
      items.mapNotNull { ModuleUtilCore.findModuleForPsiElement(it) }.distinct().singleOrNull()
    }
    sink.lazyNull(LangDataKeys.MODULE_CONTEXT)
    sink.lazy(LangDataKeys.MODULE_CONTEXT) {
      // A module context is derived only when exactly one node is selected.
      val node = nodes?.singleOrNull() ?: return@lazy null
      moduleContext(session.project, node.value)
    }
    sink.lazy(LangDataKeys.MODULE_CONTEXT_ARRAY) {
      moduleContexts(session.project, nodes?.mapNotNull { it.value }?.toTypedArray() ?: emptyArray()).toTypedArray()
    }
    sink.lazy(ModuleGroup.ARRAY_DATA_KEY) {
      nodes?.mapNotNull { it.value as? ModuleGroup }?.takeIf { it.isNotEmpty() }?.toTypedArray()
    }
  }

  private fun <T> withCheckingPermissions(session: ClientProjectSession, getter: () -> T): T? {
    return if (ClientPermissionManager.getInstance(session).hasFileWriteAccess()) getter() else null
  }

  /**
   * Tries the node value as a file-system item first, then the containing file of a PSI value,
   * then resolves the node's virtual file. The inner return exits the function directly, so a PSI
   * value without a containing file yields null and skips the virtual-file lookup.
   */
  private fun findPsiFileSystemItem(node: AbstractTreeNode<*>): PsiFileSystemItem? {
    return node.value as? PsiFileSystemItem
           ?: (node.value as? PsiElement)?.let { return it.containingFile }
           ?: (node as? ProjectViewNode<*>)?.virtualFile?.let { PsiUtilCore.findFileSystemItem(node.project, it) }
  }

  // Returns null instead of an empty list
  private fun psiItems(nodes: List<ProjectViewNode<*>>?): List<PsiFileSystemItem>? {
    // A null node list stays null; a list where no node resolves to a file-system item also
    // becomes null.
    if (nodes == null) return null
    return nodes
      .mapNotNull { findPsiFileSystemItem(it) }
      .takeIf { it.isNotEmpty() }
  }
}
