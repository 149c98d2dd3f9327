// Stand-in for the host platform's options of showing a popup: its owner, where on the owner, or a screen point.
package com.intellij.openapi.ui.popup

import java.awt.Component

enum class PopupAnchor { TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT, CENTER }

class PopupShowOptions(val owner: Component?, val ownerAnchor: PopupAnchor?, val popupAnchor: PopupAnchor, val screenX: Int, val screenY: Int)

class PopupShowOptionsBuilder {
  private var owner: Component? = null
  private var ownerAnchor: PopupAnchor? = null
  private var popupAnchor = PopupAnchor.TOP_LEFT
  private var screenX = 0
  private var screenY = 0

  fun withOwner(owner: Component?, ownerAnchor: PopupAnchor?, popupAnchor: PopupAnchor) = apply {
    this.owner = owner; this.ownerAnchor = ownerAnchor; this.popupAnchor = popupAnchor
  }

  fun withScreenPoint(x: Int, y: Int) = apply { screenX = x; screenY = y }

  fun build(): PopupShowOptions = PopupShowOptions(owner, ownerAnchor, popupAnchor, screenX, screenY)
}
