/*
 * Measures character advance widths for the IDE's UI, editor and monospaced fonts at every
 * distinct monitor scale, under the current anti-aliasing and fractional-metrics hints, and
 * publishes them on a RemoteControlSession. initialize keeps the monitorScales property current
 * and recomputes everything through updateFontMetrics whenever the scales, the look and feel, the
 * editor color scheme or two registry values change. updateFontMetrics replaces
 * session.textRenderingProperties and records which FontMetricsKeys were sent. When a Graphics2D
 * reports mis-sized text, onMisSizedTextRendering queues its key, and one later EDT task sends
 * metrics for queued keys that were not sent yet through additionalFontMetrics. Font names,
 * registry keys and log text come from a companion string table that is decoded on first use and
 * cached.
 */
@file:Suppress("JAVA_MODULE_DOES_NOT_EXPORT_PACKAGE")

package com.jetbrains.thinclient.unattendedHost

import com.intellij.ide.ui.AntialiasingType
import com.intellij.ide.ui.LafManagerListener
import com.intellij.ide.ui.UISettings
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.editor.colors.EditorColorsListener
import com.intellij.openapi.editor.colors.EditorColorsManager
import com.intellij.openapi.editor.impl.FontFamilyService
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.util.registry.RegistryValue
import com.intellij.openapi.util.registry.RegistryValueListener
import com.intellij.ui.AppUIUtil
import com.intellij.util.application
import com.intellij.util.ui.UIUtil
import com.jetbrains.JBR
import com.jetbrains.codeWithMe.model.CharacterAdvances
import com.jetbrains.codeWithMe.model.FontMetrics
import com.jetbrains.codeWithMe.model.FontMetricsKey
import com.jetbrains.codeWithMe.model.FontType
import com.jetbrains.codeWithMe.model.RemoteControlSession
import com.jetbrains.codeWithMe.model.RemoteTextRenderingProperties
import com.jetbrains.rd.platform.codeWithMe.lux.fractionalMetricsAwtHint
import com.jetbrains.rd.platform.codeWithMe.lux.fractionalMetricsEnabled
import com.jetbrains.rd.platform.codeWithMe.lux.textAntiAliasingHintToLx
import com.jetbrains.rd.platform.codeWithMe.lux.toAwtHint
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.thinclient.ui.addDisplayChangeListener
import java.awt.Font
import java.awt.Graphics2D
import java.awt.GraphicsEnvironment
import java.awt.RenderingHints
import java.awt.font.FontRenderContext
import java.awt.geom.AffineTransform
import javax.swing.SwingUtilities
import javax.swing.UIManager
import sun.java2d.SunGraphicsEnvironment

internal class ThinClientFontMetricsReporter : ThinClientFontMetricsReporterBase {
  /**
   * JBR accessor that measures a font under an explicit FontRenderContext and returns
   * per-code-point advance widths.
   */
  private val fontMetricsAccessor = JBR.getFontMetricsAccessor()

  /**
   * The screen devices of this environment are the source of the scale factors in monitorScales.
   */
  private val graphicsEnvironment = GraphicsEnvironment.getLocalGraphicsEnvironment() as SunGraphicsEnvironment

  /**
   * Distinct, ascending horizontal scale factors of all screens. It is empty until
   * updateMonitorScales first runs, and while it is empty getTextRenderingProperties captures no
   * metrics. initialize subscribes updateFontMetrics to its changes.
   */
  private val monitorScales = Property<List<Double>>(emptyList())

  private fun updateMonitorScales() {
    // Only scaleX of each device's default transform is read. For example, screens at 1.0, 1.0 and
    // 2.0 give [1.0, 2.0], so each scale is measured once.
    monitorScales.value = graphicsEnvironment.screenDevices.map {
      it.defaultConfiguration.defaultTransform.scaleX
    }.distinct().sorted()
  }

  private fun aiPanelDefaultFontSize(baseUiFontSize: Float): Float {
    // Math.round returns an Int, so the size is whole. For example, a base of 13f gives 14.3,
    // which becomes 14f.
    return Math.round(baseUiFontSize * 1.1f).toFloat()
  }

  private fun typicallyUsedFontVariants(baseUiFontSize: Float): List<Pair<Float, Int>> {
    // A base of 13f yields 14 plain, 13 bold, 13 plain, 12 plain, 11 plain and 9 plain. Sizes are
    // not clamped, so a very small base gives zero or negative sizes.
    return listOf(
      aiPanelDefaultFontSize(baseUiFontSize) to Font.PLAIN,
      baseUiFontSize to Font.BOLD,
      baseUiFontSize to Font.PLAIN,
      (baseUiFontSize - 1) to Font.PLAIN,
      (baseUiFontSize - 2) to Font.PLAIN,
      (baseUiFontSize - 4) to Font.PLAIN
    )
  }

