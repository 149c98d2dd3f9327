/*
 * Watches command and undoable-action events for one project and forwards them to every remote
 * client session as command items pushed onto that session's patch engine. A command start opens
 * an accumulating session per client, each undoable action is pushed only into clients whose
 * session is open, and a command finish pushes an update and a finish descriptor, then closes the
 * session, so items land only when the callbacks arrive in that order. withSession picks the
 * target clients. The companion rebuilds the descriptor and session-name text from a packed table
 * and caches each entry after its first use.
 */
package com.jetbrains.rdserver.undo

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.application.EDT
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.command.CommandProcessor
import com.intellij.openapi.command.UndoConfirmationPolicy
import com.intellij.openapi.command.impl.UndoSpy
import com.intellij.openapi.command.impl.UndoableActionType
import com.intellij.openapi.command.undo.DocumentReference
import com.intellij.openapi.command.undo.UndoManager
import com.intellij.openapi.command.undo.UndoableAction
import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.actionSystem.DocCommandGroupId
import com.intellij.openapi.editor.actions.EditorActionUtil
import com.intellij.openapi.fileEditor.FileDocumentManager
import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.fileEditor.TextEditor
import com.intellij.openapi.project.Project
import com.intellij.util.application
import com.jetbrains.rd.ide.model.RdCmdGroupId
import com.jetbrains.rd.ide.model.RdCmdItem
import com.jetbrains.rd.ide.model.RdDelGroupId
import com.jetbrains.rd.ide.model.RdDocGroupId
import com.jetbrains.rd.ide.model.RdEdtGroupId
import com.jetbrains.rd.ide.model.RdFileId
import com.jetbrains.rd.ide.model.RdIntGroupId
import com.jetbrains.rd.ide.model.RdPatchCmdDescriptorFinish
import com.jetbrains.rd.ide.model.RdPatchCmdDescriptorStart
import com.jetbrains.rd.ide.model.RdPatchCmdDescriptorUpdate
import com.jetbrains.rd.ide.model.RdPatchItem
import com.jetbrains.rd.ide.model.RdPatchUndoableActionUpdate
import com.jetbrains.rd.ide.model.RdStringGroupId
import com.jetbrains.rd.ide.model.RdTrnspGroupId
import com.jetbrains.rd.ide.model.RdUndoGroupId
import com.jetbrains.rd.ide.requests.RdPatchEngine
import com.jetbrains.rd.platform.getOrCreateRdProjectId
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.daemon.BackendMarkupSuppressors
import com.jetbrains.rdserver.editors.BackendEditorHost
import com.jetbrains.rdserver.requests.BackendPatchEngineHost
import com.jetbrains.rdserver.requests.getEngine
import com.jetbrains.rdserver.vfs.bind
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jetbrains.annotations.ApiStatus

/**
 * Every callback first checks that the event belongs to the project given at construction and
 * ignores events for any other project.
 */
@ApiStatus.Experimental
class BackendUndoSpy(private val project: Project) : UndoSpy {
  override fun commandStarted(project: Project?, undoConfirmationPolicy: UndoConfirmationPolicy) {
    if (this.project != project || isUndoRedoBackendFirstInProgress()) return

    // A command with no name still opens a session; an empty name is used in the descriptor.
    val commandName = CommandProcessor.getInstance().currentCommandName ?: ""
    // A transparent group id is attached only when an undo-transparent action is running at the
    // moment the command starts.
    withStartSession(decodeString(1040185082, 1040159436, 73679123797733L.toInt()) + commandName) {
      val info = project.getOrCreateRdProjectId()
      pushChange(
        RdCmdItem(
          RdPatchCmdDescriptorStart(
            decodeString(-75789415, 75765220, 31937452583822L.toInt()) + commandName,
            if (CommandProcessor.getInstance().isUndoTransparentActionInProgress) RdTrnspGroupId() else null,
            info
          )
        )
      )
    }
  }

  override fun undoableActionAdded(project: Project?, action: UndoableAction, type: UndoableActionType) {
    if (this.project != project || isUndoRedoBackendFirstInProgress()) return
    withSession {
      // If affectedDocuments is null, fileIds stays null and the action is still reported, unlike
      // a list whose documents all lack a file id.
      val fileIds = action.affectedDocuments?.mapNotNull { doc -> getFileId(doc) }?.toList()
      // an action that touches only documents without a file id is not reported
      if (fileIds != null && fileIds.isEmpty()) return@withSession
      pushChange(
        RdCmdItem(
          RdPatchUndoableActionUpdate(
            type.toString(),
            fileIds,
            action.isGlobal,
            project.getOrCreateRdProjectId()
          )
        )
      )
    }
  }

