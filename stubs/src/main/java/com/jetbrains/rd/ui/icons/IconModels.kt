// Stand-in for the rd UI's conversion of a Swing icon into its protocol model and back.
package com.jetbrains.rd.ui.icons

import com.jetbrains.rd.ide.model.IconModel
import javax.swing.Icon

fun Icon.toModel(): IconModel = IconModel(toString())

/** The Swing icon of a protocol icon: a named, empty one. */
fun IconModel.fromModel(): Icon = com.intellij.icons.NamedIcon(description)
