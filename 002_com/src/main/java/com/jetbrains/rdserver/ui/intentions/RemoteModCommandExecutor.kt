/*
 * Routes ModCommands through the platform executor but, when the acting client is a guest session,
 * first checks every command (descending into composites) against an allow-list and swaps the
 * whole command for a single error command if any part is refused. Interactive and batch runs use
 * separate allow-lists: system-option updates are always refused, and dialog-driven commands are
 * refused interactively unless a registry flag is on. User-facing text and the registry key are
 * fetched through a companion-object routine that rebuilds strings from packed tables and caches
 * them per slot.
 */
package com.jetbrains.rdserver.ui.intentions

import com.intellij.codeWithMe.ClientId
import com.intellij.lang.impl.modcommand.ModCommandExecutorImpl
import com.intellij.modcommand.ActionContext
import com.intellij.modcommand.ModChooseAction
import com.intellij.modcommand.ModCommand
import com.intellij.modcommand.ModCommandExecutor
import com.intellij.modcommand.ModCompositeCommand
import com.intellij.modcommand.ModCopyToClipboard
import com.intellij.modcommand.ModCreateFile
import com.intellij.modcommand.ModDeleteFile
import com.intellij.modcommand.ModDisplayMessage
import com.intellij.modcommand.ModEditOptions
import com.intellij.modcommand.ModHighlight
import com.intellij.modcommand.ModMoveFile
import com.intellij.modcommand.ModNavigate
import com.intellij.modcommand.ModNothing
import com.intellij.modcommand.ModOpenUrl
import com.intellij.modcommand.ModShowConflicts
import com.intellij.modcommand.ModStartRename
import com.intellij.modcommand.ModStartTemplate
import com.intellij.modcommand.ModUpdateFileText
import com.intellij.modcommand.ModUpdateReferences
import com.intellij.modcommand.ModUpdateSystemOptions
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.editor.ClientEditorManager
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.util.registry.Registry
import com.jetbrains.rdserver.SplitBackendBundle

internal class RemoteModCommandExecutor : ModCommandExecutorImpl() {
  /**
   * Built once per executor; the companion object is initialized before any instance, so the
   * string tables are ready when this runs.
   */
  private val commandIsNotAvailable: ModCommand = ModCommand.error(SplitBackendBundle.message(encodeString(-515049683, 515057804, 19597420717659L.toInt())))
  /**
   * A getter rather than a stored value, so the registry is read on every check and a change to
   * the flag applies to the next command.
   */
  private val canShowDialog: Boolean get() = Registry.`is`(encodeString(1453563496, 1453578175, 54122336456476L.toInt()))

  override fun executeInteractively(context: ActionContext, command: ModCommand, editor: Editor?) {
    // Non-guest clients always run the command unchanged; a guest gets the error command instead
    // of a partial run, because one refused part rejects the whole command.
    if (!isGuest(editor) || isAvailableForInteractive(command)) {
      super.executeInteractively(context, command, editor)
    }
    else {
      super.executeInteractively(context, commandIsNotAvailable, editor)
    }
  }


  private fun isAvailableForInteractive(command: ModCommand): Boolean {
    return when(command) {
      is ModCompositeCommand -> {
        // An empty composite passes, since all on an empty list is true.
        command.commands().all { c -> isAvailableForInteractive(c) }
      }

      is ModUpdateSystemOptions -> false

      is ModShowConflicts -> canShowDialog

      is ModEditOptions<*> -> canShowDialog

      is ModChooseAction,
      is ModCopyToClipboard,
      is ModOpenUrl,
      is ModCreateFile,
      is ModDeleteFile,
      is ModMoveFile,
      is ModDisplayMessage,
      is ModHighlight,
      is ModNavigate,
      is ModNothing,
      is ModStartRename,
      is ModStartTemplate,
      is ModUpdateFileText,
      is ModUpdateReferences,
        -> true
    }
  }

  /**
   * No editor is available here, so the guest check relies on the current client id alone.
   */
  override fun executeInBatch(context: ActionContext, command: ModCommand): ModCommandExecutor.BatchExecutionResult {
    // The check that passes a command through is the same as in interactive mode, but with the
    // batch allow-list.
    if (!isGuest() || isAvailableForBatch(command)) {
      return super.executeInBatch(context, command)
    }
    else {
      return super.executeInBatch(context, commandIsNotAvailable)
    }
  }

  private fun isAvailableForBatch(command: ModCommand): Boolean {
    return when(command) {
      is ModCompositeCommand -> {
        // As in the interactive check, one refused nested command rejects the whole composite.
        command.commands().all { c -> isAvailableForBatch(c) }
      }

      is ModUpdateSystemOptions -> false

      is ModShowConflicts,
      is ModChooseAction,
      is ModCopyToClipboard,
      is ModOpenUrl,
      is ModCreateFile,
      is ModDeleteFile,
      is ModMoveFile,
      is ModDisplayMessage,
      is ModHighlight,
      is ModNavigate,
      is ModNothing,
      is ModStartRename,
      is ModStartTemplate,
      is ModUpdateFileText,
      is ModEditOptions<*>,
      is ModUpdateReferences,
        -> true
    }
  }

