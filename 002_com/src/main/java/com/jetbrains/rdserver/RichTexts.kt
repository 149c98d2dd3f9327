package com.jetbrains.rdserver

import com.intellij.ui.SimpleTextAttributes
import com.jetbrains.rd.ide.model.RdRichText
import com.jetbrains.rd.ide.model.RdTextAttributes

/** This text as the protocol's rich text, in [attributes]' colour and style. */
fun String.toRichText(attributes: SimpleTextAttributes): RdRichText =
  RdRichText(this, RdTextAttributes(attributes.fgColor?.rgb, attributes.style))
