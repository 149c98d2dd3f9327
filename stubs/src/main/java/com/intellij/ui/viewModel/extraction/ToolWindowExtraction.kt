// Stand-in for the host platform's modes of showing a tool window to a remote client, and where they
// are declared.
package com.intellij.ui.viewModel.extraction

import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.wm.ToolWindowFactory

enum class ToolWindowExtractorMode {
  DISABLE, PER_CLIENT, MIRROR, FALLBACK, PROJECTOR_INSTANCING, PROJECTOR_STEALING, UNSUPPORTED;

  val isUnsupported: Boolean get() = this == UNSUPPORTED
}

/** A declared mode for the tool window [id]. */
class ToolWindowExtractorEP(val id: String, val mode: ToolWindowExtractorMode) {
  companion object {
    @JvmField
    val EP_NAME = ExtensionPointName("com.intellij.toolWindowExtractor") { r ->
      ToolWindowExtractorEP(r["id"] ?: "", ToolWindowExtractorMode.valueOf(r["mode"] ?: "UNSUPPORTED"))
    }
  }
}

/** Decides the mode of the tool windows it applies to. */
interface ToolWindowViewModelExtractor {
  val mode: ToolWindowExtractorMode
  fun isApplicable(toolWindowId: String): Boolean

  companion object {
    @JvmField
    val EP_NAME = ExtensionPointName<ToolWindowViewModelExtractor>("com.intellij.toolWindowViewModelExtractor")
  }
}

/** A tool window factory whose content is built per client from a view model. */
interface ViewModelToolWindowFactory : ToolWindowFactory
