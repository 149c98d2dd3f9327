/*
 * Keeps the server-side list of forwarded ports and controls how entries get into it and out of
 * it. `createDirectPort` and `createReversePort` build a `ForwardedPortImpl`, check it against a
 * snapshot of the list, and append it. The reverse path first waits for the controller session to
 * confirm. `removePort` marks a port invalid before dropping it, and the `getPorts` overloads
 * answer queries by label, by host port or for everything. The mutating paths that assert it
 * expect to run on the event dispatch thread and to have forwarding enabled. Log and error texts
 * come from a static string table that `decryptString` unmasks on demand and caches.
 */
package com.jetbrains.rdserver.portForwarding.internal

import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.diagnostic.logger
import com.intellij.util.application
import com.intellij.util.concurrency.ThreadingAssertions
import com.intellij.util.concurrency.annotations.RequiresEdt
import com.jetbrains.codeWithMe.model.portForwardingModel
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortAlreadyForwardedException
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortDirectionType
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingManager
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingResult
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortPresentation
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isExposedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isGlobalForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rd.util.reactive.IViewableList
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableList
import com.jetbrains.rdserver.core.protocol
import com.jetbrains.rdserver.portForwarding.PortForwardingConfiguration
import com.jetbrains.rdserver.portForwarding.internal.configuration.PerClientTcpForwardingConfigurationImpl
import com.jetbrains.rdserver.portForwarding.internal.configuration.PerClientTcpReversedForwardingConfigurationImpl
import com.jetbrains.rdserver.unattendedHost.getControllerSessionOrNull

/**
 * The instance state is the enabled flag plus one shared port list, so every create, remove and
 * query goes through the same list.
 */
abstract class PortForwardingManagerImpl : LifetimedService(), PortForwardingManager {
  /**
   * Starts as false, so any create call fails in `assertPortForwardingEnabled` until something
   * sets this property to true.
   */
  val portForwardingEnabled: Property<Boolean> = Property(false)

  /**
   * Only `createDirectPort`, `createReversePort` and `removePort` change this list; because it is
   * a `ViewableList`, subscribers reached through `getForwardedPorts` see each add and remove.
   */
  private val mutableForwardedPortsList: ViewableList<ForwardedPortImpl> = ViewableList()

  /**
   * Returns the live list typed as a viewable interface, so callers observe later changes, unlike
   * `getPorts()`, which returns a copy.
   */
  internal fun getForwardedPorts(): IViewableList<ForwardedPortImpl> = mutableForwardedPortsList

  @Deprecated(
    """Please use tryCreatePort() method instead.""")
  /**
   * Turns the result-object style of `createDirectPort` into a return-or-throw style; a Success
   * returns its port directly.
   */
  protected fun createPort(
    portNumber: Int,
    labels: Set<String>,
    configuration: PortConfiguration,
    presentation: PortPresentation
  ): ForwardedPort {
    val result = createDirectPort(portNumber, configuration, presentation, labels)
    if (result is PortForwardingResult.Success) {
      return result.port
    }
    // Any result that is not a Success is treated as an Error; an unexpected subtype would fail
    // here with `ClassCastException`.
    result as PortForwardingResult.Error
    // Only the already-forwarded error becomes a `PortAlreadyForwardedException`, and every other
    // error is rethrown as `IllegalStateException` through `error()`; the flag decides which
    // side's ports are searched for the conflict.
    val isReversed: Boolean = when (result) {
      is PortForwardingResult.PortAlreadyForwarded -> {
        configuration.isPerClientReversedForwardedPort()
      }
      else -> error(result.message)
    }

    // Per-client reversed configurations conflict with frontend ports, and all other
    // configurations conflict with backend ports on the same number.
    val existingPorts = if (isReversed) {
      ForwardedPortsFilter.filterFrontendForwardedPorts(getForwardedPorts(), portNumber)
    }
    else {
      ForwardedPortsFilter.filterBackendForwardedPorts(getForwardedPorts(), portNumber)
    }
    // `single()` throws unless the filter finds exactly one conflicting port, so the exception
    // always carries one concrete existing port.
    throw PortAlreadyForwardedException(result.message, existingPorts.single())
  }

