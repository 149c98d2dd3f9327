/*
 * Provides a project-view pane whose identity, icon, popup actions and drag-and-drop switch come
 * from the binding's model, with tree content supplied by a ThinClientTreeModel wrapped in an
 * AsyncTreeModel. createComponent builds the tree once, installs its handlers and publishes it
 * through treeProperty, and dispose clears that property again. Refresh and selection methods run
 * a TreeVisitor over the async model, then either ask the tree model to refresh the paths found or
 * make a path visible and select it. uiDataSnapshot hands the current selection and the copy/paste
 * providers to actions. A companion object turns call arguments into strings and caches each one
 * after its first use.
 */
package com.jetbrains.thinclient.projectView

import com.intellij.icons.AllIcons
import com.intellij.ide.dnd.DnDManager
import com.intellij.ide.projectView.impl.AbstractProjectViewPane
import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.CommonShortcuts
import com.intellij.openapi.actionSystem.DataSink
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.actionSystem.PlatformDataKeys
import com.intellij.openapi.project.DumbAwareAction
import com.intellij.openapi.util.ActionCallback
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.ui.EditSourceOnDoubleClickHandler
import com.intellij.ui.PopupHandler
import com.intellij.ui.ScrollPaneFactory
import com.intellij.ui.TreeUIHelper
import com.intellij.ui.tree.AsyncTreeModel
import com.intellij.ui.tree.RestoreSelectionListener
import com.intellij.ui.tree.TreeVisitor
import com.intellij.util.OpenSourceUtil
import com.intellij.util.getApplication
import com.intellij.util.ui.tree.TreeUtil
import com.jetbrains.rd.ui.icons.fromModel
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.thinclient.projectView.dnd.ThinClientDnDSource
import com.jetbrains.thinclient.projectView.dnd.ThinClientDnDTarget
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import org.jetbrains.concurrency.Promise
import org.jetbrains.concurrency.Promises
import java.awt.event.MouseAdapter
import javax.swing.Icon
import javax.swing.JComponent
import javax.swing.JTree
import javax.swing.SwingUtilities
import javax.swing.ToolTipManager
import javax.swing.tree.TreePath

/**
 * Implements the async-select variant of the base pane, so selectCB reports its outcome through a
 * callback rather than returning only after the selection is made.
 */
class ThinClientProjectViewPane(val binding: ThinClientProjectViewPaneBinding) : AbstractProjectViewPane(binding.project), AbstractProjectViewPane.ProjectViewPaneWithAsyncSelect {

  private val myTreeModel: ThinClientTreeModel = ThinClientTreeModel(binding)
  /**
   * Wraps the synchronous model for asynchronous loading; passing this pane as the parent
   * disposable ties the wrapper's lifetime to the pane.
   */
  private val myAsyncTreeModel = AsyncTreeModel(myTreeModel, true, this)
  /**
   * Created on the first createComponent call and reused afterwards.
   */
  private var myPanel: JComponent? = null

  val model get() = myTreeModel
  val selectInTarget = ThinClientProjectViewSelectInTarget(this)
  /**
   * Holds null before createComponent and after dispose, so observers can follow the tree's
   * creation and teardown.
   */
  val treeProperty = Property<JTree?>(null)

  override fun getId(): String {
    return binding.model.id
  }

  override fun getWeight(): Int {
    return binding.model.weight
  }

  override fun getTitle(): String {
    return binding.model.name
  }

  override fun getIcon(): Icon {
    // Falls back to the standard project tool-window icon when the model carries no icon.
    return binding.model.icon?.fromModel() ?: AllIcons.Toolwindows.ToolWindowProject
  }

  /**
   * This and the following supports* overrides report every optional view setting of the base pane
   * as unsupported here.
   */
  override fun supportsManualOrder(): Boolean {
    return false
  }

  override fun supportsAbbreviatePackageNames(): Boolean {
    return false
  }

  override fun supportsCompactDirectories(): Boolean {
    return false
  }

  override fun supportsFlattenModules(): Boolean {
    return false
  }

  override fun supportsHideEmptyMiddlePackages(): Boolean {
    return false
  }

  override fun supportsShowExcludedFiles(): Boolean {
    return false
  }

  override fun supportsShowLibraryContents(): Boolean {
    return false
  }

  override fun supportsShowModules(): Boolean {
    return false
  }

  override fun supportsFoldersAlwaysOnTop(): Boolean {
    return false
  }

