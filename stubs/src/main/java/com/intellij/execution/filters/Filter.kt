// Stand-in for the host platform's console filters: a filter finds hyperlinks and highlights in output lines.
package com.intellij.execution.filters

import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.markup.TextAttributes
import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.project.Project

interface Filter {
  fun applyFilter(line: String, entireLength: Int): Result?

  open class Result(val resultItems: List<ResultItem>)

  open class ResultItem(
    val highlightStartOffset: Int,
    val highlightEndOffset: Int,
    val hyperlinkInfo: HyperlinkInfo?,
    val highlightAttributes: TextAttributes? = null,
    val followedHyperlinkAttributes: TextAttributes? = null,
  )
}

/** A filter that also has a slow pass over the whole text. */
interface HeavyFilter : Filter {
  fun applyHeavyFilter(copiedFragment: Document, startOffset: Int, startLineNumber: Int, consumer: (Filter.Result) -> Unit)
}

interface HyperlinkInfo {
  fun navigate(project: Project)

  fun includeInOccurenceNavigation(): Boolean = true
}

class CompositeFilter(private val project: Project, private val filters: List<Filter>) : Filter {
  /**
   * Runs every filter at any time, unlike the platform's CompositeFilter, which skips filters that
   * are not dumb-aware while indexes are being built.
   */
  override fun applyFilter(line: String, entireLength: Int): Filter.Result? =
    filters.flatMap { it.applyFilter(line, entireLength)?.resultItems ?: emptyList() }.takeIf { it.isNotEmpty() }?.let { Filter.Result(it) }

  fun shouldRunHeavy(): Boolean = filters.any { it is HeavyFilter }

  fun applyHeavyFilter(copiedFragment: Document, startOffset: Int, startLineNumber: Int, consumer: (Filter.Result) -> Unit) {
    filters.filterIsInstance<HeavyFilter>().forEach { it.applyHeavyFilter(copiedFragment, startOffset, startLineNumber, consumer) }
  }
}

interface ConsoleFilterProvider {
  fun getDefaultFilters(project: Project): Array<Filter>

  companion object {
    @JvmField
    val FILTER_PROVIDERS: ExtensionPointName<ConsoleFilterProvider> = ExtensionPointName.create("com.intellij.consoleFilterProvider")
  }
}
