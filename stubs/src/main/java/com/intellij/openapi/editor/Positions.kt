// Stand-in for the host platform's editor positions: visual (as shown, with folding) and logical (in the text).
package com.intellij.openapi.editor

data class VisualPosition(val line: Int, val column: Int, val leansRight: Boolean = false)

data class LogicalPosition(val line: Int, val column: Int, val leansForward: Boolean = false)
