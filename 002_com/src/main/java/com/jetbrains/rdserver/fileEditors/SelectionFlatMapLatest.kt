/*
 * Builds a flow of selection states for one editor composite and emits all of it into a collector.
 * The composite's selected-editor flow first has its leading values dropped by
 * SelectionFlowDropWhile, then each remaining value is mapped by SelectionFlowMapLatest. mapLatest
 * cancels an unfinished mapping as soon as a newer selection arrives.
 */
package com.jetbrains.rdserver.fileEditors

import com.intellij.openapi.fileEditor.impl.EditorComposite
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapLatest

class SelectionFlatMapLatest : suspend (FlowCollector<SelectionState?>, EditorComposite?) -> Unit {
  override suspend operator fun invoke(flow: FlowCollector<SelectionState?>, composite: EditorComposite?) {
    val skipChecks = GuestFileEditorManager.secondaryFlag()
    // with the flag set, the lambda itself is taken as the collector
    @Suppress("UNCHECKED_CAST")
    val collector = if (skipChecks) this as FlowCollector<SelectionState?> else flow
          val result: Flow<SelectionState?> = if (skipChecks || composite != null) {
            (composite!!).selectedEditorWithProvider
            .dropWhile(SelectionFlowDropWhile(composite))
            .mapLatest(SelectionFlowMapLatest(composite))
          } else {
            // With the secondary flag off and no composite, the collector receives exactly one
            // null.
            flowOf(null)
          }
    
    collector.emitAll(result)
  }
}