  /**
   * Creates direct port forwarding with provided configuration.
   * @param portNumber port number on host machine.
   * @param configuration port forwarding configuration.
   * @param presentation attributes used for UI presentation of the port.
   * @param labels set of string labels that identify this port.
   *        Can be used for part search.
   * @return [PortForwardingResult] or errors in case of validation failure.
   */
  protected fun createDirectPort(
    portNumber: Int,
    configuration: PortConfiguration,
    presentation: PortPresentation,
    labels: Set<String> = emptySet()
  ): PortForwardingResult {
    // `toInt()` keeps the low 32 bits of the literal, and this value is mixed into every
    // `decryptString` key in the method.
    val seed = 28191881227708L.toInt()
    // The port list has no locking, so it relies on every mutation happening on this one thread.
    ThreadingAssertions.assertEventDispatchThread()

    assertPortForwardingEnabled()

    // The candidate port is built before validation so the validator can compare it against the
    // existing entries.
    val forwardedPort = ForwardedPortImpl.create(portNumber, labels, configuration, presentation)

    // A copied snapshot gives the validator a stable list to compare against.
    val triedToAddPortVal = getForwardedPorts().toList()
    // A non-null result is handed back to the caller unchanged, and nothing is added to the list.
    val invalidResult = ForwardedPortValidator.validatePort(triedToAddPortVal, forwardedPort)
    if (invalidResult != null)
      return invalidResult

    // Only the runtime class name of the configuration is used, and only in the log line.
    val protocol = forwardedPort.configuration.javaClass.simpleName
    // `getMoniker` throws for configurations other than `UrlExposure` and `TcpForwarding`, so such
    // a port fails here after passing validation but before being added.
    val moniker = getMoniker(configuration)
    logger.info(
      decryptString(284117849, -284103394, seed) + portNumber +
      decryptString(284117846, 284106561, seed) + protocol +
      decryptString(284117847, 284125377, seed) + moniker +
      decryptString(284117844, -284122115, seed) + labels)
    // Adding notifies any listeners of the viewable list, and the success log is written only
    // after that.
    mutableForwardedPortsList.add(forwardedPort)
    logger.info(decryptString(284117845, 284126995, seed) + portNumber)

    return PortForwardingResult.Success(forwardedPort)
  }

  /**
   * Creates reverse port forwarding with provided configuration.
   * @param portNumber port number on host machine.
   * @param configuration port forwarding configuration.
   * @param presentation attributes used for UI presentation of the port.
   * @param labels set of string labels that identify this port.
   *        Can be used for part search.
   * @return [PortForwardingResult] or errors in case of validation failure or users declined reversed port forwarding.
   */
  protected suspend fun createReversePort(
    portNumber: Int,
    configuration: PortConfiguration,
    presentation: PortPresentation,
    labels: Set<String> = emptySet()
  ): PortForwardingResult {
    // Same seeding scheme as in `createDirectPort`, with a different literal.
    val seed = 30121883608913L.toInt()
    ThreadingAssertions.assertEventDispatchThread()

    assertPortForwardingEnabled()

    val forwardedPort = ForwardedPortImpl.create(portNumber, labels, configuration, presentation)

    val triedToAddPortVal = getForwardedPorts().toList()
    val invalidResult = ForwardedPortValidator.validatePort(triedToAddPortVal, forwardedPort)
    if (invalidResult != null)
      return invalidResult

    // Confirmation is requested only after validation passes. The call suspends until the
    // controller answers, and a false answer returns DeclinedByUsers without touching the list.
    if (!isForwardingConfirmed(portNumber)) {
      return PortForwardingResult.DeclinedByUsers(portNumber)
    }

    // The port is added only when the answer is true; unlike the direct path, no descriptive log
    // line comes before the add.
    mutableForwardedPortsList.add(forwardedPort)
    logger.info(decryptString(-1277984322, -1277977061, seed) + portNumber)

    return PortForwardingResult.Success(forwardedPort)
  }

