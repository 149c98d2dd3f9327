package com.jetbrains.rdserver.lux.util

import com.jetbrains.rd.ide.model.LxGraphicsConfigurationModel
import com.jetbrains.rdserver.lux.awt.graphics.LuxGraphicsConfiguration
import java.awt.GraphicsConfiguration
import java.awt.Rectangle

/** The configuration of the client's screen that [model] describes. */
fun fromModel(model: LxGraphicsConfigurationModel): GraphicsConfiguration =
  LuxGraphicsConfiguration(Rectangle(model.x, model.y, model.width, model.height), model.scale)
