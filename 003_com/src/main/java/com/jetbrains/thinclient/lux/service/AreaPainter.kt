/*
 * Collects the on-screen regions of two kinds of controls, told apart by isBeControl and
 * isLuxControl, and then paints them as translucent overlays on a Graphics2D. Callers feed
 * components one at a time to handleComponent along with their ancestor chain, and then call paint
 * once. Each call adds or removes rectangles, converted into drawComponent coordinates, in two
 * shared Area accumulators and one outline path. Trees, tables and lists that are neither kind of
 * control are examined through their cell renderers. Registry keys and a client-property key come
 * from decryptString, which reads a string table built once in the companion initializer.
 */
package com.jetbrains.thinclient.lux.service

import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.util.registry.RegistryValue
import com.intellij.ui.JBColor
import com.intellij.util.containers.JBIterable
import com.intellij.util.ui.UIUtil
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.ui.bindable.views.utils.BeControlsAccessibleJPanel
import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel
import java.awt.Color
import java.awt.Component
import java.awt.Graphics2D
import java.awt.Rectangle
import java.awt.geom.Area
import java.awt.geom.GeneralPath
import javax.swing.JComponent
import javax.swing.JList
import javax.swing.JTable
import javax.swing.JTree
import javax.swing.ListCellRenderer
import javax.swing.SwingUtilities

/**
 * Holds the accumulated regions between handleComponent calls and paint. Every rectangle stored is
 * in drawComponent's coordinate space, so g must paint in that same space.
 */
private class AreaPainter(val drawComponent: Component, val g: Graphics2D) {
  /**
   * Union of Be-control rectangles, minus any Lux controls nested directly inside them; filled
   * last in paint.
   */
  private val beControlShape: Area = Area()
  /**
   * Union of Lux-control rectangles, minus Be controls and plain components nested directly inside
   * them.
   */
  private val luxControlShape: Area = Area()
  /**
   * Outlines of Lux controls whose nearest control ancestor is a Be control; drawn fully opaque
   * over both fills.
   */
  private val beControlLine: GeneralPath = GeneralPath()

  fun handleComponent(component: JComponent, parents: JBIterable<Component?>) {
    // The first element of parents is skipped, so this finds the nearest enclosing Lux or Be
    // ancestor, or null if there is none. Both predicates return false for null, so a top-level
    // component behaves as if it had a plain parent.
    val parent = parents.skip(1).find { it: Component? -> it.isLuxControl() || it.isBeControl() }
    val isBeControl = component.isBeControl()
    val isLuxControl = component.isLuxControl()
    val parentIsBeControl = parent.isBeControl()
    val parentIsLuxControl = parent.isLuxControl()
    // A control of the same kind as its nearest control ancestor is skipped, because the
    // ancestor's rectangle already covers it. Subtractions only remove area that was already
    // added, so an ancestor must be handled before its descendants for a carve-out to take effect.
    if (!isBeControl || !parentIsBeControl) {
      if (!isLuxControl || !parentIsLuxControl) {
        if (isBeControl) {
          val visibleRect = component.visibleBounds(drawComponent)
          beControlShape.add(Area(visibleRect))
          // A Be control inside a Lux control is cut out of the Lux fill, so the two colours do
          // not mix there.
          if (parentIsLuxControl) luxControlShape.subtract(Area(visibleRect))
        }
        else if (isLuxControl) {
          val visibleRect = component.visibleBounds(drawComponent)
          luxControlShape.add(Area(visibleRect))
          if (parentIsBeControl) {
            // The Lux rectangle is recorded as an outline and cut out of the Be fill, so it shows
            // as a framed hole inside the Be region.
            beControlLine.append(visibleRect, false)
            beControlShape.subtract(Area(visibleRect))
          }
        }
        else if (parentIsLuxControl) {
          val visibleRect = component.visibleBounds(drawComponent)
          // A plain component directly inside a Lux control belongs to neither kind, so its area
          // is cleared from both fills.
          luxControlShape.subtract(Area(visibleRect))
          beControlShape.subtract(Area(visibleRect))
        }
        else if (!parentIsBeControl) component.handleRenderersIfNeeded()
      }
    }
  }

