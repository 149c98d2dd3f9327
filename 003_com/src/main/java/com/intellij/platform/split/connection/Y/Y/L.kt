package com.intellij.platform.split.connection.Y.Y

import com.intellij.platform.split.connection.Y.t
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

/** A client's connection: its wire, for as long as [lifetime] lives. */
class L(val wire: t, val lifetime: LifetimeDefinition)
