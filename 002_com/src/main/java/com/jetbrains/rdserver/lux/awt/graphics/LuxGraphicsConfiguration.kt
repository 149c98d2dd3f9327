/*
 * Describes one client screen to AWT so a streamed window can be drawn as if it were on that
 * screen. A one-configuration raster device carries the screen's bounds and scale. Every color
 * model it gives is the default RGB with alpha. Two configurations are equal when both their
 * bounds and their scale match.
 */
package com.jetbrains.rdserver.lux.awt.graphics

import java.awt.GraphicsConfiguration
import java.awt.GraphicsDevice
import java.awt.Rectangle
import java.awt.geom.AffineTransform
import java.awt.image.ColorModel

/** A screen of the client that a streamed window is shown on: its bounds and scale, drawn in RGB with alpha. */
class LuxGraphicsConfiguration(private val screenBounds: Rectangle, private val scale: Double) : GraphicsConfiguration() {
  private val device = object : GraphicsDevice() {
    override fun getType(): Int = TYPE_RASTER_SCREEN
    override fun getIDstring(): String = screenBounds.toString()
    override fun getConfigurations(): Array<GraphicsConfiguration> = arrayOf(this@LuxGraphicsConfiguration)
    override fun getDefaultConfiguration(): GraphicsConfiguration = this@LuxGraphicsConfiguration
  }

  override fun getDevice(): GraphicsDevice = device

  override fun getColorModel(): ColorModel = ColorModel.getRGBdefault()

  override fun getColorModel(transparency: Int): ColorModel = ColorModel.getRGBdefault()

  /**
   * Scales both axes by the client's scale, so with 2.0 a 10-pixel line covers 20 device pixels.
   */
  override fun getDefaultTransform(): AffineTransform = AffineTransform.getScaleInstance(scale, scale)

  override fun getNormalizingTransform(): AffineTransform = AffineTransform()

  /**
   * Returns a copy, so a caller that changes the rectangle leaves this screen's bounds as they
   * were.
   */
  override fun getBounds(): Rectangle = Rectangle(screenBounds)

  override fun equals(other: Any?): Boolean = other is LuxGraphicsConfiguration && other.screenBounds == screenBounds && other.scale == scale

  /**
   * Hashes the same two fields that equals compares, so equal configurations get equal hashes.
   */
  override fun hashCode(): Int = screenBounds.hashCode() * 31 + scale.hashCode()
}