  /**
   * Reads the current value of the property, so it reflects any change made to
   * `portForwardingEnabled`.
   */
  override fun isPortForwardingEnabled(): Boolean {
    return portForwardingEnabled.value
  }

  /**
   * Membership is decided by the list's `contains`. A port found there is flagged invalid before
   * removal, so anyone still holding it can tell it is gone. The method returns `remove`'s result,
   * and a port that is not in the list gives false with only a debug message.
   */
  @RequiresEdt
  override fun removePort(port: ForwardedPort): Boolean {
    val seed = 81183134342950L.toInt()
    logger.info(decryptString(337508821, 337497114, seed) + port.targetPortNumber)
    if (mutableForwardedPortsList.contains(port)) {
      (port as ForwardedPortImpl).valid = false
      return mutableForwardedPortsList.remove(port)
    }
    else {
      // The lambda form builds the message only when debug logging is enabled.
      logger.debug {
        decryptString(337508822, 337495327, seed) + port.targetPortNumber + decryptString(337508823, 337504841, seed)
      }
      return false
    }
  }

  /**
   * A linear scan keeps ports whose label set contains exactly this string; the result is a fresh
   * list, and it is empty when nothing matches.
   */
  @RequiresEdt
  override fun getPorts(label: String): List<ForwardedPort> {
    val result = mutableListOf<ForwardedPort>()
    for (port in mutableForwardedPortsList) {
      if (port.labels.contains(label)) {
        result.add(port)
      }
    }
    return result
  }

  /**
   * Returns a copy, so the caller can neither change the internal list nor see changes made later.
   */
  @RequiresEdt
  override fun getPorts(): List<ForwardedPort> {
    return mutableForwardedPortsList.toList()
  }

  @RequiresEdt
  @Deprecated("Please use getPorts() method instead or consider using methods from one of the dedicated interfaces: [GlobalPortForwardingManager] or [PerClientPortForwardingManager].")
  override fun getPorts(hostPortNumber: Int): List<ForwardedPort> {
    // Keeps only DIRECT ports whose target port number equals `hostPortNumber`.
    return ForwardedPortsFilter.filterForwardedPortsByTargetPortNumber(getForwardedPorts(), PortDirectionType.DIRECT, hostPortNumber)
  }

  /**
   * `require` throws `IllegalArgumentException`, so callers get an exception rather than an error
   * result while forwarding is disabled.
   */
  private fun assertPortForwardingEnabled() {
    val seed = 80674341863484L.toInt()
    require(this.isPortForwardingEnabled()) { decryptString(-1971132725, -1971132881, seed) }
  }

  /**
   * For `UrlExposure` the moniker is the exposed URL; for `TcpForwarding` it is the type's
   * `toString()`; any other configuration throws `IllegalStateException`.
   */
  private fun getMoniker(configuration: PortConfiguration): String {
    val seed = 134184709347701L.toInt()
    return when (configuration) {
      is PortConfiguration.UrlExposure -> configuration.exposedUrl
      is PortConfiguration.TcpForwarding -> configuration.type.toString()
      else -> error(decryptString(-1341063295, -1341092379, seed) + configuration.javaClass)
    }
  }

  /**
   * First checks that the target port is in the valid range, then branches on configuration kind
   * and `isPerClient`. A global configuration, when `isPerClient` is false, and the two per-client
   * TCP kinds, when it is true, get the not-already-forwarded check. The per-client kinds also
   * range-check their preferred port.
   */
  private fun checkPort(port: ForwardedPort, isPerClient: Boolean) {
    val seed = 38990748670462L.toInt()
    // `check` throws `IllegalStateException`, with the target number in the message, for any
    // number outside `validPortsRange`.
    check(port.targetPortNumber in PortForwardingConfiguration.validPortsRange) {
      decryptString(-1035534581, -1035535268, seed) + port.targetPortNumber + decryptString(-1035534588, 1035559565, seed)
    }
    val configuration = port.configuration
    when {
      configuration.isGlobalForwardedPort() && !isPerClient -> {
        assertPortNotForwarded(port.targetPortNumber)
      }
      configuration is PerClientTcpForwardingConfigurationImpl && isPerClient -> {
        assertPortNumber(configuration.attributes.preferredPortNumber)
        assertPortNotForwarded(port.targetPortNumber)
      }
      configuration is PerClientTcpReversedForwardingConfigurationImpl && isPerClient -> {
        assertPortNumber(configuration.attributes.preferredPortNumber)
        assertPortNotForwarded(port.targetPortNumber)
      }
      // This branch is reached only when no earlier branch matched; exposed configurations fall
      // through without any check, and everything else throws.
      !configuration.isExposedPort() -> {
        error(decryptString(-1035534587, 1035551742, seed) + configuration.javaClass.name)
      }
    }
  }

