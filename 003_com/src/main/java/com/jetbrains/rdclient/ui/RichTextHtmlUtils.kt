package com.jetbrains.rdclient.ui

import com.jetbrains.rd.ide.model.RdRichText
import java.awt.Font

object RichTextHtmlUtils {
  /** The text as HTML, its attributed part coloured and styled as the attributes say; null for empty text. */
  fun highlightAttributedParts(text: RdRichText): String? {
    if (text.text.isEmpty()) return null
    // Without attributes the plain text comes back with no span around it.
    val attributes = text.attributes ?: return text.text
    val style = buildList {
      // Alpha is masked off, so 0x80ff0000 gives color:#ff0000.
      attributes.foreground?.let { add("color:#%06x".format(it and 0xffffff)) }
      if (attributes.style and Font.BOLD != 0) add("font-weight:bold")
      if (attributes.style and Font.ITALIC != 0) add("font-style:italic")
    }
    return if (style.isEmpty()) text.text else "<span style=\"${style.joinToString(";")}\">${text.text}</span>"
  }
}