  override fun supportsSortByType(): Boolean {
    return false
  }

  override fun supportsSortByTime(): Boolean {
    return false
  }

  override fun createComponent(): JComponent {
    // The guard makes the tree and its handlers be installed only once, however often the
    // component is requested.
    if (myTree == null) {
      myTree = ThinClientProjectViewTree(myProject, myAsyncTreeModel)
      // The tree name is the pane id followed by a decoded suffix.
      myTree.name = id + decode(-1745065980 - 658, 1745065980 + 16885, 112134751224635L.toInt())
      // With the root hidden, root handles keep the top-level children expandable.
      myTree.isRootVisible = false
      myTree.showsRootHandles = true

      TreeUtil.installActions(myTree)

      ToolTipManager.sharedInstance().registerComponent(myTree)

      object : EditSourceOnDoubleClickHandler.TreeMouseListener(myTree) {}.installOn(myTree)

      // Runs after myTree is assigned, because the Escape and Enter actions register their
      // shortcuts on the tree.
      initTreeHandlers()

      // Also needs the finished tree, since the drag source and target are bound to it.
      enableDnD()

      TreeUIHelper.getInstance().installTreeSpeedSearch(myTree)

      // Published only after the tree is fully configured, so observers never receive a
      // half-initialized tree.
      treeProperty.set(myTree)
      myTree.addMouseListener(object : MouseAdapter() {})
      myTree.addTreeSelectionListener(RestoreSelectionListener())

      // Popup actions come from the model's action group; the place string is decoded.
      PopupHandler.installPopupMenu(tree, binding.model.popupActionGroup,
        decode(-1745065980 - 655, 1745065980 + 11155, 112134751224635L.toInt()))
    }

    if (myPanel == null) {
      myPanel = ScrollPaneFactory.createScrollPane(myTree)
    } else {
      SwingUtilities.updateComponentTreeUI(myPanel)
    }

    return myPanel!!
  }

  override fun dispose() {
    // Cleared before the base disposal so observers let go of the tree first.
    treeProperty.set(null)
    super.dispose()
  }

  private fun initTreeHandlers() {
    // Escape action, enabled only while the cut marker holds entries; it clears the marker and
    // rebuilds the tree so cut state stops being shown. The update runs on the EDT.
    object : DumbAwareAction() {
      override fun getActionUpdateThread(): ActionUpdateThread {
        return ActionUpdateThread.EDT
      }

      override fun actionPerformed(e: AnActionEvent) {
        ThinClientCopyPasteProvider.cutMarker.clear()

        updateFromRoot()
      }

      override fun update(e: AnActionEvent) {
        e.presentation.isEnabled = ThinClientCopyPasteProvider.cutMarker.any()
      }
    }.also {
      it.registerCustomShortcutSet(CommonShortcuts.ESCAPE, tree)
    }
    // Enter opens the sources of the current data context and requests focus for them.
    val enterHandler = object : DumbAwareAction() {
      override fun actionPerformed(e: AnActionEvent) {
        OpenSourceUtil.openSourcesFrom(e.dataContext, true)
      }
    }
    enterHandler.registerCustomShortcutSet(CommonShortcuts.ENTER, tree)
  }

  override fun uiDataSnapshot(sink: DataSink) {
    super.uiDataSnapshot(sink)
    // One provider object serves delete, copy, cut and paste alike.
    sink[PlatformDataKeys.DELETE_ELEMENT_PROVIDER] = ThinClientCopyPasteProvider
    sink[PlatformDataKeys.COPY_PROVIDER] = ThinClientCopyPasteProvider
    sink[PlatformDataKeys.CUT_PROVIDER] = ThinClientCopyPasteProvider
    sink[PlatformDataKeys.PASTE_PROVIDER] = ThinClientCopyPasteProvider

    val nodes = getSelectedNodes()
    val files = getSelectedVirtualFiles()
    // singleOrNull gives null for zero or several selected nodes, so SELECTED_ITEM is set only for
    // a single selection.
    sink[PlatformCoreDataKeys.SELECTED_ITEM] = nodes.singleOrNull()
    sink[PlatformCoreDataKeys.SELECTED_ITEMS] = nodes
    sink[CommonDataKeys.VIRTUAL_FILE] = files.singleOrNull()
    // Null instead of an empty array when no selected node has a file; with two nodes selected and
    // one of them carrying a file, VIRTUAL_FILE is that file and the array holds one entry.
    sink[CommonDataKeys.VIRTUAL_FILE_ARRAY] = files.ifEmpty { null }
  }

