package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal

/** The text antialiasing of a font rendering, as the protocol carries it. */
enum class TextAntialiasing { Off, Greyscale, Subpixel }

/**
 * Which family a metrics entry is for, part of its key.
 */
enum class FontType { UI, Editor, Monospaced }

/** A font as rendered on a monitor with given hints. */
data class FontMetricsKey(
  val fontType: FontType,
  val style: Int,
  val fontSize: Float,
  val monitorScale: Float,
  val antiAliasing: TextAntialiasing,
  val fractionalMetrics: Boolean,
)

/** The advances of the ASCII characters, of a common CJK character and of a Hangeul one. */
class CharacterAdvances(val asciiWidths: FloatArray, val cjkWidth: Float, val hangeulWidth: Float)

/**
 * The key is a data class, so entries with equal hints compare equal and can be looked up by a
 * fresh key.
 */
class FontMetrics(val key: FontMetricsKey, val advances: CharacterAdvances)

/** How the front end renders text, and the metrics of the fonts it uses, for the host to lay out text alike. */
class RemoteTextRenderingProperties(
  val textAntiAliasing: TextAntialiasing,
  val textFractionalMetrics: Boolean,
  val editorAntiAliasing: TextAntialiasing,
  val editorFractionalMetrics: Boolean,
  val fontMetrics: List<FontMetrics>,
)

/** A remote control session: the host draws, the front end tells how it renders text. */
class RemoteControlSession {
  /**
   * Null until the front end sends its rendering properties.
   */
  val textRenderingProperties: Property<RemoteTextRenderingProperties?> = Property(null)
  /**
   * A signal, not a property: metrics fired here are not kept for listeners that subscribe later.
   */
  val additionalFontMetrics: Signal<List<FontMetrics>> = Signal()
}
