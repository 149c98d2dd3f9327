// Stand-in for the host platform's JDOM helper: reads an XML text into its root element.
package com.intellij.openapi.util

import org.jdom.Element
import org.jdom.input.SAXBuilder
import java.io.StringReader

object JDOMUtil {
  @JvmStatic
  fun load(text: CharSequence): Element = SAXBuilder().build(StringReader(text.toString())).rootElement
}
