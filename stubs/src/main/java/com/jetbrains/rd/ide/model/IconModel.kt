// Stand-in for the protocol's model of an icon.
package com.jetbrains.rd.ide.model

data class IconModel(val description: String)
