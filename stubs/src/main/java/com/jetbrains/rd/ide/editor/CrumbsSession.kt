// Stand-in for the rd platform's breadcrumbs part of a text control model.
package com.jetbrains.rd.ide.editor

import com.jetbrains.rd.ide.model.CrumbSession
import com.jetbrains.rd.ide.model.TextControlModel
import com.jetbrains.rd.util.reactive.Property

private class CrumbsExtension {
  val session: Property<CrumbSession?> = Property(null)
}

fun TextControlModel.getCrumbsSession(): Property<CrumbSession?>? = getOrCreateExtension(CrumbsExtension::class) { CrumbsExtension() }.session
