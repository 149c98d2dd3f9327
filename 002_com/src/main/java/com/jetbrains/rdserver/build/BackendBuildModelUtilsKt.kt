/*
 * Converts IntelliJ build events into rd protocol model objects. Every build, event, parent and
 * descriptor id is turned into a Long through the project's ThreadSafeIdHolder service.
 * toProtocolModel picks a model class from the event's runtime type. Private helpers map message
 * kinds, results, navigatables and descriptors. A null parent id on a message event is logged with
 * text from decryptString, which reads strings that TextConstants unpacks once and caches each one
 * after its first decode.
 */
package com.jetbrains.rdserver.build

import com.intellij.build.BuildDescriptor
import com.intellij.build.DefaultBuildDescriptor
import com.intellij.build.FileNavigatable
import com.intellij.build.events.BuildEvent
import com.intellij.build.events.EventResult
import com.intellij.build.events.FailureResult
import com.intellij.build.events.FinishBuildEvent
import com.intellij.build.events.FinishEvent
import com.intellij.build.events.MessageEvent
import com.intellij.build.events.OutputBuildEvent
import com.intellij.build.events.ProgressBuildEvent
import com.intellij.build.events.SkippedResult
import com.intellij.build.events.StartBuildEvent
import com.intellij.build.events.StartEvent
import com.intellij.build.events.SuccessResult
import com.intellij.openapi.components.serviceNotFoundError
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.intellij.pom.Navigatable
import com.jetbrains.rd.ide.model.BuildDescriptorModel
import com.jetbrains.rd.ide.model.BuildEventModel
import com.jetbrains.rd.ide.model.BuildResultKindModel
import com.jetbrains.rd.ide.model.FilePositionModel
import com.jetbrains.rd.ide.model.FinishBuildEventModel
import com.jetbrains.rd.ide.model.FinishEventModel
import com.jetbrains.rd.ide.model.MessageEventKind
import com.jetbrains.rd.ide.model.MessageEventModel
import com.jetbrains.rd.ide.model.OutputBuildEventModel
import com.jetbrains.rd.ide.model.PlainBuildEventModel
import com.jetbrains.rd.ide.model.ProgressBuildEventModel
import com.jetbrains.rd.ide.model.StartBuildEventModel
import com.jetbrains.rd.ide.model.StartEventModel
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.platform.codeWithMe.ThreadSafeIdHolder

/**
 * buildId may be any object and is mapped through the id holder like the event's own id.
 * consoleTextControlId is used only when the event is a StartBuildEvent and is ignored for every
 * other kind.
 */
fun BuildEvent.toProtocolModel(
  project: Project,
  buildId: Any,
  consoleTextControlId: TextControlId? = null
): BuildEventModel {
  // StartBuildEvent extends StartEvent and FinishBuildEvent extends FinishEvent, so the
  // build-level branches must stay above the general ones. Swapping them would send a build start
  // as a plain StartEventModel without its descriptor, or a build finish as a plain
  // FinishEventModel.
  return when (this) {
    is StartBuildEvent -> {
      StartBuildEventModel(buildDescriptor.toProtocolModel(project),
                           consoleTextControlId,
                           project.getIdFrom(buildId),
                           project.getIdFrom(id),
                           parentId?.let { project.getIdFrom(it) },
                           eventTime,
                           message)
    }

    is StartEvent -> {
      StartEventModel(project.getIdFrom(buildId),
                      project.getIdFrom(id),
                      parentId?.let { project.getIdFrom(it) },
                      eventTime,
                      message)
    }

    is FinishBuildEvent -> {
      FinishBuildEventModel(result.toProtocolModel(),
                            project.getIdFrom(buildId),
                            project.getIdFrom(id),
                            parentId?.let { project.getIdFrom(it) },
                            eventTime, message)
    }

    is FinishEvent -> {
      FinishEventModel(result.toProtocolModel(),
                       project.getIdFrom(buildId),
                       project.getIdFrom(id),
                       parentId?.let { project.getIdFrom(it) },
                       eventTime, message)
    }

    is MessageEvent -> {
      // Only this branch requires a parent id. A null parent is logged by logIfNull and replaced
      // with 0, which is then mapped through the id holder. The other branches pass a null parent
      // on as null. A navigatable that is null, or is not a file position, becomes a null
      // position.
      MessageEventModel(kind.toProtocolModel(),
                        group,
                        getNavigatable(project)?.toProtocolModel(),
                        result.details,
                        project.getIdFrom(buildId),
                        project.getIdFrom(id),
                        project.getIdFrom(logIfNull(this.parentId, 0)),
                        eventTime,
                        message
      )
    }

    is OutputBuildEvent -> {
      // The stdout flag and the message text are copied unchanged. Only the ids are remapped.
      OutputBuildEventModel(isStdOut,
                            project.getIdFrom(buildId),
                            project.getIdFrom(id),
                            parentId?.let { project.getIdFrom(it) },
                            eventTime, message)
    }

    is ProgressBuildEvent -> {
      // total, progress and unit are passed through as given, with no scaling or range check.
      ProgressBuildEventModel(total,
                              progress,
                              unit,
                              project.getIdFrom(buildId),
                              project.getIdFrom(id),
                              parentId?.let { project.getIdFrom(it) },
                              eventTime, message)
    }

    else -> {
      // Any other event type keeps only its ids, time and message. Type-specific data is dropped.
      PlainBuildEventModel(project.getIdFrom(buildId),
                           project.getIdFrom(id),
                           parentId?.let { project.getIdFrom(it) },
                           eventTime, message)
    }
  }
}

