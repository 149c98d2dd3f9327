// Stand-in for the rd platform's breadcrumbs part of a text control model: the client asks for a session, the host answers its crumbs.
package com.jetbrains.rd.ide.editor

import com.jetbrains.rd.ide.model.CrumbModel
import com.jetbrains.rd.ide.model.CrumbSession
import com.jetbrains.rd.ide.model.TextControlModel
import com.jetbrains.rd.util.reactive.Property

private class CrumbsExtension {
  val session: Property<CrumbSession?> = Property(null)
  val crumbs: Property<List<CrumbModel>> = Property(emptyList())
}

fun TextControlModel.getCrumbsSession(): Property<CrumbSession?>? = getOrCreateExtension(CrumbsExtension::class) { CrumbsExtension() }.session

/** The crumbs that the host answers for the latest session. */
fun TextControlModel.getCrumbs(): Property<List<CrumbModel>> = getOrCreateExtension(CrumbsExtension::class) { CrumbsExtension() }.crumbs