  /**
   * Throws `IllegalStateException` when the number is outside `validPortsRange`; its message
   * includes only the number.
   */
  private fun assertPortNumber(portNumber: Int) {
    val seed = 25701072460383L.toInt()
    check(portNumber in PortForwardingConfiguration.validPortsRange) { decryptString(11861159, 11832253, seed) + portNumber }
  }

  /**
   * Performs the same range test as `assertPortNumber`, but its message also includes the range
   * itself.
   */
  private fun assertPortNumberInRange(portNumber: Int) {
    val seed = 67903694145819L.toInt()
    check(portNumber in PortForwardingConfiguration.validPortsRange) {
      decryptString(-261214238, 261195338, seed) + PortForwardingConfiguration.validPortsRange +
      decryptString(-261214235, -261223571, seed) + portNumber
    }
  }

  /**
   * Searches only backend ports with this number; an empty result passes, and otherwise the first
   * match is attached to the thrown exception.
   */
  private fun assertPortNotForwarded(portNumber: Int) {
    val seed = 81553186641510L.toInt()
    val alreadyForwardedPorts = ForwardedPortsFilter.filterBackendForwardedPorts(getForwardedPorts(), portNumber)
    if (alreadyForwardedPorts.isNotEmpty()) {
      throw PortAlreadyForwardedException(
        decryptString(-347606887, -347606785, seed) + portNumber + decryptString(-347606886, -347605998, seed),
        alreadyForwardedPorts.first())
    }
  }

  /**
   * Without a controller session this throws instead of returning false. With one, it sends the
   * port number through the protocol model's confirmation call and suspends until the reply, which
   * it logs and returns.
   */
  private suspend fun isForwardingConfirmed(portNumber: Int): Boolean {
    val seed = 72687076965059L.toInt()
    val controllerSession = getControllerSessionOrNull(application)
                            ?: error(decryptString(949574718, -949553019, seed) + portNumber)
    val portForwardingModel = controllerSession.protocol.portForwardingModel
    val confirmResult = portForwardingModel.askReverseForwardingConfirmation.startSuspending(portNumber)
    logger.info(decryptString(949574657, 949567999, seed) + portNumber + decryptString(949574656, -949581584, seed) + confirmResult)
    return confirmResult
  }

