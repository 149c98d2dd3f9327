/*
 * Holds the reactive state behind one row of a port-forwarding table and builds that row's
 * controls from it. A ForwardedPort placed in forwardedPortProperty feeds reset, which copies its
 * target port, name and description into properties and writes name and description edits back to
 * the port under a per-reset lifetime; subclasses finish the binding in onReset and supply the two
 * port cells. asLineInTable creates the controls, and createLocalPortWithUrl subscribes to status,
 * port and read-only changes so that the local-port cell switches between a link, an editable text
 * box and a label. Validation results from the text boxes drive hasError. Displayed and logged
 * text comes from packed tables in the companion, which are decoded on demand and cached per slot.
 */
package com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data

import com.intellij.icons.AllIcons
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.ui.SimpleTextAttributes
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.portForwardingModel
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.ide.model.uiautomation.BeLink
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.ide.model.uiautomation.ValidationStates
import com.jetbrains.rd.platform.codeWithMe.PlatformSplitBundle
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PerClientPortForwardingManager
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isExposedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.socket.ServerSocketPortState
import com.jetbrains.rd.ui.bedsl.link
import com.jetbrains.rd.ui.bedsl.dsl.horizontalGrid
import com.jetbrains.rd.ui.bedsl.dsl.icon
import com.jetbrains.rd.ui.bedsl.dsl.label
import com.jetbrains.rd.ui.bedsl.dsl.richText
import com.jetbrains.rd.ui.bedsl.dsl.setElement
import com.jetbrains.rd.ui.bedsl.dsl.textBox
import com.jetbrains.rd.ui.bedsl.dsl.withMargin
import com.jetbrains.rd.ui.bedsl.dsl.withValidationRule
import com.jetbrains.rd.ui.bedsl.dsl.util.BeMarginsBuilder
import com.jetbrains.rd.ui.bedsl.dsl.util.ValidationCheckResult
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.SequentialLifetimes
import com.jetbrains.rd.util.reactive.IOptProperty
import com.jetbrains.rd.util.reactive.IOptPropertyView
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.adviseWithPrev
import com.jetbrains.rd.util.reactive.flowInto
import com.jetbrains.rd.util.reactive.whenTrue
import com.jetbrains.rdserver.SplitBackendBundle
import com.jetbrains.rdserver.core.protocol
import com.jetbrains.rdserver.portForwarding.PortForwardingConfiguration
import com.jetbrains.rdserver.portForwarding.internal.ForwardedPortsFilter
import com.jetbrains.rdserver.toRichText
import com.jetbrains.rdserver.unattendedHost.controllerSession
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.PortForwardingBackendControlCenterColumns
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.PortForwardingStatus
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.PortForwardingStatusProperty
import org.jetbrains.annotations.Nls
import javax.swing.Icon

/**
 * Abstract row model. Subclasses decide which property is the target port and which is the
 * counterpart, give their prefixes, and build the cells for both from the shared local-port grid
 * and remote-port text box.
 */
