// Stand-in for the rd platform's action helpers: ids for actions that have none, and presentations
// as protocol models.
package com.jetbrains.rd.actions

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.Presentation
import com.jetbrains.rd.ide.model.PresentationModel
import com.jetbrains.rd.ui.icons.toModel
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicInteger

/** Session service: gives an unregistered action a generated id, the same one each time. */
class DynamicActionsIdHolder {
  private val ids = Collections.synchronizedMap(WeakHashMap<AnAction, String>())
  private val next = AtomicInteger()

  fun getOrCreateId(action: AnAction): String = ids.getOrPut(action) { "dynamic." + next.incrementAndGet() }
}

@Suppress("UNUSED_PARAMETER")
fun Presentation.toModel(action: AnAction): PresentationModel =
  PresentationModel(text, description, icon?.toModel(), isEnabled, isVisible)
