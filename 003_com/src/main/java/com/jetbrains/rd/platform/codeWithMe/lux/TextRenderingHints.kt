/*
 * Translates AWT text hints to the protocol's antialiasing and fractional-metrics values and back;
 * the round trip can change a hint.
 */
package com.jetbrains.rd.platform.codeWithMe.lux

import com.jetbrains.codeWithMe.model.TextAntialiasing
import java.awt.RenderingHints

/** The protocol's antialiasing for an AWT text antialiasing hint. */
fun textAntiAliasingHintToLx(hint: Any?): TextAntialiasing = when (hint) {
  // DEFAULT and a missing hint both count as off.
  RenderingHints.VALUE_TEXT_ANTIALIAS_OFF, RenderingHints.VALUE_TEXT_ANTIALIAS_DEFAULT, null -> TextAntialiasing.Off
  // GASP reads as greyscale and so comes back as ON; any other value, such as the LCD ones, reads
  // as subpixel and comes back as LCD_HRGB.
  RenderingHints.VALUE_TEXT_ANTIALIAS_ON, RenderingHints.VALUE_TEXT_ANTIALIAS_GASP -> TextAntialiasing.Greyscale
  else -> TextAntialiasing.Subpixel
}

fun TextAntialiasing.toAwtHint(): Any = when (this) {
  TextAntialiasing.Off -> RenderingHints.VALUE_TEXT_ANTIALIAS_OFF
  TextAntialiasing.Greyscale -> RenderingHints.VALUE_TEXT_ANTIALIAS_ON
  TextAntialiasing.Subpixel -> RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB
}

fun fractionalMetricsEnabled(hint: Any?): Boolean = hint == RenderingHints.VALUE_FRACTIONALMETRICS_ON

fun Boolean.fractionalMetricsAwtHint(): Any =
  if (this) RenderingHints.VALUE_FRACTIONALMETRICS_ON else RenderingHints.VALUE_FRACTIONALMETRICS_OFF