  override fun commandFinished(project: Project?, commandName: String?, commandGroupId: Any?, isTransparent: Boolean) {
    if (this.project != project || isUndoRedoBackendFirstInProgress()) return
    // The session-closing text uses the processor's current command name, while the descriptor
    // below uses the name passed to this callback.
    val currentCommandName = CommandProcessor.getInstance().currentCommandName
    withCloseSession(decodeString(-1091394516, -1091403067, 3419885339700L.toInt()) + currentCommandName) {
      pushChange(
        RdCmdItem(
          RdPatchCmdDescriptorUpdate(
            decodeString(1304400312, 1304398966, 124647236448681L.toInt()) + commandName,
            getGroupId(commandGroupId, isTransparent),
            project.getOrCreateRdProjectId()
          )
        )
      )
      // The finish descriptor follows the update so the client receives the group id before the
      // command is closed.
      pushChange(RdCmdItem(RdPatchCmdDescriptorFinish(project.getOrCreateRdProjectId())))
    }
  }

  override fun commandMergerFlushed(project: Project?) {
    // no events are produced for a merger flush
  }

  override fun undoRedoPerformed(project: Project?, editor: FileEditor?, isUndo: Boolean) {
    // Runs only when isBackendFirstUndoSupported returns true.
    if (this.project != project || !isBackendFirstUndoSupported()) return
    // undo/redo requested by the frontend is not reported back
    if (undoManager().isFrontendRequestProcessing()) return
    // A null editor still yields a report with a null editor id; only a non-text editor or one
    // without a text control is dropped.
    val textEditorId = (editor as? TextEditor)?.editor?.let { BackendEditorHost.getTextControlId(it) }
    if (editor != null && textEditorId == null) {
      // the editor has no text control
      return
    }
    val projectId = project.getOrCreateRdProjectId()
    // Start and finish are pushed together because an undo or redo has no separate
    // command-finished callback to close it.
    withStartSession(decodeString(531583613, -531569308, 42072968065638L.toInt())) {
      pushChange(
        RdCmdItem(RdPatchCmdDescriptorStart("", RdUndoGroupId(textEditorId, isUndo), projectId))
      )
      pushChange(RdCmdItem(RdPatchCmdDescriptorFinish(projectId)))
    }

    // The empty block closes each open session right after the start, finish pair.
    withCloseSession(decodeString(531583612, 531564290, 42072968065638L.toInt())) { }
  }

  private fun ClientAppSession.getFileId(docRef: DocumentReference): RdFileId? {
    return undoManager().getFileId(this, docRef)
  }

  /**
   * Order matters: transparency wins over any group object. For example, isTransparent true with
   * the group "x" gives RdTrnspGroupId rather than RdStringGroupId("x"). The editor groups are
   * matched by identity before any type checks.
   */
  private fun ClientAppSession.getGroupId(commandGroupId: Any?, isTransparent: Boolean): RdCmdGroupId? {
    return if (isTransparent) {
      RdTrnspGroupId()
    }
    else if (commandGroupId === EditorActionUtil.EDIT_COMMAND_GROUP) {
      RdEdtGroupId()
    }
    else if (commandGroupId === EditorActionUtil.DELETE_COMMAND_GROUP) {
      RdDelGroupId()
    }
    else if (commandGroupId is DocCommandGroupId) {
      null
    }
    else if (commandGroupId is String) {
      RdStringGroupId(commandGroupId)
    }
    else if (commandGroupId is Int) {
      RdIntGroupId(commandGroupId)
    }
    else if (commandGroupId is Document) {
      getDocumentGroupId(commandGroupId)
    }
    else {
      null
    }
  }

  /**
   * Returns null when the document has no backing file or when binding the file to this client
   * gives no id.
   */
  private fun ClientAppSession.getDocumentGroupId(document: Document): RdDocGroupId? {
    val file = FileDocumentManager.getInstance().getFile(document) ?: return null
    val vfsId = file.bind(this)
    return vfsId?.let { RdDocGroupId(it) }
  }