  fun JComponent.handleRenderersIfNeeded() {
    // When this flag is false, only the first row is rendered and handleRenderer colours the whole
    // component from it. When it is true, every row or cell is rendered and only the matching
    // sub-rectangles are added.
    val preciseHighlighting = Registry.get(decryptString(-233502346, 233485055, 94012772615426L.toInt())).asBoolean()
    if (this is JTree) {
      for (i in 0 until rowCount) {
        val path = getPathForRow(i)
        val value = path.lastPathComponent
        val comp = getCellRenderer().getTreeCellRendererComponent(this, value, false, false, true, i, false)
        // Renderer components carry no real position, so each one is given its row's bounds in
        // tree coordinates. handleRenderer relies on this when it offsets child rectangles.
        comp.bounds = getRowBounds(i)
        handleRenderer(this, comp, value, preciseHighlighting)
        if (!preciseHighlighting) break
      }
    }
    else if (this is JTable) {
      for (i in 0 until rowCount) {
        for (j in 0 until columnCount) {
          val value = getValueAt(i, j)
          val comp = getCellRenderer(i, j).getTableCellRendererComponent(this, value, false, false, i, j)
          // With includeSpacing set to false, the cell rectangle leaves out the intercell gap. The
          // inner loop always covers every column of a row before the break below can stop after
          // row 0.
          comp.bounds = getCellRect(i, j, false)
          handleRenderer(this, comp, value, preciseHighlighting)
        }
        if (!preciseHighlighting) break
      }
    }
    else if (this is JList<*>) {
      for (i in 0 until model.size) {
        val value = model.getElementAt(i)
        @Suppress("UNCHECKED_CAST")
        val comp = (cellRenderer as ListCellRenderer<Any?>).getListCellRendererComponent(this, value, i, false, false)
        comp.bounds = getCellBounds(i, i)
        handleRenderer(this, comp, value, preciseHighlighting)
        if (!preciseHighlighting) break
      }
    }
  }

  fun handleRenderer(component: JComponent, rendererComponent: Component, nodeValue: Any?, preciseHighlighting: Boolean) {
    // The pre-order traversal includes rendererComponent itself, so a renderer that is itself a
    // control is found first.
    val components = UIUtil.uiTraverser(rendererComponent)
      .preOrderDfsTraversal()
      .filter { it.isVisible }
      .filter { it: Component? -> it.isLuxControl() || it.isBeControl() }
    // A BeControl model value always takes the coarse branch, which marks the whole component as
    // Be, even when precise highlighting is on.
    if (preciseHighlighting && !isBeControlData(nodeValue)) {
      // Freshly returned renderers may not be laid out, so children are laid out first to give
      // them real bounds for the conversion below.
      UIUtil.layoutRecursively(rendererComponent)
      // This check only skips rows that are entirely outside the component's visible part. Child
      // rectangles are clipped to the renderer, not to this intersection.
      val rendererVisibleRect = rendererComponent.bounds.intersection(component.visibleRect)
      if (rendererVisibleRect.isEmpty) return
      for (it in components) {
        // The filter above guarantees that each element matches one predicate, so continue is only
        // a fallback.
        val area = if (it.isBeControl()) beControlShape else if (it.isLuxControl()) luxControlShape else continue
        val visibleRect =
          SwingUtilities.convertRectangle(it, Rectangle(0, 0, it.width, it.height), rendererComponent).intersection(Rectangle(0, 0, rendererComponent.width, rendererComponent.height))
        if (visibleRect.isEmpty) continue
        // Shifting by the renderer's position moves the rectangle from renderer coordinates to
        // component coordinates. For example, a child at (5,2) in a renderer placed at (0,40)
        // becomes (5,42).
        visibleRect.x += rendererComponent.x
        visibleRect.y += rendererComponent.y
        val convertRectangle = SwingUtilities.convertRectangle(component, visibleRect, drawComponent)
        area.add(Area(convertRectangle))
      }
    }
    else {
      val visibleRect = component.visibleBounds(drawComponent)
      // JBIterable.first() returns null when nothing matched. Both predicates then return false,
      // so nothing is added unless nodeValue is a BeControl.
      val firstComponent = components.first()
      if (firstComponent.isBeControl() || isBeControlData(nodeValue)) beControlShape.add(Area(visibleRect))
      else if (firstComponent.isLuxControl()) luxControlShape.add(Area(visibleRect))
    }
  }

  /**
   * visibleRect is in the component's own coordinates, so it is converted into drawComponent's
   * coordinates to match every other rectangle stored in the Areas.
   */
  private fun JComponent.visibleBounds(drawComponent: Component): Rectangle =
    SwingUtilities.convertRectangle(this, visibleRect, drawComponent)