  protected override fun enableDnD() {
    // Drag and drop is set up only outside headless mode, when the model allows it and when a
    // registry flag with a decoded key is on.
    if (getApplication().isHeadlessEnvironment) return
    if (!binding.model.dndEnabled) return
    if (Registry.`is`(decode(926927040 + 43866, 926927040 + 23840, 7927582659166L.toInt()))) {
      val target = ThinClientDnDTarget(this)
      val source = ThinClientDnDSource(this)

      DnDManager.getInstance().also {
        it.registerSource(source, myTree)
        it.registerTarget(target, myTree)
      }
    }
  }

  override fun createSelectInTarget(): ThinClientProjectViewSelectInTarget {
    // Returns the instance created at construction, so every caller shares one select-in target.
    return selectInTarget
  }

  override fun updateFromRoot(restoreExpandedPaths: Boolean): ActionCallback {
    // The restoreExpandedPaths flag is ignored; expanded paths are saved and restored in every
    // case.
    return updateFromRoot()
  }

  fun updateFromRoot(): ActionCallback {
    // Rejected before the tree exists. DONE is returned right after invalidation, while
    // asynchronous reloading may still be in progress.
    if (myTree == null) return ActionCallback.REJECTED

    saveExpandedPaths()
    myTreeModel.invalidate()
    restoreExpandedPaths()

    return ActionCallback.DONE
  }

  /**
   * Collects the paths of nodes already loaded (loading is disabled, so nothing new is fetched),
   * then refreshes their presentation without a structure change.
   */
  fun updatePresentationsFromRoot() {
    if (myTree == null) return

    myTreeModel.runOrInvokeLater {
      val paths: MutableList<TreePath> = mutableListOf()

      myAsyncTreeModel.accept({ path ->
        paths.add(path)
        TreeVisitor.Action.CONTINUE
      }, false).onSuccess {
        myTreeModel.refresh(paths, false)
      }
    }
  }

  /**
   * Refreshes only the single path the visitor stops at; a null result means no match, and then
   * nothing is refreshed. The structure flag is passed through unchanged.
   */
  fun refresh(visitor: TreeVisitor, allowLoading: Boolean, structure: Boolean) {
    myTreeModel.runOrInvokeLater {
      myAsyncTreeModel.accept(visitor, allowLoading).onSuccess { path ->
        if (path != null) {
          myTreeModel.refresh(listOf(path), structure)
        }
      }
    }
  }

  override fun select(element: Any?, file: VirtualFile?, requestFocus: Boolean) {
    // Discards the callback; callers that need the outcome use selectCB.
    selectCB(element, file, requestFocus)
  }

  /**
   * Tries the node id first. When the element is not a ThinClientProjectViewNode or has no id, the
   * cancelled promise sends control straight to the error branch, which falls back to selecting
   * the file through selectInTarget; the callback is rejected when there is no file or that also
   * fails.
   */
  override fun selectCB(element: Any?, file: VirtualFile?, requestFocus: Boolean): ActionCallback {
    val result = ActionCallback()
    val node = element as? ThinClientProjectViewNode

    val currentResult: Promise<TreePath> = if (node != null && node.id != null) select(node.id!!, requestFocus) else Promises.cancelledPromise()
    currentResult.onSuccess {
      result.setDone()
    }.onError {
      if (file != null) {
        selectInTarget.selectIn(myProject, file, requestFocus).onSuccess {
          result.setDone()
        }.onError {
          result.setRejected()
        }
      } else {
        result.setRejected()
      }
    }
    return result
  }

  fun select(id: Int, requestFocus: Boolean): Promise<TreePath> {
    // The visitor matches nodes by this id within the binding's model.
    return select(ThinClientTreeVisitor(binding.model, id), requestFocus)
  }

  fun select(visitor: TreeVisitor, requestFocus: Boolean): Promise<TreePath> {
    // Expands ancestors as needed to reach the visitor's target; if none is found the path is null
    // and nothing is selected or focused.
    return TreeUtil.promiseMakeVisible(tree, visitor).onSuccess {
      if (it != null) {
        TreeUtil.selectPath(tree, it)

        if (requestFocus) {
          tree.requestFocus()
        }
      }
    }
  }