  /**
   * Targets every remote client, whether or not it already has an accumulating session.
   */
  private fun withStartSession(name: String, block: ClientAppSession.() -> Unit) {
    withSession(true) {
      val session = this
      val clientId = session.clientId
      val operationDetails = decodeString(707698736, -707709399, 106742114484259L.toInt()) + name +
                             decodeString(707698737, -707723139, 106742114484259L.toInt()) + clientId
      // UNDISPATCHED starts the coroutine in the calling thread, so the session opens and the
      // block pushes its items before launch returns, unless one of them suspends first.
      BackendPatchEngineHost.getInstance(session).scope.launch(
        Dispatchers.EDT + ClientId.coroutineContext(),
        CoroutineStart.UNDISPATCHED
      ) {
        // The block runs only after this call, so every item it pushes goes into the newly opened
        // session.
        val token = session.getEngine().openAccumulatingSession(true, operationDetails, session)
        session.block()

        // Global markup is suppressed for the client until the accumulating session completes.
        val lifetimeDefinition = LifetimeDefinition()
        try {
          val lifetime = lifetimeDefinition.lifetime
          BackendMarkupSuppressors.getInstance(session).globalSuppressor.suppress(lifetime, operationDetails)
          token.session.awaitCompleted()
        }
        finally {
          // Terminating in finally lifts the suppression even if waiting fails or the coroutine is
          // cancelled.
          lifetimeDefinition.terminate()
        }
      }
    }
  }

  /**
   * The block runs before the close so that its items are still accumulated into the session being
   * closed.
   */
  private fun withCloseSession(name: String, block: ClientAppSession.() -> Unit) {
    withSession {
      block()
      val engine = getEngine()
      val clientId = this.clientId
      engine.closeCurrentSession(decodeString(-1019245856, 1019227070, 105528365689581L.toInt()) + name +
                                 decodeString(-1019245855, -1019220796, 105528365689581L.toInt()) + clientId)
    }
  }

  /**
   * Visits each remote client session of the application.
   */
  private fun withSession(isStart: Boolean = false, block: ClientAppSession.() -> Unit) {
    ClientSessionsUtil.forEachSession(application, ClientKind.REMOTE) { session ->
      // outside of a start, only sessions with an open accumulating session are notified
      if (isStart || (session.getEngine() as RdPatchEngine).currentSession != null) {
        session.block()
      }
    }
  }

  /**
   * Appends the item to the engine's current change scope, so it belongs to whichever session is
   * open.
   */
  private fun ClientAppSession.pushChange(step: RdPatchItem) {
    getEngine().currentChangeScope.pushChange(step)
  }

  private fun isBackendFirstUndoSupported(): Boolean {
    return false
  }

  private fun undoManager(): BackendUndoManager = UndoManager.getInstance(project) as BackendUndoManager
  /**
   * When backend-first undo is not supported this returns false without querying the undo manager,
   * so no event is skipped on its account.
   */
  private fun isUndoRedoBackendFirstInProgress(): Boolean {
    if (!isBackendFirstUndoSupported()) {
      return false
    }
    return undoManager().isUndoInProgress || undoManager().isRedoInProgress
  }