  /**
   * Run font renderer directly.
   */
  private fun captureMetrics(fontType: FontType, font: Font, fontStyle: Int, fontSize: Float, transform: AffineTransform, antialiasingHint: Any, fractionalMetricsHint: Any): FontMetrics {
    // The transform scales the measurements to device pixels, and the two hints decide
    // anti-aliasing and fractional widths, so every width depends on all three inputs.
    val fontRenderContext = FontRenderContext(transform, antialiasingHint, fractionalMetricsHint)

    val fontMetrics = fontMetricsAccessor.getMetrics(font, fontRenderContext)

    // 128 floats indexed by code point, always measured with the requested font rather than with
    // the fallback font below.
    val asciiWidths = (0..127).map { fontMetricsAccessor.codePointWidth(fontMetrics, it) }.toFloatArray()

    // For editor fonts, the CJK and Hangul probes are measured on a fallback-capable font, so
    // their widths match the glyph that fallback would draw. Other font types are measured as
    // given.
    val actualFont = if (fontType == FontType.Editor) {
      UIUtil.getFontWithFallback(font)
    } else {
      font
    }

    val actualFontMetrics = fontMetricsAccessor.getMetrics(actualFont, fontRenderContext)
    val cjkWidth = fontMetricsAccessor.codePointWidth(actualFontMetrics, '\u4E00'.code) // one of the most common CJK characters
    val hangeulWidth = fontMetricsAccessor.codePointWidth(actualFontMetrics, '\uAC00'.code) // example Hangeul character

    // The key repeats every input of the measurement, so the receiver and sentMetricsKeys can
    // match metrics by exact rendering state. The monitor scale is taken from transform.scaleX as
    // a Float.
    return FontMetrics(
      FontMetricsKey(
        fontType = fontType,
        style = fontStyle,
        fontSize = fontSize,
        monitorScale = transform.scaleX.toFloat(),
        antiAliasing = textAntiAliasingHintToLx(antialiasingHint),
        fractionalMetrics = fractionalMetricsEnabled(fractionalMetricsHint),
      ),
      CharacterAdvances(asciiWidths, cjkWidth, hangeulWidth))
  }