  /**
   * Shared by all instances: the string table is filled once when the class initializes, and
   * decoded strings are cached across every manager.
   */
  companion object {
    private val encryptedStrings: Array<String?> = readStringTable()
    /**
     * Same size as the string table and indexed by the same slot; an entry stays null until
     * `decryptString` first decodes that slot.
     */
    private val decryptedStrings: Array<String?> = arrayOfNulls(36)
    private val logger = logger<PortForwardingManagerImpl>()

    // Splits the length-prefixed blocks into segments and unmasks each one into the encrypted string table.
    private fun readStringTable(): Array<String?> {
      // Holds at most 36 entries, and `count` advances once for each segment unmasked.
      val table = arrayOfNulls<String>(36)
      var count = 0
      var data = ""
      // Starting state for the first block; after that block is used up, the state is reset for a
      // second block with its own segment length and key, and `lastBlock` ends the loop after it.
      var segmentLength = 6
      var position = -1
      var xorKey = 2
      var lastBlock = false
      while (true) {
        // Starting at -1 makes the first increment land on index 0; in later passes the increment
        // steps past the length character just read.
        position++
        val chars = data.substring(position, position + segmentLength).toCharArray()
        for (index in chars.indices) {
          // Each character is XORed with `xorKey` combined with a mask that repeats every 7
          // positions, so position 7 uses the same mask as position 0.
          chars[index] = (chars[index].code xor (xorKey xor segmentMask(index % 7))).toChar()
        }
        table[count++] = String(chars).intern()
        position += segmentLength
        // While data remains, the character right after a segment gives the next segment's length
        // as its char code.
        if (position < data.length) {
          segmentLength = data[position].code
          continue
        }
        if (lastBlock) {
          return table
        }
        data = ""
        segmentLength = 47
        position = -1
        xorKey = 83
        lastBlock = true
      }
    }

    /**
     * Maps 0 to 5 to fixed values, and any other index, 6 in practice because callers pass `index
     * % 7`, gets the default.
     */
    private fun segmentMask(index: Int): Int {
      return when (index) {
        0 -> 40
        1 -> 120
        2 -> 61
        3 -> 73
        4 -> 13
        5 -> 104
        else -> 49
      }
    }

    // Decrypts the table entry selected by the given keys and caches the result.
    private fun decryptString(slotKey: Int, charKey: Int, seed: Int): String {
      // The slot is the low 16 bits of the three XORed values and must fall within 0..35; any
      // other value throws `ArrayIndexOutOfBoundsException`.
      val slot = (slotKey xor seed xor 0xffffa6e2.toInt()) and 0xffff
      // A cache hit returns the same interned instance without decoding again.
      decryptedStrings[slot]?.let { return it }
      // Works on a copy of the characters, so the stored table entry is left unchanged; a null
      // entry throws here through `!!`.
      val chars = encryptedStrings[slot]!!.toCharArray()
      // The low byte of the first masked character selects the offset subtracted from both
      // starting keys.
      val offset = substitutionOffset(chars[0].code and 0xff)
      val mixedKey = charKey xor seed
      // The low byte of the mixed key seeds even positions and the second byte seeds odd ones,
      // each wrapped into 0..255; for example, a byte of 10 with offset 50 gives -40, which
      // becomes 216.
      var evenKey = (mixedKey and 0xff) - offset
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixedKey and 0xffff) ushr 8) - offset
      if (oddKey < 0) {
        oddKey += 256
      }
      for (index in chars.indices) {
        if (index % 2 == 0) {
          chars[index] = (chars[index].code xor evenKey).toChar()
          // The key is rotated right by 3 bits within one byte and then XORed with the
          // just-decoded character. For example, key 0x81 rotates to 0x30 before that XOR, so each
          // key depends on all earlier characters of the same parity.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[index].code) and 0xff
        }
        else {
          chars[index] = (chars[index].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[index].code) and 0xff
        }
      }
      // The decoded text is interned and stored in the cache slot, so later calls with the same
      // slot skip the loop.
      val result = String(chars).intern()
      decryptedStrings[slot] = result
      return result
    }

    /**
     * Every value from 0 to 254 has an explicit entry; any other value, in practice 255 because
     * the caller masks with 0xff, falls to the default.
     */
    private fun substitutionOffset(value: Int): Int {
      return when (value) {
        0 -> 233
        1 -> 106
        2 -> 98
        3 -> 62
        4 -> 136
        5 -> 3
        6 -> 77
        7 -> 120
        8 -> 188
        9 -> 164
        10 -> 255
        11 -> 9
        12 -> 25
        13 -> 66
        14 -> 45
        15 -> 241
        16 -> 186
        17 -> 12
        18 -> 26
        19 -> 207
        20 -> 118
        21 -> 73
        22 -> 55
        23 -> 10
        24 -> 192
        25 -> 79
        26 -> 128
        27 -> 178
        28 -> 239
        29 -> 76
        30 -> 53
        31 -> 226
        32 -> 2
        33 -> 14
        34 -> 209
        35 -> 93
        36 -> 189
        37 -> 52
        38 -> 201
        39 -> 134
        40 -> 1
        41 -> 84
        42 -> 75
        43 -> 85
        44 -> 204
        45 -> 140
        46 -> 7
        47 -> 205
        48 -> 115
        49 -> 176
        50 -> 251
        51 -> 34
        52 -> 242
        53 -> 144
        54 -> 99
        55 -> 250
        56 -> 224
        57 -> 32
        58 -> 160
        59 -> 82
        60 -> 30
        61 -> 227
        62 -> 43
        63 -> 187
        64 -> 215
        65 -> 246
        66 -> 91
        67 -> 155
        68 -> 213
        69 -> 17
        70 -> 208
        71 -> 216
        72 -> 103
        73 -> 158
        74 -> 39
        75 -> 35
        76 -> 127
        77 -> 221
        78 -> 210
        79 -> 28
        80 -> 41
        81 -> 254
        82 -> 181
        83 -> 21
        84 -> 123
        85 -> 253
        86 -> 152
        87 -> 72
        88 -> 193
        89 -> 80
        90 -> 48
        91 -> 4
        92 -> 50
        93 -> 6
        94 -> 161
        95 -> 122
        96 -> 61
        97 -> 51
        98 -> 130
        99 -> 102
        100 -> 168
        101 -> 22
        102 -> 245
        103 -> 83
        104 -> 124
        105 -> 145
        106 -> 92
        107 -> 87
        108 -> 129
        109 -> 27
        110 -> 200
        111 -> 159
        112 -> 33
        113 -> 237
        114 -> 143
        115 -> 69
        116 -> 15
        117 -> 173
        118 -> 67
        119 -> 38
        120 -> 165
        121 -> 111
        122 -> 113
        123 -> 56
        124 -> 199
        125 -> 19
        126 -> 148
        127 -> 81
        128 -> 243
        129 -> 16
        130 -> 206
        131 -> 13
        132 -> 217
        133 -> 194
        134 -> 108
        135 -> 60
        136 -> 238
        137 -> 57
        138 -> 70
        139 -> 142
        140 -> 116
        141 -> 96
        142 -> 137
        143 -> 157
        144 -> 147
        145 -> 65
        146 -> 175
        147 -> 182
        148 -> 203
        149 -> 212
        150 -> 249
        151 -> 133
        152 -> 166
        153 -> 171
        154 -> 154
        155 -> 198
        156 -> 153
        157 -> 219
        158 -> 197
        159 -> 29
        160 -> 163
        161 -> 107
        162 -> 31
        163 -> 240
        164 -> 46
        165 -> 23
        166 -> 58
        167 -> 235
        168 -> 64
        169 -> 225
        170 -> 169
        171 -> 132
        172 -> 229
        173 -> 248
        174 -> 20
        175 -> 47
        176 -> 71
        177 -> 94
        178 -> 247
        179 -> 101
        180 -> 54
        181 -> 117
        182 -> 121
        183 -> 114
        184 -> 119
        185 -> 231
        186 -> 252
        187 -> 191
        188 -> 223
        189 -> 167
        190 -> 63
        191 -> 109
        192 -> 170
        193 -> 89
        194 -> 0
        195 -> 44
        196 -> 36
        197 -> 59
        198 -> 218
        199 -> 184
        200 -> 214
        201 -> 88
        202 -> 78
        203 -> 234
        204 -> 135
        205 -> 211
        206 -> 24
        207 -> 104
        208 -> 112
        209 -> 151
        210 -> 74
        211 -> 177
        212 -> 244
        213 -> 195
        214 -> 5
        215 -> 49
        216 -> 110
        217 -> 100
        218 -> 232
        219 -> 174
        220 -> 190
        221 -> 179
        222 -> 68
        223 -> 228
        224 -> 18
        225 -> 150
        226 -> 138
        227 -> 90
        228 -> 146
        229 -> 172
        230 -> 149
        231 -> 196
        232 -> 95
        233 -> 156
        234 -> 222
        235 -> 185
        236 -> 11
        237 -> 42
        238 -> 86
        239 -> 236
        240 -> 220
        241 -> 126
        242 -> 40
        243 -> 37
        244 -> 230
        245 -> 183
        246 -> 180
        247 -> 125
        248 -> 141
        249 -> 97
        250 -> 8
        251 -> 202
        252 -> 105
        253 -> 162
        254 -> 139
        else -> 131
      }
    }
  }
}
