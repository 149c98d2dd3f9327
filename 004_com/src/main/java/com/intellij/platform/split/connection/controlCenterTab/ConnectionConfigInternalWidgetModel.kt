/*
 * Backs a connection settings widget: it exposes reactive properties for ping readouts, ping delay
 * settings, connection timing settings, transport speed, wire connection state and an enabled
 * flag. At construction, init copies values from componentState into the duration properties,
 * subscribes so later edits are written back into that state, and starts the UI delay processor.
 * Direct ping delay edits go through onDirectPingDelayChanged into a private one-side property.
 * Its value is pushed from two places: the listener in init, and per-wire listeners that fire on
 * connect, both only while the widget service reports enabled. Subclasses supply the state object,
 * the ping sources and the wire storage.
 */
package com.intellij.platform.split.connection.controlCenterTab

import com.intellij.openapi.application.EDT
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.trace
import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.util.adviseSuspend
import com.intellij.openapi.rd.util.launchChildOnUi
import com.intellij.openapi.rd.util.launchNonUrgentBackground
import com.intellij.platform.split.connection.Y.NotEstablished
import com.intellij.platform.split.connection.Y.Y.Z.t
import com.intellij.platform.split.connection.controlCenterTab.property.ConnectionConfigDurationProperty
import com.intellij.platform.split.connection.controlCenterTab.property.ConnectionConfigProperty
import com.intellij.platform.split.connection.controlCenterTab.property.ConnectionPropertyFactory
import com.intellij.platform.split.connection.controlCenterTab.state.ConnectionConfigDurationStateProperty
import com.intellij.platform.split.connection.controlCenterTab.state.ConnectionConfigurationWidgetState
import com.intellij.util.application
import com.jetbrains.rd.platform.util.subscribe
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.adviseNotNull
import com.jetbrains.rd.util.reactive.flowInto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.time.Duration
import kotlin.time.DurationUnit
import org.jetbrains.annotations.ApiStatus

/**
 * Subclasses provide componentState, getUiPings, getDirectPings and getWireStorage, and all four
 * are already used while this base class is being constructed, by property initializers and by the
 * init block.
 */
