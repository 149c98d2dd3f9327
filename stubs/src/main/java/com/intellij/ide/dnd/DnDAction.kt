// Stand-in for the host platform's kinds of drag-and-drop.
package com.intellij.ide.dnd

enum class DnDAction { MOVE, COPY, LINK }
