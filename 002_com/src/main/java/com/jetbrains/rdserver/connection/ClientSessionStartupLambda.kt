/*
 * Runs the startup sequence for a client session inside one telemetry span. Session services,
 * solution delivery and final startup run on the EDT, while message delivery and service
 * preloading run in the caller's context. The span is current for the whole sequence and gets an
 * event between stages. It is marked as an error only on non-cancellation failures and is ended in
 * every case. Span and event names come from a companion table of encoded strings that is filled
 * once at class init and decoded on first request, with each result cached.
 */
package com.jetbrains.rdserver.connection

import com.intellij.codeWithMe.asContextElement
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.asContextElement
import com.intellij.platform.diagnostic.telemetry.TelemetryManager
import com.intellij.remoteDev.tracing.RDCT
import com.jetbrains.rd.ide.model.Solution
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.RemoteClientSessionListener
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl
import com.jetbrains.rdserver.protocol.PerClientProtocolExtListenerManager
import io.opentelemetry.api.trace.StatusCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

/**
 * Holds the collaborators the startup sequence needs; invoke is its only function, and the class
 * keeps no state beyond these references.
 */
internal class ClientSessionStartupLambda (
  private val appSession: RemoteAppSessionImpl,
  private val listenerManager: PerClientProtocolExtListenerManager,
  private val projectSession: RemoteProjectSessionImpl,
  private val solution: Solution,
  private val sessionListener: RemoteClientSessionListener,
  private val lifetimeDefinition: LifetimeDefinition) {
  /**
   * The given scope is used only by preloadServices; every other step runs in the caller's
   * coroutine or in an EDT context switched to with withContext.
   */
  suspend operator fun invoke(coroutineScope: CoroutineScope) {
    val stringKey = 53958155957992L
    val spanBuilder = TelemetryManager.getTracer(RDCT).spanBuilder(decryptString(481813320 - 2527, 481813320 - 7065, stringKey.toInt()))
    val span = spanBuilder.startSpan()
    try {
      // use closes the scope returned by makeCurrent even when a step throws, so the span stops
      // being current once the sequence ends either way.
      span.makeCurrent().use { scope ->
        withContext(Dispatchers.EDT + appSession.clientId.asContextElement() + ModalityState.any().asContextElement(), {
          // Runs with the session's client id as a context element and ModalityState.any, so it is
          // not held back while a modal dialog is showing.
          startSessionServices(sessionListener, lifetimeDefinition, projectSession)
        })
        span.addEvent(decryptString(481813320 - 2523, 481813320 + 6499, stringKey.toInt()))
        listenerManager.startDeliveringMessages(projectSession, solution)
        // Unlike the EDT steps before and after it, this one carries no client id element, only
        // the any modality.
        withContext(Dispatchers.EDT + ModalityState.any().asContextElement(), {
          deliverSolution(solution)
        })
        span.addEvent(decryptString(481813320 - 2521, 481813320 - 4950, stringKey.toInt()))
        projectSession.preloadServices(coroutineScope)
        withContext(Dispatchers.EDT + appSession.clientId.asContextElement() + ModalityState.any().asContextElement(), {
          finishSessionStartup(sessionListener, lifetimeDefinition, projectSession, solution)
        })
      }
    }
    catch (t: CancellationException) {
      // Rethrown before the generic handler so a cancelled startup does not mark the span as an
      // error; kotlinx coroutine cancellation uses this same exception type, so it lands here.
      throw t
    }
    catch (t: Throwable) {
      span.setStatus(StatusCode.ERROR)
      throw t
    }
    finally {
      span.end()
    }
  }

  private companion object
  {
    // Filled by init in block order; decryptString reads an entry by its computed index.
    private val encryptedStrings = Array<String?>(8){null as String?}

    // Same size as the encoded table, so each entry is decoded at most once and later calls return
    // the cached string.
    private val decryptedStrings = Array<String?>(encryptedStrings.size){null as String?}

    // Substitution table indexed by the first character of an encrypted entry
    private val seedTable = intArrayOf(
      180, 113, 24, 26, 146, 237, 128, 151, 59, 16, 7, 232, 45, 101, 71, 96,
      192, 53, 175, 8, 17, 68, 58, 234, 64, 136, 203, 177, 245, 185, 236, 117,
      11, 187, 157, 102, 158, 242, 81, 75, 204, 4, 65, 84, 50, 178, 208, 253,
      119, 156, 172, 80, 129, 181, 85, 210, 254, 127, 48, 99, 5, 139, 213, 198,
      19, 147, 202, 220, 0, 212, 251, 22, 66, 92, 244, 118, 140, 239, 240, 224,
      168, 218, 106, 100, 109, 36, 20, 86, 163, 170, 33, 32, 189, 78, 160, 238,
      38, 55, 188, 200, 51, 89, 164, 186, 138, 126, 67, 34, 255, 222, 145, 131,
      46, 221, 130, 30, 57, 90, 167, 142, 166, 134, 105, 61, 110, 28, 1, 83,
      135, 27, 165, 94, 125, 171, 207, 91, 73, 230, 14, 2, 173, 219, 77, 3,
      233, 148, 54, 121, 193, 201, 231, 227, 9, 74, 104, 214, 184, 21, 216, 196,
      155, 39, 103, 247, 23, 122, 87, 143, 144, 150, 226, 82, 47, 76, 241, 169,
      229, 132, 250, 41, 25, 6, 183, 209, 31, 107, 206, 10, 44, 120, 149, 115,
      248, 249, 215, 225, 123, 111, 35, 15, 114, 12, 228, 124, 161, 97, 133, 108,
      195, 18, 246, 116, 197, 176, 223, 112, 137, 152, 190, 13, 252, 182, 217, 70,
      235, 72, 95, 243, 154, 153, 141, 49, 42, 69, 162, 159, 194, 60, 179, 199,
      205, 88, 29, 56, 43, 98, 191, 62, 40, 52, 211, 63, 79, 37, 93, 174)

    private fun decryptString(
      action: Int,
      salt: Int,
      key: Int,
    ): String {
      // The index is action xor key xor a fixed constant, cut to 16 bits; it must fall within the
      // table or the array access throws.
      var finalKey = action xor key xor 0x2f81
      finalKey = finalKey and 65535
      if (decryptedStrings[finalKey] == null) {
        val encryptedChars = encryptedStrings[finalKey]!!.toCharArray()
        // The seed is picked from the table by the low byte of the entry's first char.
        val seed = seedTable[encryptedChars[0].code and 255]
        val keyMod = salt xor key
        // Two running keys come from the low and high byte of salt xor key, each minus the seed
        // and wrapped into 0..255; for example, a low byte of 10 and a seed of 200 give 10 - 200 +
        // 256 = 66.
        var k1 = (keyMod and 255) - seed
        if (k1 < 0) {
          k1 += 256
        }
        var k2 = ((keyMod and 65535) ushr 8) - seed
        if (k2 < 0) {
          k2 += 256
        }
        val decodedRange = encryptedChars.indices
        for (i in decodedRange) {
          // Even positions use k1 and odd positions k2; after each char that key is rotated right
          // by 3 within a byte and xored with the decoded char, so each output depends on the
          // earlier chars of the same parity.
          encryptedChars[i] = (encryptedChars[i].code xor (if ((i % 2 == 0)) k1 else k2)).toChar()
          if (i % 2 == 0) {
            k1 = ((k1 ushr 3) or (k1 shl 5) xor encryptedChars[i].code) and 255
          }
          else {
            k2 = ((k2 ushr 3) or (k2 shl 5) xor encryptedChars[i].code) and 255
          }
        }
        decryptedStrings[finalKey] = String(encryptedChars).intern()
      }
      return decryptedStrings[finalKey]!!
    }

    // Splits each block into entries: the first entry's length comes from firstLengths, and every
    // later entry is preceded by one char holding its length; a block ends when start reaches its
    // end.
    init {
      // Each block holds length-prefixed entries; the length of a block's first entry is given separately
      val packedBlocks = arrayOf("", "")
      val firstLengths = intArrayOf(31, 37)
      val blockMasks = intArrayOf(10, 122)
      var count = 0
      for (n in packedBlocks.indices) {
        val packed = packedBlocks[n]
        var start = 0
        var length = firstLengths[n]
        while (true) {
          val chars = packed.substring(start, start + length).toCharArray()
          val decodedRange = chars.indices
          for (i in decodedRange) {
            var xorBy: kotlin.Byte
            // Each char is xored with one of seven fixed chars, chosen by position modulo 7,
            // combined with the block's mask.
            when (i % 7) {
              0 -> {
                xorBy = '\u0015'.code.toByte()
              }
              1 -> {
                xorBy = 'O'.code.toByte()
              }
              2 -> {
                xorBy = 'e'.code.toByte()
              }
              3 -> {
                xorBy = '\u0003'.code.toByte()
              }
              4 -> {
                xorBy = '\u0011'.code.toByte()
              }
              5 -> {
                xorBy = '^'.code.toByte()
              }
              else -> {
                xorBy = '\t'.code.toByte()
              }
            }
            val xorToBe = xorBy
            chars[i] = (chars[i].code xor (xorToBe.toInt() xor blockMasks[n])).toChar()
          }
          encryptedStrings[count++] = String(chars).intern()
          start += length
          if (start >= packed.length) {
            break
          }
          // The char after an entry is the next entry's length, so start moves past it before the
          // next substring is taken.
          length = packed[start].code
          start++
        }
      }
    }
  }
}
