package com.jetbrains.rdserver.lux.adapter

import com.intellij.util.ui.ImageUtil
import com.jetbrains.rd.ide.model.LxImage
import com.jetbrains.rd.ide.model.LxPanel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.lux.services.LuxHostConnection
import java.awt.Color
import java.awt.Font
import java.awt.FontMetrics
import java.awt.Graphics2D
import java.awt.GraphicsConfiguration
import java.awt.image.BufferedImage

/**
 * Draws a streamed window for the client of [connection]: the window paints into a back buffer of its size, and
 * [flush] sends what was drawn since the last flush to the client as a frame of [model]. Ends with [lifetime].
 */
internal class LuxGraphicsAdapter(val connection: LuxHostConnection, lifetime: Lifetime, private val adapter: LuxComponentAdapter, private val model: LxPanel) {
  var backBuffer: BufferedImage? = null
    private set

  private var color: Color? = null
  private var background: Color? = null
  private var font: Font? = null
  private var graphicsConfiguration: GraphicsConfiguration? = null

  @Volatile
  private var drawOperations = 0

  init {
    lifetime.onTermination(::dispose)
  }

  /** Graphics to draw the window with; each one counts as a draw operation until the next flush. */
  fun createGraphics(): Graphics2D {
    // At least 1 pixel each way, since an image cannot be made with a zero width or height.
    val width = adapter.window.width.coerceAtLeast(1)
    val height = adapter.window.height.coerceAtLeast(1)
    // The buffer is kept only while the window's size is unchanged; a resize starts a new, empty
    // one.
    val buffer = backBuffer?.takeIf { it.width == width && it.height == height }
                 ?: ImageUtil.createImage(graphicsConfiguration, width, height, BufferedImage.TYPE_INT_ARGB).also { backBuffer = it }
    drawOperations++
    return buffer.createGraphics().apply {
      color?.let(::setColor)
      background?.let(::setBackground)
      this@LuxGraphicsAdapter.font?.let(::setFont)
    }
  }

  /**
   * Counts as a draw operation too, so the next flush sends a frame even if nothing was drawn.
   */
  fun getFontMetrics(font: Font): FontMetrics = createGraphics().let { g -> g.getFontMetrics(font).also { g.dispose() } }

  fun setColor(c: Color) {
    color = c
  }

  fun setBackground(c: Color) {
    background = c
  }

  fun setFont(f: Font) {
    font = f
  }

  fun setGraphicsConfiguration(gc: GraphicsConfiguration) {
    graphicsConfiguration = gc
  }

  fun drawOperationsCollected(): Int = drawOperations

  fun clear() {
    drawOperations = 0
  }

  /** Sends the back buffer to the client, if anything was drawn since the last flush. */
  fun flush() {
    val buffer = backBuffer ?: return
    if (drawOperations == 0) return
    // Reset before the send, so draws counted during it wait for the next flush.
    drawOperations = 0
    // One ARGB int per pixel, row by row: an 800×600 buffer sends 480,000 ints.
    model.frames.fire(LxImage(buffer.width, buffer.height, buffer.getRGB(0, 0, buffer.width, buffer.height, null, 0, buffer.width)))
  }

  fun dispose() {
    backBuffer = null
    drawOperations = 0
  }
}
