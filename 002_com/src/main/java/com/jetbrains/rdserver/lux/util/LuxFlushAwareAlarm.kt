/*
 * Watches how long a LuxComponentAdapter goes between flushes and steps in when pending draw
 * operations sit too long. After a first delay, inspect runs on this alarm and reschedules itself
 * at a fixed interval until the alarm is disposed. Each run compares the time since the last
 * notifyFlush call against the interval, then may log the window's rendering state, reset some
 * rendering settings through reflection, and force adapter.flush(). Settings are read once per
 * class load through a reflectively resolved method, with a default whenever the result is null or
 * cannot be parsed.
 */
@file:Suppress("JAVA_MODULE_DOES_NOT_EXPORT_PACKAGE")
package com.jetbrains.rdserver.lux.util

import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.diagnostic.Logger
import com.intellij.util.Alarm
import com.jetbrains.codeWithMe.model.MemberResolver as ReflectiveCalls
import com.jetbrains.rd.platform.codeWithMe.lux.util.setField
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import com.sun.java.swing.SwingUtilities3
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.time.Instant
import javax.swing.RepaintManager
import javax.swing.RootPaneContainer
import kotlin.reflect.KProperty1
import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.isAccessible

internal class LuxFlushAwareAlarm(private val adapter: LuxComponentAdapter) : Alarm(adapter.disposable) {
  companion object {
    private val CHUNK_MASKS = intArrayOf(113, 91, 74, 76, 61, 47, 127)

    private val KEY_OFFSETS = intArrayOf(
      250, 226, 222, 132, 78, 224, 182, 209, 113, 55, 232, 79, 246, 53, 56, 120,
      233, 219, 191, 175, 34, 211, 37, 237, 86, 187, 133, 184, 195, 123, 45, 3,
      166, 234, 29, 118, 217, 15, 98, 168, 204, 130, 52, 243, 35, 116, 43, 170,
      95, 16, 8, 185, 186, 46, 48, 114, 80, 73, 63, 99, 148, 42, 32, 177,
      36, 74, 230, 66, 235, 171, 255, 92, 136, 6, 7, 190, 241, 59, 4, 205,
      54, 201, 238, 10, 21, 11, 254, 112, 111, 124, 65, 128, 81, 18, 41, 88,
      207, 84, 108, 122, 159, 5, 249, 147, 198, 176, 253, 152, 47, 61, 212, 49,
      221, 101, 162, 169, 77, 194, 197, 24, 0, 69, 103, 142, 40, 119, 93, 200,
      83, 105, 57, 1, 181, 240, 106, 30, 82, 19, 188, 96, 76, 12, 141, 51,
      244, 192, 139, 172, 22, 87, 144, 231, 245, 14, 161, 27, 129, 67, 151, 38,
      203, 146, 109, 127, 145, 26, 215, 223, 252, 179, 157, 104, 9, 72, 236, 131,
      213, 25, 115, 33, 62, 173, 28, 100, 89, 153, 180, 102, 183, 143, 60, 110,
      248, 154, 23, 68, 193, 140, 174, 167, 251, 210, 242, 208, 2, 90, 220, 218,
      164, 117, 137, 85, 134, 214, 202, 149, 58, 64, 227, 229, 13, 44, 225, 39,
      71, 228, 31, 94, 196, 91, 158, 50, 206, 97, 138, 247, 126, 125, 216, 239,
      20, 189, 199, 156, 75, 17, 155, 150, 178, 121, 163, 160, 107, 70, 165, 135,
    )

    // Each blob holds length-prefixed chunks; the first chunk's length is given separately
    private val encryptedStrings: Array<String?> = run {
      // Forty slots are filled in order across both blobs, and count is the next free slot.
      val table = arrayOfNulls<String>(40)
      var count = 0
      // Each triple holds a blob, the length of its first chunk, and the key used for that blob's
      // chunks.
      for ((blob, firstLength, key) in listOf(Triple("", 7, 24), Triple("", 25, 38))) {
        var position = -1
        var length = firstLength
        while (true) {
          position++
          val chars = blob.substring(position, position + length).toCharArray()
          var index = 0
          do {
            // The mask cycles every seven characters, so chars 0 and 7 of a chunk share the same
            // key xor mask value.
            chars[index] = (chars[index].code xor (key xor CHUNK_MASKS[index % 7])).toChar()
            index++
          } while (index < chars.size)
          table[count++] = String(chars).intern()
          // After a chunk, the character at position holds the next chunk's length, and the
          // position++ at the loop top then skips it. For example, with first length 7, chars 0..6
          // form the chunk, blob[7] gives the next length, and reading resumes at 8.
          position += length
          if (position >= blob.length) break
          length = blob[position].code
        }
      }
      table
    }

    private val decryptedStrings = arrayOfNulls<String>(40)

    /**
     * seed.toInt() keeps only the low 32 bits, which is the part every decode call uses.
     */
    private val seed = 41030297647368L

    private val FLUSH_AWARE_ENABLED_KEY = decryptString(475044816, -475062078, seed.toInt())
    private val FLUSH_AWARE_INFORM_KEY = decryptString(475044817, 475052825, seed.toInt())
    private val FLUSH_AWARE_INTERVAL_KEY = decryptString(475044822, -475050035, seed.toInt())
    private val FLUSH_AWARE_FIRST_FLUSH_DELAY_KEY = decryptString(475044823, 475069665, seed.toInt())
    private val FLUSH_AWARE_FORCE_FLUSH_KEY = decryptString(475044820, -475045554, seed.toInt())
    private val FLUSH_AWARE_AUTO_RECOVERY = decryptString(475044821, 475053825, seed.toInt())

    /**
     * The pattern repeats for each setting below: call the resolved method with a decoded name and
     * parse the String result. toBoolean yields false for any text other than "true" in any case,
     * so only a null result gives the default true.
     */
    private val flushAwareEnabled =
      (invokeUnwrapped(ReflectiveCalls.resolveMethod(-359235434791768553L, seed), null,
        ReflectiveCalls.packArguments(decryptString(475044841, -475040583, seed.toInt()))) as String?)
        ?.toBoolean() ?: true

    private val flushAwareInformEnabled =
      (invokeUnwrapped(ReflectiveCalls.resolveMethod(-359235434791768553L, seed), null,
        ReflectiveCalls.packArguments(decryptString(475044846, 475070034, seed.toInt()))) as String?)
        ?.toBoolean() ?: true

    /**
     * A non-numeric or null result falls back to 100 ms between checks.
     */
    private val flushAwareIntervalMs =
      (invokeUnwrapped(ReflectiveCalls.resolveMethod(-359235434791768553L, seed), null,
        ReflectiveCalls.packArguments(decryptString(475044847, -475044763, seed.toInt()))) as String?)
        ?.toIntOrNull() ?: 100

    private val flushAwareFirstFlushDelayMs =
      (invokeUnwrapped(ReflectiveCalls.resolveMethod(-359235434791768553L, seed), null,
        ReflectiveCalls.packArguments(decryptString(475044844, -475049065, seed.toInt()))) as String?)
        ?.toIntOrNull()
        ?: 2000

    private val flushAwareForceFlush =
      (invokeUnwrapped(ReflectiveCalls.resolveMethod(-359235434791768553L, seed), null,
        ReflectiveCalls.packArguments(decryptString(475044845, 475047698, seed.toInt()))) as String?)
        ?.toBoolean() ?: true

    private val flushAwareAutoRecovery =
      (invokeUnwrapped(ReflectiveCalls.resolveMethod(-359235434791768553L, seed), null,
        ReflectiveCalls.packArguments(decryptString(475044818, 475051679, seed.toInt()))) as String?)
        ?.toBoolean() ?: true

    private val logger: Logger = Logger.getInstance(
      LuxFlushAwareAlarm::class.java
    )

    /**
     * Maps id to a slot in encryptedStrings and decodes it once, caching the result in
     * decryptedStrings. The index must fall in 0..39, or the array access throws.
     */
    private fun decryptString(id: Int, key: Int, seedBits: Int): String {
      val index = (id xor seedBits xor 0x62fa) and 0xffff
      decryptedStrings[index]?.let { return it }
      val chars = encryptedStrings[index]!!.toCharArray()
      // The first character's low byte picks an offset that is subtracted from both key bytes.
      val offset = KEY_OFFSETS[chars[0].code and 0xff]
      val mixed = key xor seedBits
      var evenKey = (mixed and 0xff) - offset
      // Keeps the key in 0..255. For example, a low byte of 10 with offset 30 gives -20, then 236.
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - offset
      if (oddKey < 0) oddKey += 256
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // Rotates the 8-bit key right by 3 and mixes in the decoded character, so each char
          // depends on the earlier chars of the same parity. For example, key 1 rotates to 32
          // before the xor.
          evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[i].code) and 0xff
        } else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      val result = String(chars).intern()
      decryptedStrings[index] = result
      return result
    }

    /**
     * Rethrows the exception thrown by the invoked method itself rather than the reflection
     * wrapper, so callers see the real failure.
     */
    private fun invokeUnwrapped(method: Method, receiver: Any?, arguments: Array<out Any?>): Any? =
      try {
        method.invoke(receiver, *arguments)
      } catch (e: InvocationTargetException) {
        throw e.targetException
      }
  }

  /**
   * Starts at construction, so the first check measures the gap from creation if no flush was
   * reported.
   */
  private var lastFlushTime: Instant = Instant.now()

  init {
    val guardEnabled = isGuardEnabled()

    // schedule is only called here and from inspect, so if this check fails, no inspection ever
    // runs for this instance.
    if (guardEnabled && flushAwareEnabled) {
      schedule(flushAwareFirstFlushDelayMs)
    }
  }

  /**
   * Each call resets the gap that inspect measures.
   */
  fun notifyFlush() {
    lastFlushTime = Instant.now()
  }

  private fun schedule(ms: Int) {
    // ModalityState.any() lets the check run even while a modal dialog is showing.
    addRequest({ inspect() }, ms, ModalityState.any())
  }

  private fun inspect() {
    val inspectSeed = 45651303164016L
    val guardEnabled = isGuardEnabled()

    // For example, a last flush 250 ms ago against a 100 ms interval passes the gap test.
    val delta = Instant.now().toEpochMilli() - lastFlushTime.toEpochMilli()
    val drawOpsCollected = adapter.drawOperationsCollected()

    // All four conditions must hold. If there are no collected draw operations, the gap alone does
    // nothing.
    if (guardEnabled && adapter.isBound && drawOpsCollected > 0 && delta > flushAwareIntervalMs) {
      val window = adapter.window
      // This requires the window to be a RootPaneContainer; otherwise the cast throws.
      val rootPane = (window as RootPaneContainer).rootPane
      val repaintManager = RepaintManager.currentManager(window)!!

      // Reads the repaint manager's property by name through memberValue and keeps text taken from
      // its class name for the log and the comparison below.
      val backBufferType = repaintManager.memberValue(decryptString(95750792, -95749375, inspectSeed.toInt()))!!
        .javaClass.name.split("").last()

      val bufferStrategy = window.bufferStrategy
      val vsyncRequested = SwingUtilities3.isVsyncRequested(window)
      // This is null when the root pane is null or the property is missing or not a Boolean.
      val doubleBuffered =
        rootPane?.memberValue(decryptString(95750798, 95778572, inspectSeed.toInt())) as? Boolean

      if (flushAwareInformEnabled) {
        val forceFlushNote =
          if (flushAwareForceFlush) decryptString(95750799, 95756263, inspectSeed.toInt()) else ""
        // Interleaves decoded text with the gathered values, and trimIndent strips the shared
        // indentation of the combined message.
        logger.warn(
          (decryptString(95750796, 95752313, inspectSeed.toInt()) + delta +
            decryptString(95750797, -95774005, inspectSeed.toInt()) + drawOpsCollected +
            decryptString(95750786, -95778899, inspectSeed.toInt()) + forceFlushNote +
            decryptString(95750787, 95768719, inspectSeed.toInt()) + backBufferType +
            decryptString(95750784, 95777300, inspectSeed.toInt()) + bufferStrategy +
            decryptString(95750785, -95762051, inspectSeed.toInt()) + vsyncRequested +
            decryptString(95750790, 95778120, inspectSeed.toInt()) + doubleBuffered +
            decryptString(95750791, 95752826, inspectSeed.toInt())).trimIndent(),
        )
      }

      // Each recovery step logs first, then changes state only when the observed value differs.
      if (flushAwareAutoRecovery) {
        logger.info(decryptString(95750788, -95759294, inspectSeed.toInt()))
        logger.info(decryptString(95750789, -95750221, inspectSeed.toInt()))
        if (backBufferType != decryptString(95750810, 95748399, inspectSeed.toInt())) {
          logger.info(decryptString(95750811, -95772267, inspectSeed.toInt()))
          // Loads a class by a decoded name and calls two resolved methods on its no-argument
          // constructor. The second call's result is passed to setField on the repaint manager.
          val constructor = Class.forName(decryptString(95750808, -95757181, inspectSeed.toInt()))
            .getDeclaredConstructor()
          invokeUnwrapped(ReflectiveCalls.resolveMethod(7680555072891211304L, inspectSeed), constructor,
            ReflectiveCalls.packArguments(true))
          val backBuffer = invokeUnwrapped(ReflectiveCalls.resolveMethod(7654572432918169492L, inspectSeed),
            constructor, ReflectiveCalls.packArguments(*emptyArray<Any?>()))
          repaintManager.setField(decryptString(95750809, 95750875, inspectSeed.toInt()), backBuffer)
        }

        logger.info(decryptString(95750814, 95762581, inspectSeed.toInt()))
        if (bufferStrategy == null) {
          logger.info(decryptString(95750815, 95755764, inspectSeed.toInt()))
          // Requests a strategy with two buffers.
          window.createBufferStrategy(2)
        }

        logger.info(decryptString(95750812, 95773189, inspectSeed.toInt()))
        if (!vsyncRequested) {
          logger.info(decryptString(95750813, -95778873, inspectSeed.toInt()))
          SwingUtilities3.setVsyncRequested(window, true)
        }

        logger.info(decryptString(95750802, -95753204, inspectSeed.toInt()))
        // Only an explicit false acts here; a null value skips the step.
        if (doubleBuffered == false) {
          logger.info(decryptString(95750803, 95765305, inspectSeed.toInt()))
          rootPane.setField(decryptString(95750800, 95771252, inspectSeed.toInt()), true)
        }
      }

      // Runs independently of auto recovery, so a flush can be forced without any settings being
      // changed.
      if (flushAwareForceFlush) {
        adapter.flush()
      }
    }

    // Stops the reschedule chain once the alarm is disposed.
    if (isDisposed) return

    schedule(flushAwareIntervalMs)
  }

  /**
   * Uses Kotlin reflection on the runtime class, takes the first property with the given name,
   * opens its access, and returns null when there is none.
   */
  private fun Any.memberValue(memberPropertyName: String): Any? {
    @Suppress("UNCHECKED_CAST")
    val property = this::class.memberProperties
      .firstOrNull { it.name == memberPropertyName } as? KProperty1<Any, *>
    property?.isAccessible = true
    return property?.get(this)
  }
}
