package com.jetbrains.rd.platform.codeWithMe.lux

import com.jetbrains.rd.ide.model.LxCursor
import com.jetbrains.rd.ide.model.LxPoint
import com.jetbrains.rd.ide.model.LxSize
import java.awt.Cursor
import java.awt.Dimension
import java.awt.Point

// Conversions between AWT geometry and the models of a streamed window.

fun LxPoint.fromLxInt(): Point = Point(x, y)

fun Point.toLx(): LxPoint = LxPoint(x, y)

fun Dimension.toLx(): LxSize = LxSize(width, height)

/**
 * Only the AWT cursor type travels, so a custom cursor arrives as Cursor.CUSTOM_CURSOR without its
 * image.
 */
fun Cursor.toLx(): LxCursor = LxCursor(type)