/**
 * The service is looked up on every call. If the project has no ThreadSafeIdHolder,
 * serviceNotFoundError is thrown and the whole conversion fails.
 */
private fun Project.getIdFrom(value: Any): Long {
  val idHolder = getService(ThreadSafeIdHolder::class.java)
                 ?: throw serviceNotFoundError(this, ThreadSafeIdHolder::class.java)
  return idHolder.getId(value)
}

/**
 * Only a FileNavigatable with a file descriptor yields a position. Path, line and column are
 * copied as they are, with no conversion between 0-based and 1-based indexing.
 */
private fun Navigatable.toProtocolModel(): FilePositionModel? {
  if (this !is FileNavigatable) return null
  // The property is read once into a local so that the null check below smart-casts it for the
  // constructor call.
  val fileDescriptor = fileDescriptor
  if (fileDescriptor == null)
    return null
  return FilePositionModel(fileDescriptor.file.path, fileDescriptor.line, fileDescriptor.column)
}

/**
 * Maps each of the five platform message kinds one-to-one onto the protocol enum.
 */
private fun MessageEvent.Kind.toProtocolModel() = when (this) {
  MessageEvent.Kind.ERROR -> MessageEventKind.Error
  MessageEvent.Kind.WARNING -> MessageEventKind.Warning
  MessageEvent.Kind.INFO -> MessageEventKind.Info
  MessageEvent.Kind.STATISTICS -> MessageEventKind.Statistics
  MessageEvent.Kind.SIMPLE -> MessageEventKind.Simple
}

/**
 * Any result other than success, failure or skipped, such as a custom EventResult implementation,
 * is reported as Other.
 */
private fun EventResult.toProtocolModel() = when (this) {
  is SuccessResult -> BuildResultKindModel.Success
  is FailureResult -> BuildResultKindModel.Failure
  is SkippedResult -> BuildResultKindModel.Skipped
  else -> BuildResultKindModel.Other
}

/**
 * The three tool-window and focus flags exist only on DefaultBuildDescriptor. For any other
 * descriptor type they are sent as null. The descriptor's id goes through the same id holder as
 * the event ids.
 */
private fun BuildDescriptor.toProtocolModel(project: Project): BuildDescriptorModel {
  val descriptor = this as? DefaultBuildDescriptor
  val isActivateToolWindowWhenAdded = descriptor?.isActivateToolWindowWhenAdded
  val isActivateToolWindowWhenFailed = descriptor?.isActivateToolWindowWhenFailed
  val isAutoFocusContent = descriptor?.isAutoFocusContent
  return BuildDescriptorModel(project.getIdFrom(id),
                              title,
                              workingDir,
                              startTime,
                              isActivateToolWindowWhenAdded,
                              isActivateToolWindowWhenFailed,
                              isAutoFocusContent
  )
}

/**
 * When value is null, logs an error under the BuildHost logger and returns default. A non-null
 * value is returned without logging.
 */