  private fun getTextRenderingProperties(): RemoteTextRenderingProperties {
    val stringKey = 472391985
    // The false and true arguments produce the text hints and the editor hints. Below, the editor
    // pair is used for FontType.Editor and the text pair for the other font types.
    val textAntiAliasedHint = AntialiasingType.getKeyForCurrentScope(false)
    val textFractionalMetricsHint = AppUIUtil.getAdjustedFractionalMetricsValue()
    val editorAntiAliasedHint = AntialiasingType.getKeyForCurrentScope(true)
    val editorFractionalMetricsHint = UISettings.getEditorFractionalMetricsHint()

    // Read once, so every capture in this call uses the same scale list.
    val monitorScales = this.monitorScales.value

    val textAA = textAntiAliasingHintToLx(textAntiAliasedHint)
    val textFractionalMetrics = fractionalMetricsEnabled(textFractionalMetricsHint)
    val editorAA = textAntiAliasingHintToLx(editorAntiAliasedHint)
    val editorFractionalMetrics = fractionalMetricsEnabled(editorFractionalMetricsHint)

    logger.info(decryptString(-472409646, -472385901, stringKey) + textAA +
                decryptString(-472409643, 472393356, stringKey) + textFractionalMetrics +
                decryptString(-472409644, -472386554, stringKey) + editorAA +
                decryptString(-472409641, 472395965, stringKey) + editorFractionalMetrics +
                decryptString(-472409642, -472412773, stringKey) + monitorScales)

    // Captures the metrics for every monitor scale, plus the variants for the other set of rendering hints where they differ.
    fun captureMetrics(fontType: FontType, font: Font, fontStyle: Int, fontSize: Float): List<FontMetrics> {
      // The three-argument captureMetrics called by this method resolves to this local function.
      // Inside it, the seven-argument calls resolve to the member. Each scale contributes one to
      // three entries.
      return monitorScales.flatMap { monitorScale ->
        val transform = AffineTransform.getScaleInstance(monitorScale, monitorScale)

        val antialiasingHint = if (fontType == FontType.Editor) editorAntiAliasedHint else textAntiAliasedHint
        val fractionalHint = if (fontType == FontType.Editor) editorFractionalMetricsHint else textFractionalMetricsHint
        buildList {
          add(captureMetrics(fontType, font, fontStyle, fontSize, transform, antialiasingHint, fractionalHint))
          // A second variant is added for UI fonts when the fractional hints differ, measured as
          // (text AA, editor FM), and for editor fonts when either hint differs, measured as (text
          // AA, text FM). Monospaced fonts never get more than the primary entry.
          if ((fontType != FontType.Monospaced && editorFractionalMetricsHint != textFractionalMetricsHint) ||
              (fontType == FontType.Editor && editorAntiAliasedHint != textAntiAliasedHint)) {
            add(captureMetrics(fontType, font, fontStyle, fontSize, transform, textAntiAliasedHint,
                               if (fontType == FontType.Editor) textFractionalMetricsHint else editorFractionalMetricsHint))
          }
          // Editor fonts get a third variant, (text AA, editor FM), only when both hints differ.
          // With both differing, each scale therefore yields three editor entries.
          if (fontType == FontType.Editor && editorAntiAliasedHint != textAntiAliasedHint &&
              editorFractionalMetricsHint != textFractionalMetricsHint) {
            add(captureMetrics(fontType, font, fontStyle, fontSize, transform, textAntiAliasedHint, editorFractionalMetricsHint))
          }
        }
      }
    }

    val uiFont = UIManager.getFont(decryptString(-472409639, 472384326, stringKey))
    // UI metrics are captured only when the UI font's name matches a table entry. Otherwise the
    // list is empty and only a log line is written.
    val typicallyUsedFontVariantMetrics = if (uiFont.name == decryptString(-472409640, 472391643, stringKey)) {
      // Every (size, style) pair from typicallyUsedFontVariants is derived from the UI font. With
      // a base of 13f and two scales, that is six variants times two scales, or more when the
      // hints differ.
      typicallyUsedFontVariants(uiFont.size2D).flatMap { (fontSize, fontStyle) ->

        val font = uiFont.deriveFont(fontStyle, fontSize)

        captureMetrics(FontType.UI, font, fontStyle, fontSize)

      }.also {
        // Logs the distinct sizes that were actually captured.
        logger.info(decryptString(-472409637, 472412904, stringKey) + uiFont.name +
                    decryptString(-472409638, -472415761, stringKey) + it.map { it.key.fontSize }.distinct())
      }
    } else {
      logger.info(decryptString(-472409635, 472395925, stringKey))
      emptyList()
    }
    val editorFont = EditorColorsManager.getInstance().globalScheme.fontPreferences
    val fontFamily = editorFont.fontFamily
    // Editor metrics are captured only when the global scheme's font family matches a table entry.
    val editorFontMetrics = if (fontFamily == decryptString(-472409634, -472400940, stringKey)) {
      // The set removes duplicates: with an editor size of 13 and a UI size of 13, the sizes are
      // {13, 14}. uiFont is used here even when its name check above failed.
      val fontSizes = setOf(editorFont.getSize2D(fontFamily), uiFont.size2D, aiPanelDefaultFontSize(uiFont.size2D))
      val regularSubFamily = editorFont.regularSubFamily
      val boldSubFamily = editorFont.boldSubFamily
      // The style range 0..3 covers PLAIN, BOLD, ITALIC and BOLD|ITALIC, so each size is measured
      // in four styles.
      fontSizes.flatMap { fontSize ->
        (Font.PLAIN..(Font.BOLD or Font.ITALIC)).flatMap { fontStyle ->
          val font = FontFamilyService.getFont(fontFamily, regularSubFamily, boldSubFamily, fontStyle, fontSize)
          captureMetrics(FontType.Editor, font, fontStyle, fontSize)
        }
      }.also {
        logger.info(decryptString(-472409664, 472407111, stringKey) + fontFamily +
                    decryptString(-472409661, -472405985, stringKey) + fontSizes)
      }
    } else {
      logger.info(decryptString(-472409662, 472398424, stringKey))
      emptyList()
    }
    val monospacedFont = UIManager.getFont(decryptString(-472409659, 472415140, stringKey))
    // Only one plain size of the monospaced UI font is measured, and it never gets hint variants.
    val monospacedFontMetrics = if (monospacedFont.name == decryptString(-472409660, -472405885, stringKey)) {
      val fontSize = monospacedFont.size2D
      captureMetrics(FontType.Monospaced, monospacedFont, Font.PLAIN, fontSize).also {
        logger.info(decryptString(-472409657, -472407605, stringKey) + fontSize)
      }
    } else {
      logger.info(decryptString(-472409658, -472415208, stringKey))
      emptyList()
    }


    // The lists are concatenated in the order UI, editor, monospaced. Each may be empty
    // independently of the others.
    return RemoteTextRenderingProperties(
      textAA,
      textFractionalMetrics,
      editorAA,
      editorFractionalMetrics,
      typicallyUsedFontVariantMetrics + editorFontMetrics + monospacedFontMetrics,
    )
  }


