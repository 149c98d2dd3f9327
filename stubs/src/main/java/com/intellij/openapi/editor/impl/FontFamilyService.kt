// Stand-in for the host platform's font family service: fonts by family and style from the JDK.
package com.intellij.openapi.editor.impl

import java.awt.Font

object FontFamilyService {
  /**
   * The sub-families are ignored here; the platform picks fonts by them.
   */
  @JvmStatic
  fun getFont(family: String, regularSubFamily: String?, boldSubFamily: String?, style: Int, size: Float): Font =
    Font(family, style, 1).deriveFont(size)
}
