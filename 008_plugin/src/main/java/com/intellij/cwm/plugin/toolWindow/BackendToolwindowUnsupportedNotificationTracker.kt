/*
 * Shows a warning banner in the header of each tool window whose backend mode is unsupported while
 * the project has followers, and removes those banners when the followers set becomes empty. The
 * constructor wires three reactions: a tool-window-shown listener, a followers subscription that
 * adds or strips banners across all windows, and a session-disabled hook that clears dismissal
 * marks. A closed banner sets a client property on the window decorator so later passes skip it.
 * The property key and message keys come from an encoded table in the companion, decoded lazily
 * and cached.
 */
package com.intellij.cwm.plugin.toolWindow

import com.intellij.codeWithMe.ClientId
import com.intellij.cwm.plugin.CodeWithMeBackendBundle
import com.intellij.cwm.plugin.common.users.UserManager
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Key
import com.intellij.openapi.wm.ToolWindow
import com.intellij.openapi.wm.ToolWindowManager
import com.intellij.openapi.wm.ex.ToolWindowEx
import com.intellij.openapi.wm.ex.ToolWindowManagerListener
import com.intellij.toolWindow.InternalDecoratorImpl
import com.intellij.ui.ClientProperty
import com.intellij.ui.EditorNotificationPanel
import com.intellij.util.ui.JBUI
import com.jetbrains.rd.platform.util.lifetime
import com.jetbrains.rd.util.reactive.whenFalse
import com.jetbrains.rdserver.toolWindow.BackendToolWindowModeProvider

/**
 * Lives for the project; all wiring happens in init, and no public members beyond project and KEY
 * are exposed.
 */
class BackendToolwindowUnsupportedNotificationTracker(val project: Project) {

