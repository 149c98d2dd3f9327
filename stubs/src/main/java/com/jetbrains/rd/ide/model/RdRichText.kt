// Stand-in for the protocol's rich text: text with optional attributes (foreground as RGB, font style).
package com.jetbrains.rd.ide.model

data class RdTextAttributes(val foreground: Int?, val style: Int)

data class RdRichText(val text: String, val attributes: RdTextAttributes?)
