package com.jetbrains.rdserver

import com.intellij.ui.SimpleTextAttributes
import com.jetbrains.rd.ide.model.RdRichText
import com.jetbrains.rd.ide.model.RdTextAttributes
import java.awt.Color
import java.awt.Font

/** This text as the protocol's rich text, in [attributes]' colour and style. */
fun String.toRichText(attributes: SimpleTextAttributes): RdRichText =
  RdRichText(this, RdTextAttributes(attributes.fgColor?.rgb, attributes.style))

/** This text as the protocol's rich text, in [foreground] if given (else in the client's default colour). */
fun String.toRichText(foreground: Color? = null): RdRichText =
  RdRichText(this, foreground?.let { RdTextAttributes(it.rgb, Font.PLAIN) })

/** This text as the protocol's rich text with no attributes of its own. */
fun String.toRichAttributedText(): RdRichText = toRichText()
