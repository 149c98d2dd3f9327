// Stand-in for the rd UI's text of a shortcut set, one text per shortcut.
package com.jetbrains.rd.ui.util

import com.intellij.openapi.actionSystem.ShortcutSet

fun getStringPresentation(shortcutSet: ShortcutSet): List<String> = shortcutSet.shortcuts.map { it.toString().replace("pressed ", "") }