internal abstract class ForwardedPortUiData(val lifetime: Lifetime, forwardedPort: ForwardedPort? = null) {
  companion object {
    // Per-character masks and first-character shift tables of the encoded string tables below.
    private val stringMask = intArrayOf(2, 18, 56, 106, 26, 49, 122)
    /**
     * Lookup table indexed by the low byte of the first encoded character of a string. The value
     * found is subtracted from both starting keys in decode. It has 16 rows of 16, so every byte
     * value has an entry.
     */
    private val stringShifts = intArrayOf(
      84, 130, 78, 246, 200, 193, 29, 194, 140, 187, 4, 239, 169, 122, 82, 40,
      91, 139, 211, 183, 224, 28, 134, 124, 192, 5, 64, 19, 147, 47, 203, 233,
      180, 25, 212, 113, 38, 219, 143, 22, 237, 95, 127, 117, 135, 221, 11, 161,
      214, 136, 30, 108, 33, 2, 100, 195, 175, 7, 186, 39, 24, 218, 8, 148,
      50, 77, 15, 121, 167, 182, 172, 27, 250, 26, 241, 159, 36, 223, 52, 89,
      251, 146, 226, 93, 199, 220, 14, 216, 105, 12, 16, 207, 142, 70, 55, 154,
      188, 205, 227, 65, 23, 138, 230, 206, 170, 104, 9, 243, 63, 48, 215, 210,
      76, 181, 81, 155, 247, 133, 101, 114, 149, 79, 238, 58, 54, 66, 32, 236,
      255, 151, 45, 242, 42, 171, 118, 201, 123, 46, 88, 156, 87, 53, 43, 185,
      86, 204, 245, 74, 98, 234, 235, 137, 197, 119, 145, 163, 222, 158, 152, 103,
      198, 153, 141, 176, 177, 232, 115, 72, 178, 162, 83, 92, 111, 209, 62, 144,
      129, 157, 99, 13, 49, 131, 132, 128, 165, 248, 231, 60, 80, 110, 228, 106,
      21, 10, 51, 69, 97, 17, 254, 90, 166, 202, 240, 125, 61, 189, 225, 190,
      184, 249, 75, 85, 196, 34, 168, 173, 164, 71, 96, 217, 102, 57, 3, 18,
      0, 252, 59, 1, 56, 229, 213, 160, 44, 253, 73, 112, 107, 191, 174, 126,
      116, 150, 37, 208, 244, 31, 6, 67, 120, 179, 20, 94, 68, 41, 35, 109
    )
    /**
     * Serves the message-key table the way stringMask serves the string table. It has seven
     * entries to match the i % 7 indexing in unpackStrings.
     */
    private val messageKeyMask = intArrayOf(122, 27, 61, 70, 6, 82, 54)
    private val messageKeyShifts = intArrayOf(
      183, 21, 225, 188, 243, 242, 189, 253, 2, 240, 35, 161, 182, 34, 24, 32,
      115, 138, 206, 128, 119, 244, 85, 81, 133, 77, 31, 51, 25, 184, 92, 153,
      57, 231, 114, 110, 198, 167, 15, 197, 113, 252, 84, 33, 193, 179, 141, 11,
      48, 53, 164, 69, 27, 6, 196, 4, 163, 37, 180, 80, 204, 202, 55, 19,
      199, 20, 143, 142, 93, 72, 205, 181, 68, 229, 9, 220, 172, 38, 173, 255,
      207, 239, 201, 126, 215, 203, 175, 96, 208, 104, 88, 152, 212, 254, 112, 1,
      122, 219, 149, 111, 120, 194, 16, 174, 8, 83, 39, 168, 64, 94, 46, 210,
      52, 185, 250, 59, 90, 209, 101, 107, 227, 60, 162, 232, 139, 43, 241, 26,
      226, 50, 108, 49, 191, 67, 144, 127, 248, 100, 95, 13, 40, 235, 58, 214,
      156, 87, 158, 136, 132, 170, 99, 166, 195, 238, 44, 251, 178, 213, 146, 62,
      140, 159, 36, 75, 82, 190, 102, 187, 157, 103, 73, 63, 70, 237, 151, 247,
      28, 123, 5, 165, 216, 78, 176, 23, 106, 0, 245, 130, 192, 228, 124, 233,
      41, 129, 7, 211, 17, 22, 145, 137, 200, 221, 10, 154, 249, 74, 109, 217,
      76, 79, 97, 14, 12, 3, 222, 171, 56, 134, 223, 42, 155, 218, 116, 147,
      236, 47, 234, 135, 148, 117, 86, 105, 66, 91, 30, 54, 65, 150, 45, 125,
      186, 131, 118, 98, 29, 89, 160, 71, 246, 177, 121, 224, 230, 169, 61, 18
    )

    // Strings are kept encoded and decoded on first use.
    private val encodedStrings: Array<String?> = arrayOfNulls<String>(40).also {
      // unpackStrings returns the next free index, so the second segment fills the slots that
      // follow the first and both share the 40-entry array.
      val next = unpackStrings(it, 0, "", 8, 79, stringMask)
      unpackStrings(it, next, "", 12, 45, stringMask)
    }
    /**
     * Cache parallel to encodedStrings. A slot stays null until decode first fills it and is then
     * returned directly.
     */
    private val decodedStrings = arrayOfNulls<String>(40)
    /**
     * Holds only the three keys read by the tooltip getters below, so any message-key slot outside
     * 0..2 would fail.
     */
    private val encodedMessageKeys: Array<String?> = arrayOfNulls<String>(3).also {
      unpackStrings(it, 0, "", 59, 98, messageKeyMask)
    }
    private val decodedMessageKeys = arrayOfNulls<String>(3)

    private val logger = Logger.getInstance(Companion::class.java)
    private val errorIcon: Icon = AllIcons.General.BalloonError
    private val forwardedIcon: Icon = AllIcons.General.InspectionsOK

    /**
     * These are getters, not stored values, so the bundle lookup runs on every access while the
     * key decode is served from the cache after the first call.
     */
    private val errorTooltipMessage: String
      get() = SplitBackendBundle.message(decodeMessageKey(-1530197796, -1530171671, 122203174299748L.toInt()))
    private val forwardedStateTooltipMessage: String
      get() = SplitBackendBundle.message(decodeMessageKey(-997804619, 997803095, 83188223759628L.toInt()))
    private val readOnlyTooltipText: String
      get() = SplitBackendBundle.message(decodeMessageKey(-1558562763, -1558549452, 29865644021903L.toInt()))

    /**
     * Reads the configured range on every call instead of capturing it once.
     */
    private fun isPortNumberValid(port: Int): Boolean {
      val validPortsRange = PortForwardingConfiguration.validPortsRange
      return port in validPortsRange
    }

    // Splits a packed segment into length-prefixed chunks and unmasks each of them.
    private fun unpackStrings(target: Array<String?>, start: Int, packed: String, firstLength: Int, key: Int, mask: IntArray): Int {
      // index is the next target slot, and it is returned so a later call can continue after it.
      var index = start
      var chunkLength = firstLength
      // Starts at -1 so the increment below lands on 0 for the first chunk, whose length is passed
      // in. For later chunks the increment skips the length character. Example: with firstLength
      // 8, the chunk covers 0..7, position becomes 8, packed[8] gives the next length, and the
      // next chunk starts at 9.
      var position = -1
      while (true) {
        position++
        val chars = packed.substring(position, position + chunkLength).toCharArray()
        for (i in chars.indices) {
          // i restarts at 0 for each chunk, so the seven-entry mask is realigned at the start of
          // every chunk.
          chars[i] = (chars[i].code xor (key xor mask[i % 7])).toChar()
        }
        target[index++] = String(chars).intern()
        position += chunkLength
        // Stops once the chunk ends at or past the end of the packed text. No length character is
        // read after the last chunk.
        if (position >= packed.length) {
          return index
        }
        chunkLength = packed[position].code
      }
    }

    /**
     * Same routine as decodeMessageKey, but with the string tables and the constant 0x2940 mixed
     * into the slot.
     */
    private fun decodeString(slotSeed: Int, keySeed: Int, salt: Int): String =
      decode(encodedStrings, decodedStrings, stringShifts, 0x2940, slotSeed, keySeed, salt)

    private fun decodeMessageKey(slotSeed: Int, keySeed: Int, salt: Int): String =
      decode(encodedMessageKeys, decodedMessageKeys, messageKeyShifts, 0x60b8, slotSeed, keySeed, salt)

    private fun decode(
      encoded: Array<String?>,
      decoded: Array<String?>,
      shifts: IntArray,
      slotMask: Int,
      slotSeed: Int,
      keySeed: Int,
      salt: Int
    ): String {
      // The three inputs are XORed and cut to 16 bits to get the slot, which must fall inside the
      // array. Example: slotSeed 0x2945, salt 0 and mask 0x2940 give slot 5.
      val slot = (slotSeed xor salt xor slotMask) and 0xffff
      // Returns early from the cache, so each slot runs the key stream at most once.
      decoded[slot]?.let { return it }
      val chars = encoded[slot]!!.toCharArray()
      // The shift depends on the encoded first character, which is read before any character is
      // changed.
      val shift = shifts[chars[0].code and 0xff]
      val seed = keySeed xor salt
      // The even key comes from the low byte of keySeed XOR salt, and the odd key (below) from the
      // next byte. Each has the shift subtracted and is wrapped into 0..255. Example: byte 10 with
      // shift 30 gives -20, which becomes 236.
      var evenKey = (seed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((seed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // Rotates the 8-bit key right by 3 and XORs in the just-decoded character, so each key
          // depends on the decoded text. Example: key 0x10 rotates to 0x02 before the XOR.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        } else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      val result = String(chars).intern()
      // Stores the result in the cache so later calls with the same slot return at the early exit.
      decoded[slot] = result
      return result
    }
  }

  /**
   * Null until a port is known. The init block and createLocalPortWithUrl both react to changes
   * here.
   */
  val forwardedPortProperty = Property<ForwardedPort?>(forwardedPort)

  val statusProperty = PortForwardingStatusProperty()

  /**
   * Text of the remote port. It is used to build the direct link and is edited through the remote
   * text box.
   */
  internal val remotePortValueProperty = Property("")

  @Nls
  internal val localPortValueProperty = Property("")

  val nameProperty: IProperty<String> = Property("")

  val isReadOnlyProperty: IProperty<Boolean> = Property(false)

  val descriptionProperty: IProperty<String> = Property("")

  /**
   * Flows into the status icon tooltip in asLineInTable. It is overwritten by updatePortStatus,
   * updateRowAsReadonly and whichever ran last.
   */
  val tooltipProperty = Property<String?>("")

  abstract val name: String
  abstract val targetPortPrefix: String
  abstract val targetPortValueProperty: IProperty<String>
  abstract val counterpartPortPrefix: String
  abstract val counterpartPortValueProperty: IProperty<String>
  abstract val isReadOnly: Boolean

  /**
   * Written by the validation of both the remote and the local text box, so it reflects whichever
   * box reported most recently.
   */
  private val myHasError: IOptProperty<Boolean> = OptProperty(false)

  // Each reset binds the name and description to its port until the next reset
  private val bindingLifetimes = SequentialLifetimes(lifetime)

  /**
   * Read-only view, so only the validation handlers in this class can change the flag.
   */
  val hasError: IOptPropertyView<Boolean>
    get() = myHasError

  init {
    // Resets only when the previous value was a non-null port. Setting the first port over null
    // triggers no reset here, so that first binding must come from an explicit reset or a status
    // change.
    forwardedPortProperty.adviseWithPrev(lifetime) { prevValue, _ ->
      if (prevValue.asNullable != null) {
        reset()
      }
    }
  }

  /**
   * Binds particular properties of ui data to [ForwardedPort] values.
   * @see [forwardedPortProperty]
   */
  abstract fun onReset(forwardedPort: ForwardedPort)

  abstract fun getTargetPortControl(localPortUrl: BeGrid, remotePortTextBox: BeTextBox): BeControl
  abstract fun getCounterpartPortControl(localPortUrl: BeGrid, remotePortTextBox: BeTextBox): BeControl

  abstract fun getPortToForwardOrNull(): Int?
  abstract fun getPreferedServerSocketPortNumberOrNull(): Int?

  fun reset() {
    // With no port this returns before next(), so the bindings made for the earlier port stay
    // alive.
    val forwardedPort = forwardedPortProperty.value ?: return
    // next() ends the previous binding lifetime first, so edits stop being written into a port
    // that has been replaced.
    val bindingLifetime = bindingLifetimes.next()

    updateTargetPortValueProperty(forwardedPort)
    updateNameProperty(forwardedPort, bindingLifetime)
    updateDescriptionProperty(forwardedPort, bindingLifetime)

    // Runs last, so subclass bindings see the target port, name and description already updated.
    onReset(forwardedPort)
  }

  /**
   * Builds list of controls for UI table.
   * Elements of this list can be used to create UI rows.
   */
  fun asLineInTable(lifetime: Lifetime, relevantColumns: Set<PortForwardingBackendControlCenterColumns>?): List<BeControl> {

    // The lifetime passed here owns the created controls and subscriptions, independently of the
    // class lifetime.
    val statusIcon = icon(lifetime, statusProperty.icon)
    tooltipProperty.flowInto(lifetime, statusIcon.tooltip)

    val nameTextBox = textBox(nameProperty, lifetime)

    // The target prefix is lowercased and its first character title-cased, for example "ABC"
    // becomes "Abc". The counterpart prefix below stays fully lowercase.
    val targetPortPrefixText = richText(
      targetPortPrefix
        .lowercase()
        .replaceFirstChar { it.titlecaseChar() }
        .toRichText(SimpleTextAttributes.GRAY_ATTRIBUTES))
      .withMargin(BeMarginsBuilder.margin(20, 0, 20, 0))

    val counterpartPortPrefix = richText(
      counterpartPortPrefix
        .lowercase()
        .toRichText(SimpleTextAttributes.GRAY_ATTRIBUTES))
      .withMargin(BeMarginsBuilder.margin(20, 0, 20, 0))

    val arrowText = richText("".toRichText(SimpleTextAttributes.GRAY_ATTRIBUTES))

    // Created before the local grid because the grid's status and port handlers enable or disable
    // this text box.
    val remotePortTextBox = createRemotePortTextBox(lifetime, remotePortValueProperty)
    // Each call to asLineInTable adds new status, port and read-only subscriptions for the new
    // controls.
    val localPortUrl = createLocalPortWithUrl(lifetime, remotePortTextBox, nameTextBox)

    val targetPortValueControl = getTargetPortControl(localPortUrl, remotePortTextBox)
    val counterpartPortValueControl = getCounterpartPortControl(localPortUrl, remotePortTextBox)

    // The output follows the order of relevantColumns, and null yields an empty list. The when
    // covers every column, so each column maps to exactly one control.
    return relevantColumns?.map { column ->
      when (column) {
        PortForwardingBackendControlCenterColumns.STATUS -> statusIcon
        PortForwardingBackendControlCenterColumns.TARGET_PORT_PREFIX_TEXT -> targetPortPrefixText
        PortForwardingBackendControlCenterColumns.TARGET_PORT_VALUE -> targetPortValueControl
        PortForwardingBackendControlCenterColumns.ARROW_TEXT -> arrowText
        PortForwardingBackendControlCenterColumns.COUNTERPART_PORT_PREFIX_TEXT -> counterpartPortPrefix
        PortForwardingBackendControlCenterColumns.COUNTERPART_PORT_VALUE -> counterpartPortValueControl
        PortForwardingBackendControlCenterColumns.NAME -> nameTextBox
      }
    } ?: emptyList()
  }

  /**
   * Maps the socket state to a row status. Setting that status triggers the handler in
   * createLocalPortWithUrl, which resets and rebuilds the local cell.
   */
  fun updateStateDependentData(newState: ServerSocketPortState) {
    val portForwardingState = when (newState) {
      is ServerSocketPortState.Assigned -> {
        // The assigned port is written to the counterpart property before the status changes, so
        // the rebuild triggered by the status sees the new number.
        counterpartPortValueProperty.set(newState.port.toString())

        PortForwardingStatus.Success
      }
      is ServerSocketPortState.FailedToAssign -> PortForwardingStatus.Error(newState.reason)
      is ServerSocketPortState.NotAssigned -> PortForwardingStatus.Pending
    }

    statusProperty.status.set(portForwardingState)
  }

  private fun updateTargetPortValueProperty(forwardedPort: ForwardedPort) {
    targetPortValueProperty.set(forwardedPort.targetPortNumber.toString())
  }

  /**
   * A null presentation name shows as empty text. Edits are pushed back into the port's
   * presentation until the binding lifetime ends.
   */
  private fun updateNameProperty(forwardedPort: ForwardedPort, lifetime: Lifetime) {
    nameProperty.set(forwardedPort.presentation.name ?: "")
    nameProperty.advise(lifetime) {
      forwardedPort.presentation.name = it
    }
  }

  /**
   * Works like updateNameProperty for the description, under the same binding lifetime.
   */
  private fun updateDescriptionProperty(forwardedPort: ForwardedPort, lifetime: Lifetime) {
    descriptionProperty.set(forwardedPort.presentation.description ?: "")
    descriptionProperty.advise(lifetime) {
      forwardedPort.presentation.description = it
    }
  }

  /**
   * Mirrors one port string into another, but only when it parses and lies in the valid range.
   * Otherwise the target is cleared, so "abc" becomes "".
   */
  protected fun advisePortValueUpdate(
    lifetime: Lifetime,
    sourcePortProperty: IProperty<String>,
    portToUpdateProperty: IProperty<String>
  ) {
    sourcePortProperty.advise(lifetime) { localPortString ->
      val portNumber = localPortString.toIntOrNull()
      val validPortValue: String = if (portNumber != null && isPortNumberValid(portNumber)) localPortString else ""
      portToUpdateProperty.set(validPortValue)
    }
  }

  /**
   * Returns the port only when it parses and is in range, and null otherwise. The debug lines are
   * lambdas, so their text is only decoded and built when debug logging is on.
   */
  protected fun getValidPortNumberOrNull(portString: String): Int? {
    val port = portString.toIntOrNull()
    logger.debug { decodeString(1013140101, -1013124547, 93004234974158L.toInt()) + port }

    if (port == null) {
      logger.debug { decodeString(1013140098, 1013131329, 93004234974158L.toInt()) + portString }
      return null
    }

    val isValidPortNumber: Boolean = isPortNumberValid(port)

    logger.debug {
      decodeString(1013140099, 1013126241, 93004234974158L.toInt()) + portString +
      decodeString(1013140096, -1013145004, 93004234974158L.toInt()) + isValidPortNumber
    }

    if (!isValidPortNumber) {
      return null
    }

    logger.debug { decodeString(1013140097, 1013124643, 93004234974158L.toInt()) + port }
    return port
  }

  private fun createLocalUrlLink(
    lifetime: Lifetime,
    forwardedPort: ForwardedPort,
    localPortValue: String,
    remotePortValue: String
  ): BeLink {
    // Per-client reversed ports get a link that asks the controller to open the local URL. All
    // other ports get a direct link whose target is a decoded prefix followed by the remote port.
    return when (forwardedPort.configuration.isPerClientReversedForwardedPort()) {
      true -> createReversePortLocalUrlLink(lifetime, localPortValue)
      false -> createDirectPortLocalUrlLink(lifetime, localPortValue, remotePortValue)
    }
  }

  private fun createDirectPortLocalUrlLink(
    lifetime: Lifetime,
    localPortValue: String,
    remotePortValue: String
  ): BeLink {

    return link(localPortValue, lifetime, decodeString(-1494972619, -1494954559, 132987872390757L.toInt()) + remotePortValue)
  }

  private fun createReversePortLocalUrlLink(lifetime: Lifetime, localPortValue: String): BeLink {
    // A click fires openUrlInBrowser on the controller session's port-forwarding model with a
    // decoded prefix followed by the local port.
    return link(localPortValue, lifetime) {
      application
        .controllerSession
        .protocol
        .portForwardingModel
        .openUrlInBrowser
        .fire(decodeString(-589204220, 589203308, 9963734916191L.toInt()) + localPortValue)
    }
  }

  private fun createRemotePortTextBox(lifetime: Lifetime, portProperty: IProperty<String>): BeTextBox {
    val remotePortTextBoxValidator = getRemotePortTextBoxValidator()
    return textBox(portProperty, lifetime)
      .withValidationRule(lifetime, remotePortTextBoxValidator)
      .apply {
        // Any validation state other than passed marks the row as having an error.
        validationResult.advise(lifetime) {
          myHasError.set(it.state != ValidationStates.validationPassed)
        }
      }
  }

  protected fun createLocalPortWithUrl(lifetime: Lifetime, remotePortValueTextBox: BeTextBox, nameTextBox: BeTextBox): BeGrid {
    val localPortWithUrlHorizontalGrid: BeGrid = horizontalGrid { }

    // Each status change runs reset first, so the properties match the current port before the
    // local cell is rebuilt.
    statusProperty.status.advise(lifetime) { newStatus ->
      reset()

      updatePortStatus(newStatus, remotePortValueTextBox, localPortWithUrlHorizontalGrid)
    }

    // Exposed ports show their URL instead of status-driven content. Every other port, including
    // null, rebuilds from the current status.
    forwardedPortProperty.advise(lifetime) { forwardedPort ->
      if (forwardedPort != null && forwardedPort.configuration.isExposedPort()) {
        updateRowAsExposed(forwardedPort.configuration as PortConfiguration.UrlExposure, remotePortValueTextBox, localPortWithUrlHorizontalGrid)
      } else {
        updatePortStatus(statusProperty.status.value, remotePortValueTextBox, localPortWithUrlHorizontalGrid)
      }
    }

    // While read-only is true, the row shows a link with the read-only tooltip and disables its
    // editable controls.
    isReadOnlyProperty.whenTrue(lifetime) {
      updateRowAsReadonly(remotePortValueTextBox, localPortWithUrlHorizontalGrid, nameTextBox)
    }

    return localPortWithUrlHorizontalGrid
  }

  /**
   * Shared first check for both text boxes. Non-numeric text such as "abc" gets the first error,
   * and a number outside validPortsRange gets the second, which includes the port and the range.
   */
  protected fun validatePortString(portString: String): ValidationCheckResult {
    val port = portString.toIntOrNull()

    if (port == null) {
      return ValidationCheckResult(
        validationMessage = SplitBackendBundle.message(decodeString(-2124294637, -2124304075, 24852851457863L.toInt())),
        validationType = ValidationStates.validationError
      )
    }

    if (!isPortNumberValid(port)) {
      return ValidationCheckResult(validationMessage = PlatformSplitBundle.message(decodeString(-2124294638, -2124294485, 24852851457863L.toInt()), port, PortForwardingConfiguration.validPortsRange.toString()),
                                   validationType = ValidationStates.validationError)
    }

    return ValidationCheckResult(validationType = ValidationStates.validationPassed)
  }

  open fun getLocalPortTextBoxValidator(): (String) -> ValidationCheckResult {
    return this::getLocalPortTextBoxValidatorImpl
  }

  open fun getRemotePortTextBoxValidator(): (String) -> ValidationCheckResult {
    return this::getRemotePortTextBoxValidatorImpl
  }

  private fun getLocalPortTextBoxValidatorImpl(portString: String): ValidationCheckResult {
    // An empty or blank local port passes. The remote validator has no such exemption, so blank
    // text fails there as non-numeric.
    if (portString.isBlank()) {
      return ValidationCheckResult(validationType = ValidationStates.validationPassed)
    }

    val validatePortString = validatePortString(portString)
    if (validatePortString.states != ValidationStates.validationPassed) {
      return validatePortString
    }

    val port = portString.toIntOrNull()
    if (port == null) {
      return ValidationCheckResult(
        validationMessage = SplitBackendBundle.message(decodeString(-302692594, 302692591, 20800223932015L.toInt())),
        validationType = ValidationStates.validationError
      )
    }

    // Rejects a local port that the filter finds among the manager's frontend-side ports.
    if (isFrontendPortAlreadyForwarded(port)) {
      return ValidationCheckResult(
        validationMessage = SplitBackendBundle.message(decodeString(-302692595, -302700049, 20800223932015L.toInt())),
        validationType = ValidationStates.validationError
      )
    }

    return ValidationCheckResult(validationType = ValidationStates.validationPassed)
  }

  private fun getRemotePortTextBoxValidatorImpl(portString: String): ValidationCheckResult {
    val validatePortString = validatePortString(portString)
    if (validatePortString.states != ValidationStates.validationPassed) {
      return validatePortString
    }

    // Reached only after validatePortString passed, so the text has already parsed as an in-range
    // number.
    val port = Integer.parseInt(portString)

    if (isBackendPortAlreadyForwarded(port)) {
      return ValidationCheckResult(
        validationMessage = SplitBackendBundle.message(decodeString(-770166617, -770158785, 84648740264388L.toInt())),
        validationType = ValidationStates.validationError
      )
    }

    return ValidationCheckResult(validationType = ValidationStates.validationPassed)
  }

  /**
   * The port counts as taken when the backend filter over all ports of the controller session's
   * manager returns anything.
   */
  private fun isBackendPortAlreadyForwarded(port: Int): Boolean {
    val manager = PerClientPortForwardingManager.getInstance(application.controllerSession)
    val duplicates = ForwardedPortsFilter.filterBackendForwardedPorts(manager.ports, port)

    return !duplicates.isEmpty()
  }

  private fun isFrontendPortAlreadyForwarded(port: Int): Boolean {
    val manager = PerClientPortForwardingManager.getInstance(application.controllerSession)
    val duplicates = ForwardedPortsFilter.filterFrontendForwardedPorts(manager.ports, port)

    return !duplicates.isEmpty()
  }

  private fun updatePortStatus(status: PortForwardingStatus, remotePortValueTextBox: BeTextBox, localPortWithUrlGrid: BeGrid) {
    // The error icon and tooltip are the defaults. A Success status with no port keeps them,
    // because the presentation values are only read when a port exists.
    var icon: Icon = errorIcon
    var tooltip: String = errorTooltipMessage

    val forwardedPort = forwardedPortProperty.value
    val localPortValue = localPortValueProperty.value
    val remotePortValue = remotePortValueProperty.value

    when (status) {
      is PortForwardingStatus.Success -> {
        // A successful forward locks the remote port against edits.
        remotePortValueTextBox.enabled.set(false)

        if (forwardedPort != null) {
          localPortWithUrlGrid.setElement(createLocalUrlLink(lifetime, forwardedPort, localPortValue, remotePortValue))

          // The port's own presentation icon and tooltip win over the generic forwarded ones when
          // they are set.
          icon = forwardedPort.presentation.icon ?: forwardedIcon
          tooltip = forwardedPort.presentation.tooltip ?: forwardedStateTooltipMessage
        }

        tooltipProperty.set(tooltip)
        statusProperty.icon.set(icon)
      }

      is PortForwardingStatus.Pending -> {
        icon = status.getDefaultIcon()
        tooltip = status.getMessage(forwardedPort)

        // Each pending update builds a new local-port text box, and its validation also feeds
        // myHasError.
        val localPortTextBoxValidator = getLocalPortTextBoxValidator()
        val localPortValueTextBox = textBox(localPortValueProperty, lifetime)
          .withValidationRule(lifetime, localPortTextBoxValidator)
          .apply {
            validationResult.advise(lifetime) {
              myHasError.set(it.state != ValidationStates.validationPassed)
            }
          }

        localPortWithUrlGrid.setElement(localPortValueTextBox)

        tooltipProperty.set(tooltip)
        statusProperty.icon.set(icon)
      }

      is PortForwardingStatus.Error -> {
        icon = errorIcon
        tooltip = errorTooltipMessage

        // Shows the generic error text, not the reason carried by the status.
        localPortWithUrlGrid.setElement(label(errorTooltipMessage))

        tooltipProperty.set(tooltip)
        statusProperty.icon.set(icon)
      }
    }
  }

  private fun updateRowAsReadonly(remotePortValueTextBox: BeTextBox, localPortWithUrlGrid: BeGrid, nameTextBox: BeTextBox) {
    // This tooltip lasts only until the next updatePortStatus call sets its own.
    tooltipProperty.set(readOnlyTooltipText)

    // Without a port, the grid keeps its current content and is just disabled.
    forwardedPortProperty.value?.also {
      localPortWithUrlGrid.setElement(createLocalUrlLink(lifetime, it, localPortValueProperty.value, remotePortValueProperty.value))
    }

    remotePortValueTextBox.enabled.set(false)
    localPortWithUrlGrid.enabled.set(false)
    nameTextBox.enabled.set(false)
  }

  private fun updateRowAsExposed(portConfiguration: PortConfiguration.UrlExposure, remotePortValueTextBox: BeTextBox, localPortUrlGrid: BeGrid) {
    // Replaces the local-port text with the exposed URL, so the link text and its target are the
    // same URL.
    localPortValueProperty.set(portConfiguration.exposedUrl)

    localPortUrlGrid.setElement(
      link(
        localPortValueProperty.value,
        lifetime,
        portConfiguration.exposedUrl
      ))

    remotePortValueTextBox.enabled.set(false)
    localPortUrlGrid.enabled.set(false)
  }
}
