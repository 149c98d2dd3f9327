// Stand-in for the host platform's editor font preferences: one family, its sub-families and size.
package com.intellij.openapi.editor.colors

open class FontPreferences(
  val fontFamily: String = "JetBrains Mono",
  private val size: Float = 13f,
  val regularSubFamily: String? = null,
  val boldSubFamily: String? = null,
) {
  /**
   * The family is ignored and every family gets the one size, where the platform can keep a size
   * per family.
   */
  fun getSize2D(fontFamily: String): Float = size
}
