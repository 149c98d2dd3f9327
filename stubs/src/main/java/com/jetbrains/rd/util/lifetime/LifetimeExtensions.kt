// Stand-in for the rd framework's lifetime helpers.
package com.jetbrains.rd.util.lifetime

@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
val Lifetime.isAlive: Boolean get() = !isNotAlive

