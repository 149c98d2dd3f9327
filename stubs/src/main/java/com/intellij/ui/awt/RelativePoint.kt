// Stand-in for the host platform's point relative to a component.
package com.intellij.ui.awt

import java.awt.Component
import java.awt.Point

open class RelativePoint(val component: Component, val point: Point)
