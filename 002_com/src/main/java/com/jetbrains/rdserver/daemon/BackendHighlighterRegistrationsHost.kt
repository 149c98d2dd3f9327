package com.jetbrains.rdserver.daemon

import com.intellij.openapi.editor.colors.TextAttributesKey
import com.jetbrains.rd.ide.model.RdTextAttributesKey
import com.jetbrains.rd.ide.model.TextAttributesInfo

/**
 * Registers with a client how highlighters of each text attributes key are shown.
 */
class BackendHighlighterRegistrationsHost {
  companion object {
    // The layer of highlighters that have no layer of their own (above syntax, below selection).
    private const val DEFAULT_LAYER = 5000

    /** How a highlighter for [key] is shown when nothing else is known of it. */
    fun createDefaultProperties(key: TextAttributesKey): TextAttributesInfo = TextAttributesInfo(key.toModel(), DEFAULT_LAYER)
  }
}

/** The protocol's name of this key. */
fun TextAttributesKey.toModel(): RdTextAttributesKey = RdTextAttributesKey(externalName)