  override fun initialize(lifetime: Lifetime, session: RemoteControlSession) {
    val stringKey = -239473167
    // Nested disposable ending with lifetime. The message-bus connection and the registry
    // listeners are bound to it, so they are removed when lifetime terminates.
    val currentLifetime = lifetime.createNestedDisposable()

    // The scale update is run on the EDT, so the property change and the metrics recomputation it
    // triggers run there too.
    addDisplayChangeListener(lifetime) {
      UIUtil.invokeLaterIfNeeded {
        updateMonitorScales()
      }
    }
    // The scales are filled before subscribing, so recomputations triggered afterwards see real
    // scales instead of the empty initial list.
    updateMonitorScales()

    // Any change to the scale list, such as a monitor being added, recomputes and republishes all
    // metrics.
    monitorScales.advise(lifetime) {
      updateFontMetrics(session)
    }

    val connection = application.messageBus.connect(currentLifetime)
    connection.subscribe(LafManagerListener.TOPIC, LafManagerListener {
      updateFontMetrics(session)
    })
    connection.subscribe(EditorColorsManager.TOPIC, EditorColorsListener {
      updateFontMetrics(session)
    })
    // The two registry keys come from the string table. A change to either one triggers a full
    // recomputation.
    Registry.get(decryptString(239490317, -239498667, stringKey)).addListener(object : RegistryValueListener {
      override fun afterValueChanged(value: RegistryValue) {
        updateFontMetrics(session)
      }
    }, currentLifetime)
    Registry.get(decryptString(239490316, 239491150, stringKey)).addListener(object : RegistryValueListener {
      override fun afterValueChanged(value: RegistryValue) {
        updateFontMetrics(session)
      }
    }, currentLifetime)
  }

  private fun updateFontMetrics(session: RemoteControlSession) {
    // Gated by a registry flag that defaults to false. When the flag is off, nothing is sent and
    // sentMetricsKeys keeps its previous contents.
    if (!Registry.`is`(decryptString(2127253028, 2127244701, -2127235346), false)) return
    val properties = getTextRenderingProperties()
    session.textRenderingProperties.set(properties)
    // sentMetricsKeys is replaced with exactly the keys just published. Keys that dropped out, for
    // example after a scale change, can then be sent again on demand by sendMetricsIfNotYet.
    sentMetricsKeys.clear()
    sentMetricsKeys.addAll(properties.fontMetrics.map { it.key })
  }

  /**
   * Keys whose metrics the session has received, either in the full set or as additional metrics.
   */
  private val sentMetricsKeys = mutableSetOf<FontMetricsKey>()
  /**
   * Keys reported since the last batch was sent. A non-empty set means an EDT task is already
   * pending.
   */
  private val scheduledMetricsKeys = mutableSetOf<FontMetricsKey>()

