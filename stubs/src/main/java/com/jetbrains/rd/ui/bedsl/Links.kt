// Stand-in for the rd UI's link controls: one that opens a URL, one that runs an action when clicked.
package com.jetbrains.rd.ui.bedsl

import com.jetbrains.ide.model.uiautomation.BeLink
import com.jetbrains.rd.util.lifetime.Lifetime

fun link(text: String, lifetime: Lifetime, url: String): BeLink = BeLink(text, url)

fun link(text: String, lifetime: Lifetime, action: () -> Unit): BeLink =
  BeLink(text, null).also { link -> link.clicked.advise(lifetime) { action() } }