  /**
   * Four registry values supply a colour and an alpha for each kind. Lux is filled first, so the
   * Be fill lies on top wherever the shapes still overlap.
   */
  fun paint() {
    val luxControlStrokeRegistryValue = Registry.get(decryptString(1973879934, 1973890534, 63688096122887L.toInt()))
    val luxControlAlphaRegistryValue = Registry.get(decryptString(1973879933, -1973910750, 63688096122887L.toInt()))
    val luxControlStrokeColor = luxControlStrokeRegistryValue.getColor(luxControlAlphaRegistryValue)
    val beControlStrokeRegistryValue = Registry.get(decryptString(1973879932, -1973906440, 63688096122887L.toInt()))
    val beControlAlphaRegistryValue = Registry.get(decryptString(1973879931, -1973907678, 63688096122887L.toInt()))
    val beControlStrokeColor = beControlStrokeRegistryValue.getColor(beControlAlphaRegistryValue)
    if (!luxControlShape.isEmpty) {
      g.color = luxControlStrokeColor
      g.fill(luxControlShape)
    }
    if (!beControlShape.isEmpty) {
      g.color = beControlStrokeColor
      g.fill(beControlShape)
    }
    // The outline reuses the Be colour but forces alpha to 255, so frames stay visible even when
    // the fills are faint. An empty path draws nothing.
    g.color = UIUtil.toAlpha(beControlStrokeColor, 255)
    g.draw(beControlLine)
  }

  /**
   * Null-tolerant: null, or a non-JComponent, counts as Be only if it is a
   * BeControlsAccessibleJPanel.
   */
  private fun Component?.isBeControl(): Boolean =
    (this is JComponent && this.getClientProperty(decryptString(-1427009564, 1426988278, 6611381650329L.toInt())) != null) ||
    this is BeControlsAccessibleJPanel

  private fun Component?.isLuxControl(): Boolean = this is LuxFrontendPanel

  private fun RegistryValue.getColor(alpha: RegistryValue): Color {
    // If the registry value cannot be read as a colour, magenta is used. The integer alpha then
    // replaces the colour's alpha channel.
    val color = asColor(JBColor.MAGENTA)!!
    val alphaInt = alpha.asInteger()
    return UIUtil.toAlpha(color, alphaInt)
  }

  private fun isBeControlData(value: Any?) = value is BeControl