  private fun getSelectedNodes(): Array<AbstractTreeNode<*>> {
    // Keeps only selected nodes that are AbstractTreeNode instances.
    return super.getSelectedNodes(AbstractTreeNode::class.java).toTypedArray()
  }

  private fun getSelectedVirtualFiles(): Array<VirtualFile> {
    // Nodes of other types or with a null virtualFile are dropped, so the array can be shorter
    // than the selection.
    return getSelectedNodes().mapNotNull {
      (it as? ThinClientProjectViewNode)?.virtualFile
    }.toTypedArray()
  }

  // Encoded string table; entries are decoded on first use.
  private companion object {
    private val ENCODED_STRINGS: Array<String?>
    /**
     * Cache parallel to ENCODED_STRINGS, indexed by the same slot and filled by decode.
     */
    private val DECODED_STRINGS: Array<String?>

    init {
      val strings = arrayOfNulls<String>(23)
      val next = decodeSegment("", 7, 15, strings, 0)
      decodeSegment("", 4, 28, strings, next)
      ENCODED_STRINGS = strings
      DECODED_STRINGS = arrayOfNulls(23)
    }

    // Splits a length-prefixed segment into entries and removes the outer XOR layer.
    private fun decodeSegment(data: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
      // The next free slot is returned, letting the second segment continue where the first
      // stopped.
      var index = start
      var length = firstLength
      // Starting at -1 puts the first entry at 0; after each entry the character at pos gives the
      // next length and the next increment skips it. With firstLength 7, the first entry spans 0
      // to 7, the length sits at 7 and the next entry begins at 8.
      var pos = -1
      while (true) {
        pos++
        val chars = data.substring(pos, pos + length).toCharArray()
        for (j in chars.indices) {
          // The key is XORed with a salt that cycles every seven characters, so positions 0 and 7
          // share one salt.
          chars[j] = (chars[j].code xor (key xor segmentSalt(j % 7))).toChar()
        }
        target[index++] = String(chars).intern()
        pos += length
        if (pos >= data.length) return index
        length = data[pos].code
      }
    }

    private fun segmentSalt(position: Int): Int {
      return when (position) {
        // Since callers pass j % 7, the else branch is reached only for position 6.
        0 -> 24; 1 -> 110; 2 -> 20; 3 -> 103; 4 -> 46; 5 -> 121
        else -> 68
      }
    }

    private fun decode(selector: Int, seed: Int, mask: Int): String {
      // Only the low 16 bits are kept, and the result must fall within the 23 table slots.
      val slot = (selector xor mask xor 0xffffe64a.toInt()) and 0xffff
      DECODED_STRINGS[slot]?.let { return it }
      val chars = ENCODED_STRINGS[slot]!!.toCharArray()
      // The low byte of the first character is passed through the substitution table, and the
      // result is subtracted from both keys.
      val shift = substitution(chars[0].code and 0xff)
      val mixed = seed xor mask
      // The even key uses the low byte of seed XOR mask, the odd key the second byte; a negative
      // result wraps into 0..255, so 10 minus a shift of 30 becomes 236.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          // Rotates the key right by three bits within a byte and XORs in the decoded character,
          // so each key depends on the previous decoded character of the same parity; key 0x01
          // with character 0x41 becomes 0x20 XOR 0x41 = 0x61.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
        } else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      val decoded = String(chars).intern()
      // Stored so later calls with the same slot return the cached string.
      DECODED_STRINGS[slot] = decoded
      return decoded
    }

