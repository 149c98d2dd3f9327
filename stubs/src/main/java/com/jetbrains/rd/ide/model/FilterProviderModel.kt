// Stand-in for the protocol's console filter model: the client asks the host to filter console text and to
// follow a hyperlink found in it.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.util.reactive.Signal

enum class FilterKind { Console, StackTrace, All }

class FilterContext(val text: String, val filterKind: FilterKind)

class FilterNavigationContext(val text: String, val filterKind: FilterKind, val hyperlink: FilterHyperlinkModel)

/** The protocol's name of a text attributes key. */
data class RdTextAttributesKey(val externalName: String)

/** How a highlighter for a text attributes key is shown. */
data class TextAttributesInfo(val attributesKey: RdTextAttributesKey)

sealed class FilterHighlighterModelBase {
  abstract val id: Long
  abstract val start: Int
  abstract val end: Int
}

data class FilterHighlighterModel(
  val attributesKey: RdTextAttributesKey,
  override val id: Long,
  val textAttributesInfo: TextAttributesInfo,
  override val start: Int,
  override val end: Int,
) : FilterHighlighterModelBase()

data class FilterHyperlinkModel(
  val includeInOccurenceNavigation: Boolean,
  val attributesKey: RdTextAttributesKey,
  override val id: Long,
  val textAttributesInfo: TextAttributesInfo,
  override val start: Int,
  override val end: Int,
) : FilterHighlighterModelBase()

class FilterProviderModel {
  val navigate: Signal<FilterNavigationContext> = Signal()
  val applyFilter: RdCall<FilterContext, List<FilterHighlighterModelBase>> = RdCall()
}

val ProjectModel.filterProviderModel: FilterProviderModel get() = getOrCreateExtension(FilterProviderModel::class) { FilterProviderModel() }
