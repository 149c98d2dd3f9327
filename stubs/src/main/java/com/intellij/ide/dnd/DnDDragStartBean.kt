// Stand-in for the host platform's start of a drag: what is dragged.
package com.intellij.ide.dnd

open class DnDDragStartBean(val attachedObject: Any)