private fun <T : Any> logIfNull(value: T?, default: T): T {
  if (value == null) Logger.getInstance(BuildHost::class.java).error(decryptString(-1623301950 + 5698, 1623301950 + 18811, 83930627581116L.toInt()))
  return value ?: default
}

/**
 * Holds the unpacked string table, the position keys, the byte-indexed key table, and a lazily
 * filled cache of decoded strings.
 */
private object TextConstants {
  internal val decStrings = unpackStrings()
  /**
   * Cycled by character position (i % 7) while a block is unpacked. For example, character 8 of a
   * string uses decryptKeys[1].
   */
  internal val decryptKeys = intArrayOf(
    0x51,
    0x27,
    0x45,
    0x28,
    0xE,
    0x23,
    0x1A
  )
  /**
   * Indexed by the low byte (0..255) of a packed string's first character to get the starting key
   * offset in decryptString.
   */
  internal val keyTable = intArrayOf(
    0x2D,
    0xBB,
    0xB,
    0xA4,
    0x3B,
    0x80,
    0xD7,
    0xAD,
    0x64,
    0xD3,
    0xFE,
    0xE7,
    0xA2,
    0xF5,
    0x8D,
    0x11,
    0x9,
    0xCB,
    0x23,
    0xDD,
    0x92,
    0xDF,
    0x37,
    0x68,
    0x1D,
    0xDE,
    0x77,
    0x27,
    0xD4,
    0x88,
    0x16,
    0xBE,
    0xF3,
    0xAC,
    0x7C,
    0xD8,
    0x98,
    0x43,
    0x7E,
    0xCA,
    0x15,
    0x89,
    0x48,
    0x49,
    0xFC,
    0x42,
    0x29,
    0xF,
    0x78,
    0x1E,
    0x9B,
    0x52,
    0x60,
    0xA1,
    0x6,
    0xD0,
    0x61,
    0x8E,
    0x31,
    0x1A,
    0x5C,
    0x2B,
    0xEB,
    0x13,
    0xB0,
    0x82,
    0x65,
    0x97,
    0xE,
    0x73,
    0x5D,
    0x54,
    0x26,
    0xA5,
    0x87,
    0x6C,
    0x55,
    0x2F,
    0xE6,
    0x96,
    0xE5,
    0x1C,
    0x28,
    0x79,
    0x9F,
    0x21,
    0xE1,
    0xC0,
    0xEC,
    0x14,
    0x3D,
    0x66,
    0x91,
    0x24,
    0xC4,
    0x57,
    0xA8,
    0x53,
    0x90,
    0x74,
    0xF4,
    0x3F,
    0xFF,
    0xCD,
    0x75,
    0xDB,
    0xBA,
    0xB4,
    0xB5,
    0x3A,
    0x3E,
    0x19,
    0x5F,
    0x6F,
    0x9D,
    0x33,
    0xDA,
    0x5A,
    0xC9,
    0x40,
    0x8B,
    0x4E,
    0x84,
    0xA3,
    0x50,
    0x1B,
    0xA7,
    0xAB,
    0xC1,
    0xC6,
    0x7F,
    0x7A,
    0x7D,
    0x47,
    0x6A,
    0x36,
    0xED,
    0x95,
    0x72,
    0x22,
    0xD5,
    0x4D,
    0xCF,
    0x7B,
    0xC7,
    0x8A,
    0xAE,
    0xBD,
    0xD1,
    0xF1,
    0x81,
    0xB9,
    0xD9,
    0x39,
    0x5E,
    0xA0,
    0x4B,
    0x93,
    0xF7,
    0xEE,
    0x17,
    0xB6,
    0xAA,
    0xE0,
    0x4A,
    0xEF,
    0x12,
    0xC,
    0x56,
    0xC5,
    0x6D,
    0xA6,
    0x94,
    0x59,
    0xC2,
    0x86,
    0x4C,
    0x44,
    0x9E,
    0xE2,
    0xB8,
    0x67,
    0x10,
    0xA,
    0xE9,
    0x5B,
    0xB7,
    0xE4,
    0x18,
    0x58,
    0x2,
    0xEA,
    0x0,
    0x2C,
    0x4,
    0xCE,
    0x85,
    0x63,
    0x7,
    0x1F,
    0x41,
    0x2E,
    0x83,
    0xCC,
    0xF9,
    0xFD,
    0x76,
    0xC3,
    0x9A,
    0xFB,
    0x46,
    0x6B,
    0x8,
    0x45,
    0xA9,
    0x30,
    0x69,
    0x4F,
    0xD6,
    0x20,
    0xFA,
    0x51,
    0xF2,
    0xBC,
    0x62,
    0x70,
    0x3C,
    0xC8,
    0xDC,
    0x3,
    0x34,
    0xB1,
    0xBF,
    0xF0,
    0xF6,
    0xD2,
    0x5,
    0xF8,
    0xE8,
    0x32,
    0xB2,
    0x9C,
    0xD,
    0x6E,
    0x71,
    0x2A,
    0x1,
    0x25,
    0xAF,
    0x99,
    0xB3,
    0x35,
    0xE3,
    0x38,
    0x8C
  )
  /**
   * One slot per unpacked string. decryptString fills a slot the first time that string is
   * requested.
   */
  internal val strCache = arrayOfNulls<String>(18)