  companion object {
    // Per-position XOR mask applied to every chunk of the encoded string table.
    private val chunkMask = intArrayOf(60, 32, 22, 106, 106, 50, 2)

    // Substitution table selected by the first character of an encoded string.
    private val substitution = intArrayOf(
      103, 8, 48, 241, 242, 184, 154, 126, 168, 92, 60, 14, 236, 209, 139, 177,
      28, 138, 83, 76, 223, 181, 12, 151, 3, 95, 110, 228, 73, 59, 182, 167,
      157, 118, 120, 62, 40, 247, 31, 72, 203, 250, 161, 255, 25, 243, 156, 174,
      6, 26, 127, 94, 229, 130, 0, 198, 38, 84, 210, 178, 249, 105, 133, 115,
      109, 80, 135, 160, 21, 185, 211, 13, 30, 240, 67, 163, 147, 74, 142, 204,
      159, 32, 85, 226, 205, 63, 169, 36, 171, 162, 35, 68, 145, 227, 116, 29,
      149, 183, 100, 108, 200, 51, 42, 47, 234, 64, 165, 188, 192, 225, 186, 79,
      75, 179, 166, 235, 197, 137, 193, 232, 77, 239, 46, 99, 19, 173, 27, 213,
      136, 7, 10, 34, 1, 190, 43, 15, 231, 18, 224, 54, 39, 196, 97, 170,
      222, 254, 155, 128, 245, 49, 206, 216, 87, 180, 129, 176, 217, 2, 81, 4,
      141, 195, 132, 199, 215, 119, 20, 66, 158, 70, 202, 191, 82, 91, 113, 201,
      53, 218, 123, 90, 11, 111, 101, 102, 24, 248, 5, 220, 16, 208, 52, 153,
      189, 124, 112, 125, 50, 246, 55, 252, 71, 65, 143, 23, 104, 78, 69, 96,
      244, 146, 58, 214, 117, 230, 238, 45, 148, 17, 98, 172, 207, 89, 44, 9,
      93, 164, 233, 150, 194, 33, 122, 175, 219, 251, 114, 86, 22, 221, 237, 121,
      41, 107, 212, 134, 106, 56, 140, 37, 57, 61, 88, 131, 187, 144, 253, 152
    )

    // Encoded string table, split from length-prefixed chunks of two blobs.
    private val encodedStrings: Array<String?> = run {
      // Eight slots; count runs across both blobs, so the second blob's chunks follow the first's.
      val strings = arrayOfNulls<String>(8)
      var count = 0
      // Each triple gives a blob, the length of its first chunk and its XOR key; every later chunk
      // length is read from the single character just before that chunk.
      for ((blob, firstLength, key) in listOf(Triple("", 7, 102), Triple("", 30, 84))) {
        var position = 0
        var chunkLength = firstLength
        while (true) {
          val chars = blob.substring(position, position + chunkLength).toCharArray()
          for (j in chars.indices) {
            // j is local to the chunk, so the mask index restarts at zero for each chunk.
            chars[j] = (chars[j].code xor (key xor chunkMask[j % 7])).toChar()
          }
          strings[count++] = String(chars).intern()
          position += chunkLength
          // Stops once position reaches or passes the blob end; otherwise the next character is
          // consumed as the following chunk's length.
          if (position >= blob.length) break
          chunkLength = blob[position].code
          position++
        }
      }
      strings
    }

    /**
     * Parallel to encodedStrings and filled only on first decode of each index.
     */
    private val decodedStrings = arrayOfNulls<String>(8)

    /**
     * Declared after encodedStrings and decodedStrings because companion properties initialize in
     * order; moving it above them would make decodeString read uninitialized tables.
     */
    val KEY: Key<Boolean> = Key.create(decodeString(921507895, -921528205, 100103724278570L.toInt()))

    private fun decodeString(selector: Int, seed: Int, salt: Int): String {
      // Only the low 16 bits count, and the result must land in 0..7 to address the tables.
      val index = (selector xor salt xor 0x3b1b) and 0xffff
      decodedStrings[index]?.let { return it }
      val chars = encodedStrings[index]!!.toCharArray()
      val shift = substitution[chars[0].code and 0xff]
      val mixed = seed xor salt
      // Low byte of mixed seeds even positions and second byte seeds odd ones, each lowered by
      // shift and wrapped into 0..255; for example 0x34 minus 0x50 gives -28, which becomes 228.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) oddKey += 256
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          // Rotates the 8-bit key right by three and mixes in the just-decoded character, so each
          // key depends on earlier output of the same parity.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
        }
        else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      // Interned and cached so repeated calls with the same index return the same instance.
      val result = String(chars).intern()
      decodedStrings[index] = result
      return result
    }
  }

  init {
    val messageBusConnection = project.messageBus.connect()
    // Throws if the project has no session for the local client.
    val clientSession: ClientProjectSession = ClientSessionsManager.getProjectSession(project, ClientId.localId)!!

    messageBusConnection.subscribe(ToolWindowManagerListener.TOPIC, object : ToolWindowManagerListener {
      override fun toolWindowShown(toolWindow: ToolWindow) {
        // Shown events are ignored entirely while nobody follows.
        if (!hasFollowers()) return

        val backendToolWindowMode = BackendToolWindowModeProvider.getBackendToolWindowMode(toolWindow.id, clientSession)
        if (backendToolWindowMode.isUnsupported) {
          addNotification(toolWindow)
        }
      }
    })

    // Captured by the lambda below and shared across its invocations, so banners are added once
    // per transition into having followers and removed once per transition out.
    var notificationsAdded = false
    val userManager = UserManager.getInstance(project)
    // Runs on each followers change for the project lifetime; hasFollowers rereads the current set
    // rather than the emitted value.
    userManager.followers.advise(project.lifetime) {
      val hasFollowers = hasFollowers()
      if (hasFollowers) {
        if (!notificationsAdded) {
          notificationsAdded = true
          val toolWindowManager = ToolWindowManager.getInstance(project)
          for (toolId in toolWindowManager.toolWindowIds) {
            val toolWindow = toolWindowManager.getToolWindow(toolId) ?: continue
            val backendToolWindowMode = BackendToolWindowModeProvider.getBackendToolWindowMode(toolId, clientSession)
            if (backendToolWindowMode.isUnsupported) {
              addNotification(toolWindow)
            }
          }
        }
      }
      else {
        if (notificationsAdded) {
          notificationsAdded = false
          val toolWindowManager = ToolWindowManager.getInstance(project)
          for (toolId in toolWindowManager.toolWindowIds) {
            val toolWindow = toolWindowManager.getToolWindow(toolId) ?: continue
            removeNotification(toolWindow)
          }
        }
      }
    }

    // When the session turns off, the dismissal mark is cleared from every decorator, so a later
    // session can show banners again.
    userManager.sessionEnabled.whenFalse(project.lifetime) {
      val toolWindowManager = ToolWindowManager.getInstance(project)
      for (toolId in toolWindowManager.toolWindowIds) {
        val toolWindow = toolWindowManager.getToolWindow(toolId) ?: continue
        // Windows whose content manager has not been created are skipped.
        val contentManager = toolWindow.contentManagerIfCreated ?: continue
        val decorator = (toolWindow as? ToolWindowEx)?.decorator as? InternalDecoratorImpl ?: continue
        ClientProperty.remove(decorator, KEY)
      }
    }
  }

  private fun hasFollowers(): Boolean = !UserManager.getInstance(project).followers.isEmpty()

  private fun addNotification(toolWindow: ToolWindow) {
    val contentManager = toolWindow.contentManagerIfCreated ?: return
    val decorator = (toolWindow as? ToolWindowEx)?.decorator as? InternalDecoratorImpl ?: return
    // Skips windows whose banner the user already closed.
    if (ClientProperty.get(decorator, KEY) == true) return

    // Only fills an empty header, so an existing header component of another kind is never
    // replaced.
    if (decorator.headerComponent == null) {
      val myNotification = MyNotification()
      myNotification.setText(CodeWithMeBackendBundle.message(decodeString(499552005, 499563139, 50376170976284L.toInt())))
      myNotification.setToolTipText(CodeWithMeBackendBundle.message(
        decodeString(499552004, -499575422, 50376170976284L.toInt())))
      myNotification.setCloseAction {
        val headerComponent = decorator.headerComponent
        // Acts only if the header is still this banner type.
        if (headerComponent !is MyNotification) return@setCloseAction
        ClientProperty.put(decorator, KEY, true)
        decorator.headerComponent = null
      }

      decorator.headerComponent = myNotification
    }
  }

  private fun removeNotification(toolWindow: ToolWindow) {
    val contentManager = toolWindow.contentManagerIfCreated ?: return
    val decorator = (toolWindow as? ToolWindowEx)?.decorator as? InternalDecoratorImpl ?: return
    // Removes only this tracker's banner, leaving other header components alone.
    if (decorator.headerComponent !is MyNotification) return

    decorator.headerComponent = null
  }

  /**
   * Marker type that lets the close action and removeNotification recognise banners created here.
   */
  private class MyNotification : EditorNotificationPanel(JBUI.CurrentTheme.Validator.warningBackgroundColor())
}
