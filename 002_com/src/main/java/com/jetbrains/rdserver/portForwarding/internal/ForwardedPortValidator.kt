/*
 * Decides whether a requested port forwarding may be added, returning null on success or a
 * PortForwardingResult that describes the refusal. validatePort dispatches on the configuration
 * kind to one private check per kind, and logs every outcome at debug level. Each kind must lie
 * inside PortForwardingConfiguration.validPortsRange. Direct and reversed kinds are also refused
 * when the port is already forwarded on their side, or when it would close a loop with an existing
 * forwarding of the opposite direction. Failure and log texts come from a string table that is
 * unpacked when the object initializes and decoded lazily, one entry at a time.
 */
package com.jetbrains.rdserver.portForwarding.internal

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortDirectionType
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingResult
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isExposedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isGlobalForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientDirectForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rdserver.portForwarding.PortForwardingConfiguration

/**
 * Apart from the decodedStrings cache filled by decodeString, the object keeps no state; every
 * check works only on the list passed in.
 */
internal object ForwardedPortValidator {
  // per-position keys used when unpacking the encoded string blocks
  private val blockKeys = intArrayOf(108, 122, 6, 5, 53, 70, 99)

  // selects the starting key of an encoded string from its first character
  private val stringKeyTable = intArrayOf(
    108, 28, 23, 102, 250, 174, 224, 121, 44, 39,
    2, 75, 20, 82, 201, 178, 60, 219, 151, 88,
    215, 227, 171, 21, 243, 46, 109, 59, 183, 95,
    194, 239, 16, 184, 164, 32, 217, 31, 83, 175,
    25, 192, 153, 254, 27, 91, 176, 101, 146, 26,
    51, 203, 97, 115, 134, 110, 209, 53, 79, 150,
    6, 255, 205, 94, 240, 40, 202, 172, 222, 78,
    87, 106, 73, 18, 57, 188, 92, 129, 141, 100,
    249, 96, 12, 29, 218, 212, 71, 177, 220, 85,
    7, 143, 9, 149, 182, 10, 190, 50, 4, 252,
    33, 43, 89, 74, 179, 55, 131, 208, 130, 247,
    112, 236, 64, 13, 11, 158, 145, 98, 17, 214,
    147, 144, 225, 186, 232, 72, 155, 159, 163, 68,
    48, 230, 67, 162, 237, 62, 128, 70, 229, 37,
    65, 118, 81, 114, 126, 122, 135, 42, 45, 166,
    138, 0, 216, 199, 56, 24, 137, 148, 123, 5,
    226, 113, 125, 30, 93, 198, 69, 116, 63, 103,
    84, 133, 231, 111, 54, 181, 238, 253, 221, 76,
    77, 36, 86, 157, 196, 107, 233, 191, 206, 99,
    223, 234, 160, 3, 136, 38, 1, 22, 49, 14,
    142, 189, 207, 41, 15, 193, 245, 66, 211, 246,
    105, 90, 242, 167, 35, 156, 117, 58, 180, 251,
    210, 165, 197, 120, 140, 204, 52, 124, 127, 61,
    132, 34, 228, 248, 170, 161, 47, 173, 213, 244,
    169, 8, 185, 19, 168, 241, 187, 139, 80, 104,
    235, 119, 195, 154, 200, 152,
  )

  /**
   * Kotlin runs object property initializers in declaration order, so blockKeys must stay above
   * this line; otherwise unpackStrings would read it before it is set.
   */
  private val encodedStrings: Array<String?> = unpackStrings()
  /**
   * Cache indexed like encodedStrings, with the same 8 slots; a slot stays null until decodeString
   * first asks for it.
   */
  private val decodedStrings = arrayOfNulls<String>(8)

  private val logger = Logger.getInstance(ForwardedPortValidator::class.java)

  /**
   * Validates if a new port can be forwarded with the given configuration.
   *
   * @param currentlyForwardedPorts List of currently forwarded ports
   * @param forwardedPort New port to be validated
   * @return null if validation succeeds, otherwise contains error details
   */
  fun validatePort(currentlyForwardedPorts: List<ForwardedPort>, forwardedPort: ForwardedPort): PortForwardingResult? {
    val configuration = forwardedPort.configuration
    // Global and per-client direct configurations share one check. A configuration that matches
    // none of the kinds ends in error(), which throws IllegalStateException, so nothing is logged
    // for it.
    return when {
      isGlobalForwardedPort(configuration) || isPerClientDirectForwardedPort(configuration) -> {
        validateDirectPort(currentlyForwardedPorts, forwardedPort)
      }
      isPerClientReversedForwardedPort(configuration) -> {
        validateReversePort(currentlyForwardedPorts, forwardedPort)
      }
      isExposedPort(configuration) -> validateExposedPort(forwardedPort)
      else -> error(decodeString(-525283218, -525286326, -525293104) + configuration::class.simpleName)
    }.also { logger.debug { decodeString(-525283217, -525277306, -525293104) + it } }
  }