  companion object {
    /**
     * Has 256 entries, indexed by the low byte of the first character of an encoded entry.
     */
    private val KEY_SHIFTS = intArrayOf(
      128, 136, 253, 195, 34, 30, 120, 221, 112, 239, 56, 1, 205, 230, 214, 167,
      172, 7, 218, 59, 200, 57, 188, 104, 183, 32, 0, 109, 76, 131, 176, 66,
      68, 201, 75, 189, 247, 11, 132, 95, 78, 171, 163, 107, 31, 123, 102, 133,
      24, 37, 153, 91, 45, 28, 238, 216, 168, 33, 96, 130, 215, 222, 184, 164,
      121, 74, 223, 241, 79, 179, 175, 26, 142, 19, 162, 100, 38, 185, 232, 14,
      220, 15, 150, 126, 134, 55, 199, 211, 149, 115, 159, 146, 139, 252, 3, 152,
      51, 111, 71, 105, 143, 90, 61, 190, 108, 18, 73, 27, 233, 43, 209, 82,
      94, 80, 41, 243, 89, 254, 224, 97, 219, 12, 217, 114, 81, 248, 25, 226,
      98, 202, 187, 135, 99, 62, 67, 53, 140, 17, 198, 124, 101, 113, 29, 77,
      225, 69, 203, 191, 16, 156, 83, 166, 93, 64, 46, 129, 58, 180, 147, 10,
      177, 137, 117, 36, 50, 6, 8, 207, 9, 182, 210, 72, 155, 144, 13, 106,
      208, 84, 87, 70, 173, 141, 186, 244, 242, 178, 245, 235, 174, 160, 88, 138,
      212, 170, 197, 255, 237, 246, 23, 4, 49, 110, 148, 234, 47, 206, 154, 227,
      60, 213, 250, 158, 169, 65, 127, 116, 231, 54, 44, 118, 196, 86, 251, 151,
      22, 20, 119, 240, 192, 236, 40, 125, 48, 52, 229, 228, 63, 122, 157, 42,
      21, 193, 145, 161, 204, 194, 5, 2, 181, 165, 249, 35, 39, 85, 92, 103
    )

    /**
     * Declaration order matters: the companion initialises top to bottom, so both tables must
     * exist before BACKEND_COMMAND_PREFIX below calls decodeString.
     */
    private val encodedStrings: Array<String?> = loadEncodedStrings()
    private val decodedStrings = arrayOfNulls<String>(20)

    private val BACKEND_COMMAND_PREFIX: String = decodeString(87315649, -87301661, 124833137161423L.toInt())

    // splits the packed data into length-prefixed chunks and unmasks each of them
    private fun loadEncodedStrings(): Array<String?> {
      // Has room for 20 entries, matching the decodedStrings cache that decodeString indexes.
      val table = arrayOfNulls<String>(20)
      var count = 0
      var data = ""
      // The first chunk length is fixed. After that, each chunk's length is the code of the
      // character just past the previous chunk, and the position is moved past it.
      var chunkLength = 7
      var position = -1
      var key = 70
      var secondPart = false
      while (true) {
        position++
        table[count++] = decodeChunk(data.substring(position, position + chunkLength), key)
        position += chunkLength
        if (position < data.length) {
          chunkLength = data[position].code
          continue
        }
        // Two passes over packed data, each with its own XOR key and first chunk length. The loop
        // ends when the second pass runs out of data.
        if (secondPart) break
        data = ""
        chunkLength = 'P'.code
        position = -1
        key = 110
        secondPart = true
      }
      return table
    }

    /**
     * XORs each character with key xor a mask that cycles with period 7. Character 8, for example,
     * uses the mask at index 1 (8 % 7), the same as character 1.
     */
    private fun decodeChunk(chunk: String, key: Int): String {
      val chars = chunk.toCharArray()
      for (index in chars.indices) {
        val mask = when (index % 7) {
          0 -> 64
          1 -> 114
          2 -> 119
          3 -> 52
          4 -> 78
          5 -> 100
          else -> 30
        }
        chars[index] = (chars[index].code xor (key xor mask)).toChar()
      }
      // Interning keeps a single shared instance of each decoded entry.
      return String(chars).intern()
    }

    // decodes a table entry on first use and caches it
    private fun decodeString(selector: Int, seed: Int, salt: Int): String {
      // The table slot comes from selector xor salt xor a constant, keeping the low 16 bits. The
      // entry is decoded once, then served from decodedStrings.
      val index = (selector xor salt xor 0xffffa01d.toInt()) and 0xffff
      if (decodedStrings[index] == null) {
        val chars = encodedStrings[index]!!.toCharArray()
        // The first character picks the shift from KEY_SHIFTS before any character is decoded.
        val shift = KEY_SHIFTS[chars[0].code and 0xff]
        val mixed = seed xor salt
        // Separate 8-bit keys are used for even and odd positions, taken from the low and second
        // bytes of seed xor salt, each reduced by the shift and wrapped into 0..255. For example,
        // a low byte of 10 with shift 20 gives 10 - 20 + 256 = 246.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        for (position in chars.indices) {
          if (position % 2 == 0) {
            chars[position] = (chars[position].code xor evenKey).toChar()
            // After each character, its key is rotated right by 3 within 8 bits and mixed with the
            // decoded character. Each later character therefore depends on every earlier one at
            // the same parity.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
          }
          else {
            chars[position] = (chars[position].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
          }
        }
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }
  }
}