    private fun substitution(value: Int): Int {
      // Inputs 0 to 254 are listed; since callers mask to 0xff, only 255 reaches the else branch.
      return when (value) {
        0 -> 133; 1 -> 246; 2 -> 38; 3 -> 147; 4 -> 48; 5 -> 66; 6 -> 88; 7 -> 21; 8 -> 121; 9 -> 43
        10 -> 6; 11 -> 200; 12 -> 237; 13 -> 8; 14 -> 30; 15 -> 71; 16 -> 175; 17 -> 111; 18 -> 150; 19 -> 94
        20 -> 33; 21 -> 62; 22 -> 240; 23 -> 42; 24 -> 79; 25 -> 98; 26 -> 239; 27 -> 177; 28 -> 123; 29 -> 67
        30 -> 211; 31 -> 49; 32 -> 244; 33 -> 153; 34 -> 163; 35 -> 248; 36 -> 101; 37 -> 85; 38 -> 135; 39 -> 126
        40 -> 56; 41 -> 114; 42 -> 65; 43 -> 208; 44 -> 12; 45 -> 203; 46 -> 236; 47 -> 54; 48 -> 185; 49 -> 96
        50 -> 160; 51 -> 216; 52 -> 73; 53 -> 82; 54 -> 122; 55 -> 213; 56 -> 238; 57 -> 124; 58 -> 112; 59 -> 9
        60 -> 212; 61 -> 204; 62 -> 130; 63 -> 166; 64 -> 10; 65 -> 202; 66 -> 17; 67 -> 224; 68 -> 39; 69 -> 174
        70 -> 129; 71 -> 57; 72 -> 113; 73 -> 27; 74 -> 221; 75 -> 250; 76 -> 178; 77 -> 18; 78 -> 58; 79 -> 158
        80 -> 234; 81 -> 187; 82 -> 231; 83 -> 149; 84 -> 75; 85 -> 105; 86 -> 20; 87 -> 214; 88 -> 223; 89 -> 230
        90 -> 145; 91 -> 168; 92 -> 161; 93 -> 74; 94 -> 60; 95 -> 119; 96 -> 69; 97 -> 24; 98 -> 55; 99 -> 165
        100 -> 53; 101 -> 51; 102 -> 170; 103 -> 47; 104 -> 118; 105 -> 151; 106 -> 93; 107 -> 201; 108 -> 169; 109 -> 242
        110 -> 84; 111 -> 106; 112 -> 148; 113 -> 70; 114 -> 144; 115 -> 14; 116 -> 136; 117 -> 159; 118 -> 87; 119 -> 64
        120 -> 176; 121 -> 154; 122 -> 219; 123 -> 72; 124 -> 192; 125 -> 100; 126 -> 209; 127 -> 229; 128 -> 164; 129 -> 218
        130 -> 117; 131 -> 180; 132 -> 255; 133 -> 181; 134 -> 109; 135 -> 40; 136 -> 143; 137 -> 81; 138 -> 108; 139 -> 13
        140 -> 35; 141 -> 190; 142 -> 34; 143 -> 125; 144 -> 63; 145 -> 217; 146 -> 155; 147 -> 91; 148 -> 77; 149 -> 23
        150 -> 37; 151 -> 26; 152 -> 132; 153 -> 222; 154 -> 11; 155 -> 134; 156 -> 232; 157 -> 188; 158 -> 4; 159 -> 89
        160 -> 50; 161 -> 195; 162 -> 19; 163 -> 32; 164 -> 5; 165 -> 251; 166 -> 44; 167 -> 127; 168 -> 92; 169 -> 46
        170 -> 215; 171 -> 102; 172 -> 95; 173 -> 29; 174 -> 83; 175 -> 137; 176 -> 172; 177 -> 196; 178 -> 182; 179 -> 107
        180 -> 156; 181 -> 167; 182 -> 99; 183 -> 104; 184 -> 152; 185 -> 1; 186 -> 157; 187 -> 194; 188 -> 142; 189 -> 189
        190 -> 184; 191 -> 22; 192 -> 245; 193 -> 252; 194 -> 207; 195 -> 0; 196 -> 199; 197 -> 59; 198 -> 193; 199 -> 210
        200 -> 116; 201 -> 3; 202 -> 173; 203 -> 131; 204 -> 97; 205 -> 31; 206 -> 254; 207 -> 186; 208 -> 52; 209 -> 141
        210 -> 243; 211 -> 249; 212 -> 146; 213 -> 16; 214 -> 86; 215 -> 78; 216 -> 198; 217 -> 115; 218 -> 228; 219 -> 15
        220 -> 220; 221 -> 80; 222 -> 241; 223 -> 110; 224 -> 120; 225 -> 41; 226 -> 162; 227 -> 36; 228 -> 128; 229 -> 247
        230 -> 45; 231 -> 206; 232 -> 76; 233 -> 2; 234 -> 28; 235 -> 235; 236 -> 25; 237 -> 253; 238 -> 191; 239 -> 140
        240 -> 179; 241 -> 227; 242 -> 171; 243 -> 183; 244 -> 61; 245 -> 7; 246 -> 226; 247 -> 233; 248 -> 205; 249 -> 90
        250 -> 225; 251 -> 138; 252 -> 68; 253 -> 103; 254 -> 139
        else -> 197
      }
    }
  }
}