  /**
   * Returns null when the number lies inside the configured range. Otherwise it returns
   * PortOutOfValidRange carrying both the rejected number and that range.
   */
  fun validatePortInRange(portNumber: Int): PortForwardingResult? {
    val validPortsRange = PortForwardingConfiguration.validPortsRange
    return if (portNumber in validPortsRange) null
    else PortForwardingResult.PortOutOfValidRange(portNumber, PortForwardingConfiguration.validPortsRange)
  }

  private fun validateDirectPort(
    currentlyForwardedPorts: List<ForwardedPort>,
    forwardedPort: ForwardedPort,
  ): PortForwardingResult? {
    val configuration = forwardedPort.configuration
    // validatePort already routes only matching kinds here, so this require throws
    // IllegalArgumentException only if a future caller bypasses that dispatch.
    require(
      configuration.let { isGlobalForwardedPort(it) || isPerClientDirectForwardedPort(it) },
    ) { decodeString(-469452339, -469442671, -469450635) + configuration.javaClass.simpleName }

    val forwardedPortNumber = forwardedPort.targetPortNumber
    // The checks run in a fixed order: range, then duplicate, then cycle. The first failure is
    // returned, so an out-of-range port never reaches the filters.
    val notInValidRangeResult = validatePortInRange(forwardedPortNumber)
    if (notInValidRangeResult !== null) return notInValidRangeResult

    val alreadyForwardedPortNumbers = ForwardedPortsFilter.filterBackendForwardedPorts(currentlyForwardedPorts, forwardedPortNumber)
    if (alreadyForwardedPortNumbers.isNotEmpty()) {
      return PortForwardingResult.PortAlreadyForwarded(forwardedPortNumber)
    }
    // Run only after the duplicate check has passed, using the new port's target number as the
    // candidate.
    if (isBackendCyclicForwarding(currentlyForwardedPorts, forwardedPortNumber)) {
      return PortForwardingResult.CyclicForwardingError(forwardedPortNumber)
    }

    return null
  }

  private fun validateReversePort(
    currentlyForwardedPorts: List<ForwardedPort>,
    forwardedPort: ForwardedPort,
  ): PortForwardingResult? {
    val configuration = forwardedPort.configuration
    require(
      configuration.let { isPerClientReversedForwardedPort(it) },
    ) { decodeString(1306444719, 1306457805, 1306442262) + configuration.javaClass.simpleName }

    val forwardedPortNumber = forwardedPort.targetPortNumber
    val notInValidRangeResult = validatePortInRange(forwardedPortNumber)
    if (notInValidRangeResult !== null) return notInValidRangeResult

    // Mirrors validateDirectPort, but both the duplicate test and the cycle test use the
    // frontend-side filters.
    val alreadyForwardedPortNumbers = ForwardedPortsFilter.filterFrontendForwardedPorts(currentlyForwardedPorts, forwardedPortNumber)
    if (alreadyForwardedPortNumbers.isNotEmpty()) {
      return PortForwardingResult.PortAlreadyForwarded(forwardedPortNumber)
    }
    if (isFrontendCyclicForwarding(currentlyForwardedPorts, forwardedPortNumber)) {
      return PortForwardingResult.CyclicForwardingError(forwardedPortNumber)
    }

    return null
  }

  private fun validateExposedPort(
    forwardedPort: ForwardedPort,
  ): PortForwardingResult? {
    require(
      forwardedPort.configuration.let { isExposedPort(it) },
    ) { decodeString(1715283822, 1715303591, 1715298004) + forwardedPort.configuration::class.simpleName }

    // Exposed ports are checked only against the valid range; no duplicate or cycle test applies
    // to them.
    val forwardedPortNumber = forwardedPort.targetPortNumber
    return validatePortInRange(forwardedPortNumber)
  }

  /**
   * True when either the backend-side or the frontend-side cycle test finds a closing pair for
   * portNumber.
   */
  private fun isCyclicForwarding(currentlyForwardedPorts: List<ForwardedPort>, portNumber: Int): Boolean {
    return (isBackendCyclicForwarding(currentlyForwardedPorts, portNumber) || isFrontendCyclicForwarding(currentlyForwardedPorts, portNumber))
  }

