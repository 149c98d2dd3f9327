package com.jetbrains.rdserver.daemon

import com.intellij.openapi.editor.colors.TextAttributesKey
import com.jetbrains.rd.ide.model.RdTextAttributesKey
import com.jetbrains.rd.ide.model.TextAttributesInfo

/**
 * Registers with a client how highlighters of each text attributes key are shown.
 */
class BackendHighlighterRegistrationsHost {
  /**
   * The default properties carry only the key, which travels by its external name.
   */
  companion object {
    /** How a highlighter for [key] is shown when nothing else is known of it. */
    fun createDefaultProperties(key: TextAttributesKey): TextAttributesInfo = TextAttributesInfo(key.toModel())
  }
}

/** The protocol's name of this key. */
fun TextAttributesKey.toModel(): RdTextAttributesKey = RdTextAttributesKey(externalName)
