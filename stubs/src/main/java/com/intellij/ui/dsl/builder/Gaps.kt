// Stand-in for the host platform's UI DSL gaps, alignment and spacing (layout hints the stand-in ignores).
package com.intellij.ui.dsl.builder

enum class RightGap { SMALL, COLUMNS }

enum class TopGap { SMALL, MEDIUM }

enum class AlignX { LEFT, CENTER, RIGHT, FILL }

open class IntelliJSpacingConfiguration {
  open val verticalComponentGap: Int = 6
}