  private fun isBackendCyclicForwarding(currentlyForwardedPorts: List<ForwardedPort>, portNumber: Int): Boolean {
    // detect existence of cyclic forwarding:
    // 1. either one of the currently forwarded direct listening port numbers is equal to reversed remote port
    // 2. and one of the currently forwarded reversed remote port numbers is equal to direct listening port
    val directPortForwardings = ForwardedPortsFilter.filterForwardedPortsByTargetPortNumber(
      currentlyForwardedPorts,
      portDirectionType = PortDirectionType.DIRECT,
      targetPortNumber = portNumber
    )
    // Returning early when either list is empty skips the pairwise loop, which otherwise costs one
    // comparison per direct and reversed pair.
    if (directPortForwardings.isEmpty()) return false
    val reversedPortForwardings = ForwardedPortsFilter.filterForwardedPortsByCounterpartPortNumber(
      currentlyForwardedPorts,
      portDirectionType = PortDirectionType.REVERSED,
      counterpartPortNumber = portNumber
    )
    if (reversedPortForwardings.isEmpty()) return false

    for (directForwardedPort in directPortForwardings) {
      for (reverseForwardedPort in reversedPortForwardings) {
        if (isPortsCauseCyclicForwarding(directForwardedPort, reverseForwardedPort)) return true
      }
    }
    return false
  }

  private fun isFrontendCyclicForwarding(currentlyForwardedPorts: List<ForwardedPort>, portNumber: Int): Boolean {
    // detect existence of cyclic forwarding:
    // 1. either one of the currently forwarded direct listening port numbers is equal to forwarded remote port
    // 2. and one of currently forwarded reversed remote port is equal to direct listening port
    val directPortForwardings = ForwardedPortsFilter.filterForwardedPortsByCounterpartPortNumber(
      currentlyForwardedPorts,
      portDirectionType = PortDirectionType.DIRECT,
      counterpartPortNumber = portNumber
    )
    if (directPortForwardings.isEmpty()) return false

    val reversedPortForwardings = ForwardedPortsFilter.filterForwardedPortsByTargetPortNumber(
      currentlyForwardedPorts,
      portDirectionType = PortDirectionType.REVERSED,
      targetPortNumber = portNumber
    )
    if (reversedPortForwardings.isEmpty()) return false
    for (directForwardedPort in directPortForwardings) {
      for (reverseForwardedPort in reversedPortForwardings) {
        if (isPortsCauseCyclicForwarding(directForwardedPort, reverseForwardedPort)) return true
      }
    }
    return false
  }

  /**
   * Two ports form a loop only when each one's target equals the other's counterpart. With direct
   * target 8080 and counterpart 3000, a reverse with target 3000 and counterpart 8080 gives true;
   * changing the reverse counterpart to 8081 gives false.
   */
  private fun isPortsCauseCyclicForwarding(
    directPort: ForwardedPort,
    reversePort: ForwardedPort,
  ): Boolean {
    if (directPort.targetPortNumber != reversePort.counterpartPortNumber) return false
    if (directPort.counterpartPortNumber != reversePort.targetPortNumber) return false
    return true
  }

  // Unpacks both encoded blocks into one table of encoded strings.
  private fun unpackStrings(): Array<String?> {
    // The first unpackBlock call returns the next free slot, so the second block's strings append
    // after the first block's. Together they must fit the 8 slots that decodeString indexes.
    val strings = arrayOfNulls<String>(8)
    val count = unpackBlock("", 5, 113, strings, 0)
    unpackBlock("", 67, 22, strings, count)
    return strings
  }

  // A block is a run of segments; each one after the first is preceded by a character holding its length.
  private fun unpackBlock(block: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
    var count = start
    var length = firstLength
    var position = 0
    while (true) {
      val chars = block.substring(position, position + length).toCharArray()
      var index = 0
      do {
        chars[index] = (chars[index].code xor (key xor blockKeys[index % 7])).toChar()
        index++
      } while (index < chars.size)
      // Interning lets equal decoded segments share one String instance.
      target[count++] = String(chars).intern()
      position += length
      if (position >= block.length) return count
      length = block[position].code
      position++
    }
  }

  // Decodes the string selected by the arguments once and caches the result.
  private fun decodeString(selector: Int, seed: Int, salt: Int): String {
    // The low 16 bits of selector xor salt xor 0x79bc choose the table slot, so callers must pass
    // values that land in 0 to 7.
    val index = (selector xor salt xor 0x79bc) and 0xffff
    if (decodedStrings[index] == null) {
      val chars = encodedStrings[index]!!.toCharArray()
      // The table has 256 entries, so the low byte of the first character always indexes it; an
      // empty encoded string would fail here.
      val shift = stringKeyTable[chars[0].code and 0xff]
      val mixed = seed xor salt
      // Both keys are a byte of seed xor salt minus shift, wrapped into 0 to 255. For example, a
      // low byte of 16 with shift 20 gives -4, which becomes 252.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      // Even and odd positions use separate keys. After each character, its key is rotated right
      // by 3 bits within a byte and XORed with the decoded character, so each output depends on
      // every earlier character of the same parity.
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        } else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      // Once cached, later calls with the same index return this string without using seed or
      // salt.
      decodedStrings[index] = String(chars).intern()
    }
    return decodedStrings[index]!!
  }

}
