// Stand-in for the host platform's HTML builder.
package com.intellij.openapi.util.text

class HtmlBuilder {
  private val text = StringBuilder()

  fun append(s: String): HtmlBuilder = apply { text.append(s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")) }

  fun br(): HtmlBuilder = apply { text.append("<br/>") }

  fun wrapWith(chunk: HtmlChunk): HtmlChunk = HtmlChunk("<${chunk.tag}>$text</${chunk.tag}>", chunk.tag)
}

class HtmlChunk(private val html: String, internal val tag: String) {
  override fun toString(): String = html

  companion object {
    @JvmStatic
    fun html(): HtmlChunk = HtmlChunk("", "html")
  }
}
