// Stand-in for the host platform's colour schemes: a scheme maps attribute keys to text attributes.
package com.intellij.openapi.editor.colors

import com.intellij.openapi.editor.markup.TextAttributes
import java.util.concurrent.ConcurrentHashMap

class EditorColorsScheme {
  val fontPreferences: FontPreferences = FontPreferences()

  private val attributes = ConcurrentHashMap<TextAttributesKey, TextAttributes>()

  val attributeKeys: Set<TextAttributesKey> get() = attributes.keys

  fun getAttributes(key: TextAttributesKey): TextAttributes? = attributes[key]

  fun setAttributes(key: TextAttributesKey, value: TextAttributes) {
    attributes[key] = value
  }
}

class EditorColorsManager {
  /**
   * The global scheme here is one fixed object that is never replaced, so nothing is ever
   * published on TOPIC, unlike the platform.
   */
  val globalScheme: EditorColorsScheme = EditorColorsScheme()

  companion object {
    @JvmField
    val TOPIC: com.intellij.util.messages.Topic<EditorColorsListener> = EditorColorsListener.TOPIC

    private val instance = EditorColorsManager()

    @JvmStatic
    fun getInstance(): EditorColorsManager = instance
  }
}

object CodeInsightColors {
  @JvmField val HYPERLINK_ATTRIBUTES: TextAttributesKey = TextAttributesKey.createTextAttributesKey("HYPERLINK_ATTRIBUTES")
  @JvmField val FOLLOWED_HYPERLINK_ATTRIBUTES: TextAttributesKey = TextAttributesKey.createTextAttributesKey("FOLLOWED_HYPERLINK_ATTRIBUTES")
}