  // Two packed blocks, each a run of strings where every string after the first is prefixed by its length char
  internal fun unpackStrings(): Array<String?> {
    // The array has 18 slots, the same as strCache. The second block starts writing at the index
    // returned by the first, so the two blocks fill consecutive slots.
    val strings = arrayOfNulls<String>(18)
    var count = 0
    count = unpackBlock("", 6, 0x5F, strings, count)
    unpackBlock("", 16, 0x76, strings, count)
    return strings
  }

  /**
   * Cuts the first string at firstLength. After each string, the next character gives the length
   * of the following string. For example, with firstLength 6, chars 0..5 form string one, char 6
   * holds length n, and chars 7..6+n form string two. Returns the slot after the last one written.
   */
  private fun unpackBlock(block: String, firstLength: Int, key: Int, strings: Array<String?>, start: Int): Int {
    var count = start
    var length = firstLength
    var pos = 0
    while (true) {
      val chars = block.substring(pos, pos + length).toCharArray()
      for (i in chars.indices) {
        // Each character's mask combines the block key with the position key. The same position
        // therefore gets the same mask within every string of a block.
        chars[i] = (chars[i].code xor (key xor decryptKeys[i % 7])).toChar()
      }
      strings[count++] = String(chars).intern()
      pos += length
      if (pos >= block.length) return count
      length = block[pos].code
      pos++
    }
  }
}

// Decodes a packed string on first use and caches the result
private fun decryptString(index: Int, seed: Int, salt: Int): String {
  // The slot is index xor salt xor a fixed constant, masked to 16 bits. Callers must pass values
  // that land inside the 18 filled slots.
  val slot = (index xor salt xor 0x53A9) and 0xFFFF
  TextConstants.strCache[slot]?.let { return it }
  val chars = TextConstants.decStrings[slot]!!.toCharArray()
  // The first character's low byte selects a keyTable entry. That entry is subtracted, modulo 256,
  // from the low and high bytes of seed xor salt. For example, a low byte of 0x10 with an entry of
  // 0x30 gives -32, which is wrapped to 224.
  val keys = TextConstants.keyTable[chars[0].code and 255]
  val mixed = seed xor salt
  var intValue5 = (mixed and 255) - keys
  if (intValue5 < 0) intValue5 += 256
  var intValue6 = ((mixed and 65535) ushr 8) - keys
  if (intValue6 < 0) intValue6 += 256
  // Even positions use one running key and odd positions the other. After each character, its key
  // is rotated right by 3 within a byte and xored with the decoded character. For example, 0x01
  // becomes 0x20 before the xor, so each decoded character changes the key for the next character
  // of the same parity.
  for (i in chars.indices) {
    if (i % 2 == 0) {
      chars[i] = (chars[i].code xor intValue5).toChar()
      intValue5 = (((intValue5 ushr 3) or (intValue5 shl 5)) xor chars[i].code) and 255
    } else {
      chars[i] = (chars[i].code xor intValue6).toChar()
      intValue6 = (((intValue6 ushr 3) or (intValue6 shl 5)) xor chars[i].code) and 255
    }
  }
  // Interned and cached, so later calls for the same slot return at the cache check without
  // decoding again.
  val decoded = String(chars).intern()
  TextConstants.strCache[slot] = decoded
  return decoded
}