@ApiStatus.Internal
abstract class ConnectionConfigInternalWidgetModel(
  protected val lifetime: Lifetime,
  private val project: Project,
) {

  /**
   * Read by applyValuesFromState and subscribeStateOnPropertiesChange, so each duration property
   * below has a matching state property here.
   */
  abstract val componentState: ConnectionConfigurationWidgetState

  /**
   * Starts from the service flag at construction time. init writes each non-null change back to
   * the service, and subscribeOnProxyState sets it from message bus events, so the service and
   * this property stay aligned.
   */
  val enabledProperty: IProperty<Boolean> = Property(service<ConnectionConfigurationWidgetService>().isEnabled)

  /**
   * Starts empty and then mirrors getDirectPings for the model lifetime, each millisecond value
   * formatted by delayPresentation.
   */
  val pingsDirectProperty: IProperty<String> = Property("").apply { getDirectPings(project).flowInto(lifetime, this) {
    delayPresentation(it)
  } }

  val pingUiProperty: IProperty<String> = Property("").apply { getUiPings(project).flowInto(lifetime, this) {
    delayPresentation(it)
  } }

  /**
   * Holds the direct delay after toTransportDelay conversion. It is the value that both the init
   * listener and the on-connect listeners send to the transport.
   */
  private val delayPingDirectOneSideProperty: IProperty<Duration> = Property(Duration.ZERO)

  /**
   * Edits that toKotlinDurationOrNull cannot turn into a duration are dropped here, so the text
   * stays in the field but no delay reaches the transport.
   */
  val delayPingDirectProperty: ConnectionConfigDurationProperty = ConnectionPropertyFactory.createDurationProperty(
    lifetime,
    decodeStrings(692180670 + 24887, -692180670 - 21809, 42691282707559L.toInt()),
    unit = DurationUnit.MILLISECONDS,
  ) { entry ->
    entry.toKotlinDurationOrNull()?.let { onDirectPingDelayChanged(it) }
  }

  /**
   * Parsed edits go to uiThreadDelayProcessor rather than to the transport.
   */
  val delayPingUiProperty: ConnectionConfigDurationProperty = ConnectionPropertyFactory.createDurationProperty(
    lifetime,
    decodeStrings(692180670 + 24888, 692180670 + 27591, 42691282707559L.toInt()),
    unit = DurationUnit.MILLISECONDS,
  ) { entry ->
    entry.toKotlinDurationOrNull()?.let { onUiPingDelayChanged(it) }
  }

  /**
   * Kept apart from connectionConfigProperties so that subclasses overriding that property cannot
   * remove the ping delays from resetConfiguration.
   */
  private val _pingDelayProperties: Array<ConnectionConfigProperty<*>> = arrayOf(
    delayPingDirectProperty,
    delayPingUiProperty,
  )

  /**
   * Written every 500 ms by the loop started in startWireStatsUpdater.
   */
  val transportSpeedStateProperty: IProperty<String> = Property("")

  /**
   * Starts as the NotEstablished text. If Y_3 gives null for the current client id, an error is
   * logged and the property keeps that initial text; otherwise it follows the session value on the
   * EDT for the model lifetime.
   */
  val wireConnectionStateProperty: IProperty<String> = Property(NotEstablished.state.toString()).apply {
    val wireStorage = getWireStorage()
    val currentSession = wireStorage.Y_3(ClientSessionsUtil.getCurrentSession(application).clientId)
    if (currentSession == null) {
      logger.error(decodeStrings(692180670 + 24889, -692180670 - 38589, 42691282707559L.toInt()))
    } else {
      currentSession.Z().Z().Z_9().adviseSuspend(lifetime, Dispatchers.EDT) {
        set(it.toString())
      }
      // A listener is added to every entry present at this moment; entries added later get none.
      for (wireEntry in wireStorage.Z_6()) {
        wireEntry.Z().Z().connected.advise(lifetime) {
          // Only a change to connected triggers a push; a change to disconnected is ignored.
          if (it.not()) return@advise
          // once connected, push the current one-side direct ping delay to the transport
          val comp = service<ConnectionConfigurationWidgetService>().isEnabled
          if (comp.not()) return@advise
          // if the widget is disabled do nothing
          val strategy = wireEntry.Z().Z().Z_8() ?: return@advise
          val delayable = strategy.Z_4() ?: return@advise
          delayable.Z(delayPingDirectOneSideProperty.value)
        }
      }
    }
  }

  /**
   * Initial value comes from b_2.m() and parsed edits go to b_2.Z. Although lazy, it is forced
   * during construction because _connectionConfigProperties lists it.
   */
  private val connectionIdleTimeoutProperty: ConnectionConfigDurationProperty by lazy {
    ConnectionPropertyFactory.createDurationProperty(
      lifetime,
      com.intellij.platform.split.connection.Z.Z.t.b_2.m(),
    ) { entry ->
      entry.toKotlinDurationOrNull()?.let { duration ->
        com.intellij.platform.split.connection.Z.Z.t.b_2.Z(duration)
      }
    }
  }

  /**
   * Same pattern as the idle timeout: the initial value comes from b_2.n() and parsed edits go to
   * b_2.v.
   */
  private val pingsIntervalProperty: ConnectionConfigDurationProperty by lazy {
    ConnectionPropertyFactory.createDurationProperty(
      lifetime,
      com.intellij.platform.split.connection.Z.Z.t.b_2.n(),
    ) { entry ->
      entry.toKotlinDurationOrNull()?.let { duration ->
        com.intellij.platform.split.connection.Z.Z.t.b_2.v(duration)
      }
    }
  }

  /**
   * Same pattern: the initial value comes from b_2.b() and parsed edits go to b_2.w.
   */
  private val transportLifetimeTerminationDelayProperty: ConnectionConfigDurationProperty by lazy {
    ConnectionPropertyFactory.createDurationProperty(
      lifetime,
      com.intellij.platform.split.connection.Z.Z.t.b_2.b(),
    ) { entry ->
      entry.toKotlinDurationOrNull()?.let { duration ->
        com.intellij.platform.split.connection.Z.Z.t.b_2.w(duration)
      }
    }
  }

  private val _connectionConfigProperties: Array<ConnectionConfigProperty<*>> = arrayOf(
    connectionIdleTimeoutProperty,
    pingsIntervalProperty,
    transportLifetimeTerminationDelayProperty,
  )

  /**
   * Runs in the model lifetime's coroutine scope, so its work ends with that lifetime; init starts
   * it.
   */
  private val uiThreadDelayProcessor = ConnectionWidgetDelayableUiProcessor(
    lifetime.coroutineScope
  )

  /**
   * Open so subclasses can add properties; resetConfiguration reads it through
   * _allConfigProperties.
   */
  open val connectionConfigProperties: Array<ConnectionConfigProperty<*>>
    get() = _connectionConfigProperties

  /**
   * Recomputed on each access, so an overridden connectionConfigProperties is always the one
   * included.
   */
  private val _allConfigProperties: Array<ConnectionConfigProperty<*>>
    get() = _pingDelayProperties + connectionConfigProperties

  /**
   * Only properties that are not already at their default get reset.
   */
  open fun resetConfiguration() {
    _allConfigProperties.forEach {
      if (it.isDefault().not()) { it.reset() }
    }
  }

  /**
   * init calls this after applyValuesFromState, so the subscriptions start from values already
   * loaded from the state.
   */
  private fun subscribeStateOnPropertiesChange() {
    delayPingDirectProperty.updateStatePropertyOnChange(
      lifetime, componentState.delayPingDirect
    )
    delayPingUiProperty.updateStatePropertyOnChange(
      lifetime, componentState.delayPingUi
    )
    connectionIdleTimeoutProperty.updateStatePropertyOnChange(
      lifetime, componentState.connectionIdleTimeout
    )
    pingsIntervalProperty.updateStatePropertyOnChange(
      lifetime, componentState.pingsInterval
    )
    transportLifetimeTerminationDelayProperty.updateStatePropertyOnChange(
      lifetime, componentState.transportLifetimeTerminationDelay
    )
  }

  /**
   * Bound to the lifetime passed in, not the model lifetime. Each call adds another listener, and
   * each event sets enabledProperty, which init then copies to the service.
   */
  fun subscribeOnProxyState(lifetime: Lifetime) {
    application.messageBus.subscribe(
      lifetime,
      ConnectionConfigurationWidgetInternalListener.TOPIC,
      object : ConnectionConfigurationWidgetInternalListener {
        private val logPrefix = unmask("", 114, ::logPrefixMask)

        override fun onStateChanged(state: Boolean) {
          logger.trace {
            "$logPrefix$state"
          }
          enabledProperty.set(state)
        }
      }
    )
  }

  /**
   * Duration properties here hold text, so each state value is converted with toString before it
   * is set.
   */
  private fun applyValuesFromState() {
    delayPingDirectProperty.applyStateProperty(componentState.delayPingDirect)
    delayPingUiProperty.applyStateProperty(componentState.delayPingUi)
    connectionIdleTimeoutProperty.applyStateProperty(componentState.connectionIdleTimeout)
    pingsIntervalProperty.applyStateProperty(componentState.pingsInterval)
    transportLifetimeTerminationDelayProperty.applyStateProperty(componentState.transportLifetimeTerminationDelay)
  }

  /**
   * Only the converted value is stored; the raw duration typed by the user is not kept here.
   */
  private fun onDirectPingDelayChanged(delay: Duration) {
    delayPingDirectOneSideProperty.set(delay.toTransportDelay())
  }

  /**
   * The UI delay is handed to the processor and never sent to the wire entries.
   */
  private fun onUiPingDelayChanged(delay: Duration) = uiThreadDelayProcessor.setDelay(delay)

  /**
   * Each round launches a UI child that copies transferSpeed, then waits 500 ms. A null session
   * leaves the property unchanged, and a second call runs a second loop.
   */
  fun startWireStatsUpdater(lifetime: Lifetime) {
    lifetime.launchNonUrgentBackground {
      while (isActive) {
        launchChildOnUi {
          val currentSession = getWireStorage().Y_3(ClientSessionsUtil.getCurrentSession(application).clientId)
          if (currentSession != null) {
            transportSpeedStateProperty.set(currentSession.Z().Z().transferSpeed)
          }
        }
        delay(500)
      }
    }
  }

  /**
   * Values of 1000 ms or more are shown in seconds, for example 1500 becomes 1.5 formatted by the
   * decoded pattern and padded to width 5. Smaller values stay in ms, for example 999 becomes "
   * 999" padded to width 4. Each case then adds its own decoded suffix.
   */
  private fun delayPresentation(valueMs: Int): String {
    return if (valueMs >= 1000) {
      val value = valueMs / 1000.0
      String.format(decodeStrings(680122230 - 14537, -680122230 - 1093, 94673283976497L.toInt()), value).padStart(5) + decodeStrings(
        680122230 - 14539, -680122230 - 601, 94673283976497L.toInt()
      )
    } else {
      valueMs.toString().padStart(4) +
      decodeStrings(
        680122230 - 14538, -680122230 + 18961, 94673283976497L.toInt()
      )
    }
  }

  /**
   * Order matters: values are loaded from state before the write-back subscriptions exist, and the
   * UI processor starts only once its delay properties hold their initial values.
   */
  init {
    applyValuesFromState()
    subscribeStateOnPropertiesChange()
    uiThreadDelayProcessor.launchUiDelaysProcessor()
    enabledProperty.adviseNotNull(lifetime) {
      val service = service<ConnectionConfigurationWidgetService>()
      service.isEnabled = it
    }

    // If Z_5 gives null for the current client id, the change is logged and dropped. It is not
    // retried later, although the on-connect listeners send the stored value again.
    delayPingDirectOneSideProperty.advise(lifetime) {
      val wireStorage = getWireStorage()
      val r = wireStorage
        .Z_5(ClientSessionsUtil.getCurrentSession(application).clientId) ?: run {
          logger.info(decodeStrings(-598989900 + 53438, 598989900 - 44220, 40734068795378L.toInt()))
          return@advise
        }

      val comp = service<ConnectionConfigurationWidgetService>().isEnabled
      if (comp) {
        r.Z_4().Z(it)
      }
      // if the widget is disabled do nothing
    }
  }

  /**
   * The value is stored as text in the property, so the state number is turned into its decimal
   * string.
   */
  protected fun ConnectionConfigDurationProperty.applyStateProperty(property: ConnectionConfigDurationStateProperty) {
    value.set(property.value.toString())
    unit.set(property.unit)
  }

  /**
   * Text that does not parse as a long is saved as 0, for example "abc" or an empty field.
   */
  protected fun ConnectionConfigDurationProperty.updateStatePropertyOnChange(lifetime: Lifetime, stateProperty: ConnectionConfigDurationStateProperty) {
    subscribeOnChange(lifetime) {
      stateProperty.apply {
        value = it.value.toLongOrNull() ?: 0
        unit = it.unit
      }
    }
  }

  abstract fun getUiPings(project: Project): IPropertyView<Int>

  abstract fun getDirectPings(project: Project): IPropertyView<Int>

  abstract fun getWireStorage(): t

  companion object {
    private val encryptedStrings: Array<String?> = unpackStrings()
    private val decodedStrings: Array<String?> = arrayOfNulls(26)
    private val logger: Logger = Logger.getInstance(Companion::class.java)
    /**
     * Every DurationUnit except NANOSECONDS and MICROSECONDS, in enum order.
     */
    val durationUnitValues: List<DurationUnit> =
      DurationUnit.entries.filter { it != DurationUnit.NANOSECONDS && it != DurationUnit.MICROSECONDS }

    // Reads length-prefixed chunks from two packed blocks and unmasks each one.
    private fun unpackStrings(): Array<String?> {
      // The 26 slots match decodedStrings, and decodeStrings indexes both arrays the same way.
      val strings = arrayOfNulls<String>(26)
      var count = 0
      var packed = ""
      var key = 54
      var chunkLength = 8
      // Starts at -1 because each round increments first. After a chunk, offset points to the char
      // whose code gives the next chunk's length, and the next increment skips that char.
      var offset = -1
      var lastBlock = false
      while (true) {
        offset++
        strings[count++] = unmask(packed.substring(offset, offset + chunkLength), key, ::stringTableMask)
        offset += chunkLength
        if (offset < packed.length) {
          chunkLength = packed[offset].code
          continue
        }
        // After the first block ends, the loop switches to the second block with its own key and
        // first-chunk length. It stops when the second block ends.
        if (lastBlock) break
        lastBlock = true
        packed = ""
        key = 123
        chunkLength = 13
        offset = -1
      }
      return strings
    }

    /**
     * XORs each char with key xor mask(index % 7), so the mask repeats every seven chars and
     * applying it twice returns the input. The result is interned.
     */
    private fun unmask(text: String, key: Int, mask: (Int) -> Int): String {
      val chars = text.toCharArray()
      for (index in chars.indices) {
        chars[index] = (chars[index].code xor (key xor mask(index % 7))).toChar()
      }
      return String(chars).intern()
    }

    /**
     * index % 7 runs from 0 to 6, so position 6 always takes the else branch.
     */
    private fun stringTableMask(position: Int): Int = when (position) {
      0 -> 105; 1 -> 85; 2 -> 30; 3 -> 33; 4 -> 72; 5 -> 95
      else -> 46
    }

    private fun logPrefixMask(position: Int): Int = when (position) {
      0 -> 38; 1 -> 106; 2 -> 124; 3 -> 98; 4 -> 21; 5 -> 36
      else -> 32
    }

    /**
     * The selector is a char's low byte, 0 to 255, so only 255 reaches the else branch.
     */
    private fun stringKey(selector: Int): Int = when (selector) {
      0 -> 22; 1 -> 21; 2 -> 233; 3 -> 15; 4 -> 173; 5 -> 12; 6 -> 237; 7 -> 248
      8 -> 175; 9 -> 232; 10 -> 234; 11 -> 34; 12 -> 97; 13 -> 27; 14 -> 66; 15 -> 139
      16 -> 255; 17 -> 20; 18 -> 79; 19 -> 53; 20 -> 17; 21 -> 164; 22 -> 90; 23 -> 228
      24 -> 241; 25 -> 36; 26 -> 230; 27 -> 148; 28 -> 25; 29 -> 212; 30 -> 29; 31 -> 121
      32 -> 5; 33 -> 11; 34 -> 2; 35 -> 65; 36 -> 37; 37 -> 112; 38 -> 202; 39 -> 161
      40 -> 105; 41 -> 206; 42 -> 7; 43 -> 96; 44 -> 126; 45 -> 9; 46 -> 220; 47 -> 210
      48 -> 41; 49 -> 32; 50 -> 4; 51 -> 254; 52 -> 200; 53 -> 153; 54 -> 214; 55 -> 118
      56 -> 120; 57 -> 154; 58 -> 182; 59 -> 141; 60 -> 236; 61 -> 106; 62 -> 101; 63 -> 88
      64 -> 208; 65 -> 163; 66 -> 31; 67 -> 178; 68 -> 0; 69 -> 156; 70 -> 201; 71 -> 227
      72 -> 196; 73 -> 23; 74 -> 128; 75 -> 89; 76 -> 144; 77 -> 54; 78 -> 71; 79 -> 42
      80 -> 165; 81 -> 127; 82 -> 246; 83 -> 217; 84 -> 38; 85 -> 133; 86 -> 80; 87 -> 47
      88 -> 136; 89 -> 123; 90 -> 107; 91 -> 176; 92 -> 63; 93 -> 60; 94 -> 244; 95 -> 16
      96 -> 221; 97 -> 70; 98 -> 179; 99 -> 191; 100 -> 252; 101 -> 247; 102 -> 187; 103 -> 240
      104 -> 194; 105 -> 189; 106 -> 168; 107 -> 76; 108 -> 192; 109 -> 222; 110 -> 198; 111 -> 146
      112 -> 19; 113 -> 172; 114 -> 75; 115 -> 69; 116 -> 157; 117 -> 205; 118 -> 158; 119 -> 242
      120 -> 72; 121 -> 245; 122 -> 152; 123 -> 213; 124 -> 87; 125 -> 55; 126 -> 145; 127 -> 102
      128 -> 26; 129 -> 58; 130 -> 239; 131 -> 193; 132 -> 104; 133 -> 50; 134 -> 223; 135 -> 91
      136 -> 181; 137 -> 225; 138 -> 98; 139 -> 10; 140 -> 197; 141 -> 218; 142 -> 203; 143 -> 185
      144 -> 6; 145 -> 82; 146 -> 249; 147 -> 73; 148 -> 180; 149 -> 61; 150 -> 3; 151 -> 167
      152 -> 52; 153 -> 166; 154 -> 114; 155 -> 64; 156 -> 229; 157 -> 131; 158 -> 211; 159 -> 18
      160 -> 78; 161 -> 67; 162 -> 46; 163 -> 94; 164 -> 74; 165 -> 43; 166 -> 195; 167 -> 143
      168 -> 155; 169 -> 224; 170 -> 84; 171 -> 151; 172 -> 62; 173 -> 48; 174 -> 28; 175 -> 57
      176 -> 85; 177 -> 83; 178 -> 147; 179 -> 174; 180 -> 56; 181 -> 33; 182 -> 86; 183 -> 184
      184 -> 30; 185 -> 190; 186 -> 122; 187 -> 250; 188 -> 186; 189 -> 13; 190 -> 77; 191 -> 39
      192 -> 109; 193 -> 140; 194 -> 199; 195 -> 177; 196 -> 216; 197 -> 183; 198 -> 219; 199 -> 92
      200 -> 51; 201 -> 8; 202 -> 209; 203 -> 116; 204 -> 238; 205 -> 134; 206 -> 100; 207 -> 130
      208 -> 204; 209 -> 125; 210 -> 119; 211 -> 142; 212 -> 149; 213 -> 24; 214 -> 59; 215 -> 117
      216 -> 113; 217 -> 207; 218 -> 108; 219 -> 135; 220 -> 99; 221 -> 235; 222 -> 171; 223 -> 14
      224 -> 1; 225 -> 44; 226 -> 243; 227 -> 132; 228 -> 49; 229 -> 160; 230 -> 162; 231 -> 95
      232 -> 215; 233 -> 137; 234 -> 111; 235 -> 231; 236 -> 115; 237 -> 138; 238 -> 169; 239 -> 35
      240 -> 170; 241 -> 68; 242 -> 226; 243 -> 188; 244 -> 110; 245 -> 251; 246 -> 40; 247 -> 103
      248 -> 159; 249 -> 81; 250 -> 45; 251 -> 150; 252 -> 124; 253 -> 93; 254 -> 129
      else -> 253
    }

    // Decodes an entry of the packed string table once and caches the result.
    private fun decodeStrings(id: Int, seed: Int, salt: Int): String {
      // The id is mixed with the salt and a constant, then cut to 16 bits; the result must fall
      // within the 26 slots.
      val index = (id xor salt xor 0xffff9397.toInt()) and 0xffff
      // Each entry is decoded once, and every later call returns the cached string.
      decodedStrings[index]?.let { return it }
      val chars = encryptedStrings[index]!!.toCharArray()
      // The first char's low byte picks a shift that lowers both starting keys.
      val shift = stringKey(chars[0].code and 0xff)
      val mixed = seed xor salt
      // The even key comes from the low byte of seed xor salt and the odd key from the next byte.
      // Each is reduced by shift and wrapped into 0..255, so 3 minus 10 gives 249.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      // Even and odd positions use separate keys. After each char its key is rotated right by 3
      // bits within a byte and XORed with the decoded char, so 0x10 rotates to 0x02 before that
      // XOR. Each output depends on the earlier chars of the same parity.
      for (position in chars.indices) {
        if (position % 2 == 0) {
          chars[position] = (chars[position].code xor evenKey).toChar()
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
        } else {
          chars[position] = (chars[position].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
        }
      }
      // Interned and stored in decodedStrings before returning.
      val decoded = String(chars).intern()
      decodedStrings[index] = decoded
      return decoded
    }
  }
}