  private fun isGuest(editor: Editor? = null): Boolean {
    // The client that owns the editor takes priority over the thread's current client, so an
    // action run for a guest's editor is judged as that guest.
    val clientId = editor?.let { ClientEditorManager.getClientId(it) }
                   ?: ClientId.current
    val clientAppSession = ClientSessionsManager.getAppSession(clientId)
    // A client with no app session counts as non-guest and gets unrestricted execution.
    return clientAppSession?.isGuest ?: false
  }

  companion object {
    // Per-character masks used while unpacking the packed string blobs
    private val SEGMENT_KEYS = intArrayOf(13, 82, 7, 96, 117, 10, 91)

    // Substitution table indexed by the first character of an encrypted string
    private val SHIFT_TABLE = intArrayOf(
      43, 83, 88, 117, 203, 44, 24, 161, 15, 114,
      213, 70, 61, 52, 143, 135, 214, 146, 193, 233,
      158, 13, 182, 144, 101, 84, 238, 25, 223, 104,
      235, 81, 243, 150, 163, 18, 92, 3, 232, 152,
      221, 226, 96, 50, 148, 195, 75, 4, 77, 165,
      65, 175, 0, 53, 230, 202, 155, 139, 127, 149,
      179, 60, 244, 31, 100, 20, 28, 224, 239, 10,
      29, 1, 74, 97, 188, 36, 95, 134, 191, 78,
      130, 197, 56, 126, 141, 93, 159, 49, 209, 219,
      34, 210, 99, 59, 245, 102, 91, 164, 153, 64,
      111, 250, 137, 183, 198, 80, 205, 172, 8, 124,
      228, 196, 167, 217, 17, 222, 145, 131, 231, 240,
      211, 168, 181, 192, 121, 136, 82, 170, 177, 9,
      46, 27, 63, 112, 180, 173, 186, 58, 73, 40,
      2, 246, 69, 103, 207, 16, 200, 247, 185, 255,
      194, 187, 115, 6, 120, 154, 237, 22, 37, 129,
      133, 5, 66, 248, 162, 12, 227, 201, 89, 206,
      106, 140, 87, 157, 253, 190, 254, 118, 57, 90,
      176, 189, 38, 125, 86, 128, 113, 212, 7, 142,
      109, 215, 169, 11, 42, 98, 33, 216, 151, 110,
      30, 94, 76, 225, 45, 160, 48, 242, 54, 249,
      85, 119, 122, 138, 21, 23, 178, 35, 51, 14,
      208, 39, 19, 32, 71, 62, 199, 67, 68, 184,
      229, 156, 241, 72, 251, 166, 47, 123, 79, 105,
      171, 26, 236, 174, 108, 252, 116, 220, 204, 147,
      107, 218, 234, 55, 41, 132,
    )

    /**
     * Both tables hold 11 entries, so any slot derived in encodeString must fall in 0..10.
     */
    private val encryptedStrings: Array<String?> = arrayOfNulls(11)
    private val decodedStrings: Array<String?> = arrayOfNulls(11)

    init {
      val count = unpackStrings("", 26, 7, 0)
      unpackStrings("", 19, 92, count)
    }

    // Splits a length-prefixed blob into segments, unmasking each one into the encrypted table
    private fun unpackStrings(blob: String, firstLength: Int, mask: Int, start: Int): Int {
      var index = start
      var offset = -1
      var length = firstLength
      while (true) {
        offset++
        val chars = blob.substring(offset, offset + length).toCharArray()
        var j = 0
        do {
          // Each character is XORed with the segment mask combined with a key that cycles every 7
          // positions, so position 8 reuses the key of position 1.
          chars[j] = (chars[j].code xor (mask xor SEGMENT_KEYS[j % 7])).toChar()
          j++
        } while (j < chars.size)
        // Fills consecutive slots and returns the next free index, which lets a second call
        // continue where the first stopped.
        encryptedStrings[index++] = String(chars).intern()
        offset += length
        if (offset >= blob.length) {
          return index
        }
        // After the first segment, each segment is preceded by one character whose code is that
        // segment's length.
        length = blob[offset].code
      }
    }

    // Decrypts the string selected by the given arguments and caches the result
    private fun encodeString(tag: Int, seed: Int, key: Int): String {
      // The slot comes from tag and key alone; seed only affects the decryption bytes below.
      val slot = (tag xor key xor 0x1176) and 0xffff
      // Repeat requests for a slot return the cached string without decrypting again.
      decodedStrings[slot]?.let { return it }
      val chars = encryptedStrings[slot]!!.toCharArray()
      val shift = SHIFT_TABLE[chars[0].code and 0xff]
      val mixed = seed xor key
      // Wraps the subtraction into a byte, e.g. a low byte of 10 with shift 43 gives -33, which
      // becomes 223.
      var even = (mixed and 0xff) - shift
      if (even < 0) {
        even += 256
      }
      var odd = ((mixed and 0xffff) ushr 8) - shift
      if (odd < 0) {
        odd += 256
      }
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor even).toChar()
          // The even key is rotated right by 3 bits within a byte and mixed with the character
          // just produced, so each output depends on all earlier characters at the same parity.
          even = (((even ushr 3) or (even shl 5)) xor chars[j].code) and 0xff
        }
        else {
          chars[j] = (chars[j].code xor odd).toChar()
          odd = (((odd ushr 3) or (odd shl 5)) xor chars[j].code) and 0xff
        }
      }
      val result = String(chars).intern()
      decodedStrings[slot] = result
      return result
    }
  }

}