  override fun onMisSizedTextRendering(session: RemoteControlSession, g: Graphics2D) {
    val stringKey = -1055696872
    // Also gated by a registry flag that defaults to false. When it is off, mis-sized rendering is
    // ignored.
    if (!Registry.`is`(decryptString(1055711463, -1055692328, stringKey), false)) {
      return
    }

    val font = g.font
    val fontFamily = font.family ?: return
    // Only three families, all taken from the string table, map to a font type. Any other family,
    // or a null family, is ignored.
    val fontType = when (fontFamily) {
      decryptString(1055711450, -1055698344, stringKey) -> FontType.Editor
      decryptString(1055711449, -1055700234, stringKey) -> FontType.Monospaced
      decryptString(1055711448, -1055698114, stringKey) -> FontType.UI
      else -> return
    }

    // Built with the same hint conversions as captureMetrics, so the key equals a sent key
    // whenever the rendering state matches.
    val currentMetricsKey = FontMetricsKey(
      fontType = fontType,
      style = font.style,
      fontSize = font.size2D,
      monitorScale = g.deviceConfiguration.defaultTransform.scaleX.toFloat(),
      antiAliasing = textAntiAliasingHintToLx(g.getRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING)),
      fractionalMetrics = fractionalMetricsEnabled(g.getRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS)),
    )

    // One EDT task serves each batch. It is scheduled only when this key is the first since the
    // last flush. For example, reports of A, B and A before the task runs schedule one task with
    // the set {A, B}, and the repeated A returns early.
    val invokeLater = scheduledMetricsKeys.isEmpty()
    if (!scheduledMetricsKeys.add(currentMetricsKey)) return
    if (invokeLater) {
      SwingUtilities.invokeLater {
        sendMetricsIfNotYet(session, scheduledMetricsKeys)
        // Cleared after sending, so the next report starts a new batch and schedules a new task.
        scheduledMetricsKeys.clear()
      }
    }
  }

  private fun sendMetricsIfNotYet(session: RemoteControlSession, keys: Collection<FontMetricsKey>) {
    val stringKey = 1407978377
    val additionalFontMetrics = mutableListOf<FontMetrics>()
    for (fontMetricsKey in keys) {
      // Adding the key marks it as sent before the capture happens. A key that is already present
      // is logged at debug level and skipped, so each key is sent at most once until
      // updateFontMetrics resets the set.
      if (!sentMetricsKeys.add(fontMetricsKey)) {
        logger.debug {
          decryptString(-1407995071, -1407989492, stringKey) + fontMetricsKey + decryptString(-1407995072, 1407978562, stringKey)
        }
        continue
      }
      // The font is rebuilt from the key alone. The editor case uses a family from the table
      // rather than the scheme's family, and takes only the sub-families from the scheme.
      val font = when (fontMetricsKey.fontType) {
        FontType.UI -> UIManager.getFont(decryptString(-1407995060, -1407989193, stringKey)).deriveFont(fontMetricsKey.style, fontMetricsKey.fontSize)
        FontType.Editor -> {
          val editorFont = EditorColorsManager.getInstance().globalScheme.fontPreferences
          FontFamilyService.getFont(decryptString(-1407995061, 1407975881, stringKey), editorFont.regularSubFamily, editorFont.boldSubFamily, fontMetricsKey.style, fontMetricsKey.fontSize)
        }
        FontType.Monospaced -> UIManager.getFont(decryptString(-1407995057, 1407998829, stringKey)).deriveFont(fontMetricsKey.style, fontMetricsKey.fontSize)
      }
      // Measured at exactly the key's scale and hints, which are converted back to AWT hint
      // values.
      val metrics = captureMetrics(
        fontType = fontMetricsKey.fontType,
        font = font,
        fontStyle = fontMetricsKey.style,
        fontSize = fontMetricsKey.fontSize,
        transform = AffineTransform.getScaleInstance(fontMetricsKey.monitorScale.toDouble(), fontMetricsKey.monitorScale.toDouble()),
        antialiasingHint = fontMetricsKey.antiAliasing.toAwtHint(),
        fractionalMetricsHint = fontMetricsKey.fractionalMetrics.fractionalMetricsAwtHint()
      )
      logger.info(decryptString(-1407995058, 1407987301, stringKey) + fontMetricsKey)
      additionalFontMetrics.add(metrics)
    }
    // An event is fired only when at least one key produced new metrics.
    if (additionalFontMetrics.isNotEmpty()) {
      session.additionalFontMetrics.fire(additionalFontMetrics)
    }
  }

  companion object {
    /** Per-position masks applied while unpacking the string table. */
    private val UNPACK_MASKS = intArrayOf(48, 10, 103, 89, 122, 37, 43)

    /** Substitution table that derives the per-entry key from the entry's first character. */
    private val KEY_TABLE = intArrayOf(
      246, 161, 221, 96, 183, 12, 115, 40, 173, 38, 249, 169, 159, 143, 112, 125,
      92, 240, 212, 237, 208, 148, 34, 60, 250, 2, 166, 36, 30, 63, 227, 8,
      198, 97, 46, 247, 158, 88, 21, 78, 137, 217, 23, 127, 154, 253, 203, 185,
      3, 44, 135, 231, 182, 19, 57, 109, 220, 55, 33, 230, 165, 114, 201, 56,
      205, 234, 70, 75, 216, 123, 251, 235, 103, 207, 209, 133, 83, 39, 218, 121,
      32, 25, 100, 94, 134, 17, 204, 80, 120, 51, 157, 129, 151, 69, 132, 105,
      199, 42, 149, 172, 81, 195, 20, 162, 0, 111, 192, 156, 79, 146, 219, 22,
      177, 113, 49, 138, 211, 89, 9, 122, 124, 50, 6, 37, 206, 187, 118, 93,
      86, 76, 53, 184, 130, 191, 47, 52, 41, 142, 210, 248, 175, 190, 116, 77,
      119, 15, 200, 18, 101, 128, 252, 98, 141, 136, 95, 45, 87, 255, 84, 152,
      64, 82, 61, 226, 225, 224, 147, 24, 238, 168, 126, 242, 65, 139, 28, 214,
      67, 163, 31, 153, 73, 167, 228, 160, 236, 186, 189, 196, 108, 245, 16, 27,
      66, 171, 194, 91, 222, 181, 215, 140, 99, 150, 155, 144, 48, 131, 54, 102,
      35, 14, 59, 1, 85, 213, 164, 229, 11, 232, 239, 10, 106, 90, 241, 110,
      58, 117, 244, 72, 179, 188, 26, 180, 104, 71, 174, 74, 62, 4, 176, 223,
      254, 243, 197, 178, 145, 5, 202, 43, 68, 107, 193, 233, 170, 13, 7, 29
    )

    /**
     * Holds the 45 packed entries after unpacking. decryptedStrings is a parallel cache of decoded
     * results, indexed by the same slot.
     */
    private val encryptedStrings: Array<String?>
    private val decryptedStrings: Array<String?>

    init {
      val unpacked = arrayOfNulls<String>(45)
      // The first call returns the next free index, and the second call appends from that index
      // onward.
      val count = unpackStrings("", 'F'.code, 27, unpacked, 0)
      unpackStrings("", 2, 62, unpacked, count)
      encryptedStrings = unpacked
      decryptedStrings = arrayOfNulls(45)
    }

    /**
     * Unpacks length-prefixed entries of [packed] into [target] starting at [start]; the first entry's length is [firstLength].
     * Returns the index after the last written entry.
     */
    private fun unpackStrings(packed: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
      var count = start
      var length = firstLength
      var offset = 0
      while (true) {
        // Entries are stored back to back. After the first entry, which uses firstLength, each
        // entry is preceded by one char holding its length. Because the loop below is a do-while,
        // every entry must be at least one char long.
        val chars = packed.substring(offset, offset + length).toCharArray()
        var i = 0
        do {
          // Each char is XORed with key combined with a mask chosen by position modulo 7, so the
          // mask pattern repeats every seven chars.
          chars[i] = (chars[i].code xor (key xor UNPACK_MASKS[i % 7])).toChar()
          i++
        } while (i < chars.size)
        target[count++] = String(chars).intern()
        offset += length
        if (offset >= packed.length) break
        length = packed[offset].code
        offset++
      }
      return count
    }

    /** Returns the table entry selected by [index] and [key], decoding it with [seed] on first use and caching it. */
    private fun decryptString(index: Int, seed: Int, key: Int): String {
      // The caller's index and key, XORed with a constant and masked to 16 bits, select the slot.
      // The result must fall between 0 and 44.
      val slot = (index xor key xor 0xb8e0) and 0xffff
      decryptedStrings[slot]?.let { return it }
      val chars = encryptedStrings[slot]!!.toCharArray()
      // The low byte of the first char selects a KEY_TABLE value. That value is subtracted from
      // each byte of (seed xor key), wrapping into 0..255. For example, a low byte of 16 and a
      // table value of 40 give 16 - 40 + 256 = 232.
      val tableKey = KEY_TABLE[chars[0].code and 0xff]
      val combined = seed xor key
      var evenKey = (combined and 0xff) - tableKey
      if (evenKey < 0) evenKey += 256
      var oddKey = ((combined and 0xffff) ushr 8) - tableKey
      if (oddKey < 0) oddKey += 256
      // Even and odd positions use separate running keys. After each char, its key is rotated
      // right by 3 within 8 bits and XORed with the decoded char, so each char depends on the
      // earlier chars of the same parity. For example, a key of 1 rotates to 32.
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      // Interned and cached, so later calls for the same slot return without decoding again.
      val decrypted = String(chars).intern()
      decryptedStrings[slot] = decrypted
      return decrypted
    }
  }
}

/**
 * File-level logger named after the class and shared by all instances.
 */
private val logger = logger<ThinClientFontMetricsReporter>()