  private companion object {
    /**
     * Raw table entries filled by the initializer. decryptedStrings has the same size and caches
     * each decoded entry on first use.
     */
    private val encryptedStrings: Array<String?>
    private val decryptedStrings: Array<String?>

    init {
      // The string table is stored as length-prefixed chunks in two blocks, each xored with its own seed.
      val strings = arrayOfNulls<String>(15)
      var count = 0
      var data = ""
      var dataLength = data.length
      var chunkLength = 13
      var offset = -1
      var seed = 18
      var lastBlock = false
      while (true) {
        offset++
        val chars = data.substring(offset, offset + chunkLength).toCharArray()
        var index = 0
        do {
          // The per-character mask cycles with period 7 and is combined with the current block's
          // seed.
          val mask = when (index % 7) {
            0 -> 88
            1 -> 91
            2 -> 26
            3 -> 41
            4 -> 9
            5 -> 28
            else -> 98
          }
          chars[index] = (chars[index].code xor (seed xor mask)).toChar()
          index++
        } while (index < chars.size)
        strings[count++] = String(chars).intern()
        offset += chunkLength
        if (offset < dataLength) {
          chunkLength = data[offset].code
          continue
        }
        // After the second block is consumed the loop ends; otherwise the state is reset for that
        // block, with its own first length and seed.
        if (lastBlock) break
        data = ""
        dataLength = data.length
        chunkLength = 17
        offset = -1
        seed = 112
        lastBlock = true
      }
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(15)
    }

    // Decodes (and caches) an entry of the string table selected by the given numbers.
    private fun decryptString(selector: Int, mix: Int, key: Int): String {
      // Only the low 16 bits are used as the table index, so selector and key together must land
      // within the 15 entries.
      val index = (selector xor key xor 0xffff8c70.toInt()) and 0xffff
      if (decryptedStrings[index] == null) {
        val chars = encryptedStrings[index]!!.toCharArray()
        // The low byte of the entry's first character selects a shift from this fixed substitution
        // table.
        val shift = when (chars[0].code and 0xff) {
          0 -> 91
          1 -> 138
          2 -> 126
          3 -> 24
          4 -> 190
          5 -> 99
          6 -> 11
          7 -> 3
          8 -> 115
          9 -> 188
          10 -> 5
          11 -> 220
          12 -> 196
          13 -> 219
          14 -> 206
          15 -> 215
          16 -> 13
          17 -> 208
          18 -> 177
          19 -> 130
          20 -> 153
          21 -> 42
          22 -> 159
          23 -> 182
          24 -> 61
          25 -> 243
          26 -> 203
          27 -> 4
          28 -> 63
          29 -> 90
          30 -> 204
          31 -> 218
          32 -> 155
          33 -> 32
          34 -> 20
          35 -> 248
          36 -> 121
          37 -> 164
          38 -> 242
          39 -> 158
          40 -> 75
          41 -> 249
          42 -> 163
          43 -> 128
          44 -> 180
          45 -> 26
          46 -> 161
          47 -> 36
          48 -> 55
          49 -> 85
          50 -> 207
          51 -> 15
          52 -> 81
          53 -> 35
          54 -> 123
          55 -> 139
          56 -> 113
          57 -> 17
          58 -> 247
          59 -> 230
          60 -> 41
          61 -> 94
          62 -> 59
          63 -> 239
          64 -> 118
          65 -> 71
          66 -> 234
          67 -> 148
          68 -> 240
          69 -> 86
          70 -> 224
          71 -> 184
          72 -> 213
          73 -> 252
          74 -> 222
          75 -> 19
          76 -> 44
          77 -> 210
          78 -> 16
          79 -> 53
          80 -> 2
          81 -> 174
          82 -> 170
          83 -> 162
          84 -> 23
          85 -> 236
          86 -> 181
          87 -> 198
          88 -> 175
          89 -> 209
          90 -> 12
          91 -> 49
          92 -> 134
          93 -> 77
          94 -> 168
          95 -> 147
          96 -> 157
          97 -> 119
          98 -> 237
          99 -> 84
          100 -> 47
          101 -> 25
          102 -> 216
          103 -> 8
          104 -> 28
          105 -> 6
          106 -> 10
          107 -> 156
          108 -> 87
          109 -> 194
          110 -> 171
          111 -> 122
          112 -> 253
          113 -> 114
          114 -> 150
          115 -> 201
          116 -> 183
          117 -> 79
          118 -> 124
          119 -> 37
          120 -> 72
          121 -> 14
          122 -> 223
          123 -> 58
          124 -> 154
          125 -> 103
          126 -> 232
          127 -> 255
          128 -> 88
          129 -> 245
          130 -> 60
          131 -> 231
          132 -> 69
          133 -> 92
          134 -> 39
          135 -> 250
          136 -> 136
          137 -> 68
          138 -> 173
          139 -> 45
          140 -> 80
          141 -> 142
          142 -> 83
          143 -> 127
          144 -> 95
          145 -> 97
          146 -> 54
          147 -> 140
          148 -> 43
          149 -> 31
          150 -> 108
          151 -> 48
          152 -> 176
          153 -> 199
          154 -> 1
          155 -> 46
          156 -> 146
          157 -> 98
          158 -> 70
          159 -> 51
          160 -> 195
          161 -> 187
          162 -> 246
          163 -> 169
          164 -> 78
          165 -> 145
          166 -> 57
          167 -> 221
          168 -> 111
          169 -> 238
          170 -> 22
          171 -> 141
          172 -> 7
          173 -> 104
          174 -> 50
          175 -> 96
          176 -> 202
          177 -> 106
          178 -> 197
          179 -> 225
          180 -> 76
          181 -> 0
          182 -> 110
          183 -> 144
          184 -> 165
          185 -> 120
          186 -> 133
          187 -> 151
          188 -> 212
          189 -> 34
          190 -> 89
          191 -> 228
          192 -> 74
          193 -> 152
          194 -> 185
          195 -> 73
          196 -> 135
          197 -> 137
          198 -> 27
          199 -> 160
          200 -> 129
          201 -> 217
          202 -> 102
          203 -> 251
          204 -> 38
          205 -> 56
          206 -> 254
          207 -> 192
          208 -> 9
          209 -> 166
          210 -> 131
          211 -> 107
          212 -> 65
          213 -> 227
          214 -> 30
          215 -> 193
          216 -> 29
          217 -> 172
          218 -> 235
          219 -> 67
          220 -> 149
          221 -> 178
          222 -> 18
          223 -> 116
          224 -> 33
          225 -> 64
          226 -> 244
          227 -> 82
          228 -> 229
          229 -> 186
          230 -> 93
          231 -> 117
          232 -> 109
          233 -> 21
          234 -> 66
          235 -> 167
          236 -> 52
          237 -> 143
          238 -> 100
          239 -> 200
          240 -> 189
          241 -> 125
          242 -> 214
          243 -> 226
          244 -> 191
          245 -> 233
          246 -> 112
          247 -> 62
          248 -> 211
          249 -> 40
          250 -> 101
          251 -> 205
          252 -> 105
          253 -> 132
          254 -> 241
          else -> 179
        }
        val mixed = mix xor key
        // Each key is one byte of mix xor key minus the shift, wrapped into 0..255. For example, a
        // low byte of 16 with a shift of 91 gives -75, which becomes 181.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) evenKey += 256
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) oddKey += 256
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // The key is rotated right by 3 within 8 bits and mixed with the character just
            // decoded, so each character depends on all the earlier ones at the same parity. For
            // example, 181 rotates to 182.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // Interned and cached, so later calls with the same index return the stored string without
        // decoding again.
        decryptedStrings[index] = String(chars).intern()
      }
      return decryptedStrings[index]!!
    }
  }
}
