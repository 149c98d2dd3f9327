/*
 * Walks two start-ordered highlighter sequences side by side to find which old entries are gone
 * and which new ones appeared, drains an iterator into a list while always disposing it, and
 * stores text attribute keys on a range highlighter as user data.
 */
package com.jetbrains.rdserver.daemon.syntax

import com.intellij.openapi.editor.colors.TextAttributesKey
import com.intellij.openapi.editor.markup.RangeHighlighter
import com.jetbrains.rd.platform.util.userData

@Suppress("FunctionName")
internal fun <TOld, TNew> calculateDiff(old: THighlighterIterator<TOld>, iterator: THighlighterIterator<TNew>): Pair<List<TOld>, List<TNew>>
{
    //обе последовательности идут по возрастанию начала, проходим их одновременно и собираем удалённые и добавленные подсветки

    val removed = ArrayList<TOld>()
    val added = ArrayList<TNew>()

    while (!old.atEnd() || !iterator.atEnd())
    {
        // An old entry starting before the current new one is removed; e.g. old start 2 against
        // new start 5.
        while (!old.atEnd() && (iterator.atEnd() || old.getStart() < iterator.getStart()))
        {
            removed.add(old.getCurrent())
            old.advance()
        }

        while (!iterator.atEnd() && (old.atEnd() || old.getEnd() > iterator.getEnd()))
        {
            added.add(iterator.getCurrent())
            iterator.advance()
        }

        // When one side is exhausted, looping back lets the inner loops drain the other side.
        if (old.atEnd() || iterator.atEnd())
            continue

        if (old.getStart() != iterator.getStart() || old.getEnd() != iterator.getEnd() || !(old.textAttributesKeys contentEquals iterator.textAttributesKeys))
        {
            removed.add(old.getCurrent())
            added.add(iterator.getCurrent())
        }

        // Both advance, so each aligned pair is compared once.
        iterator.advance()
        old.advance()
    }

    assert(old.atEnd() && iterator.atEnd())

    return Pair(removed, added)
}

internal fun <T> THighlighterIterator<T>.toList(): List<T>
{
    val result = mutableListOf<T>()

    try
    {
        while (!atEnd())
        {
            result.add(getCurrent())
            advance()
        }
    }
    finally
    {
        // Disposal runs even if reading throws.
        dispose()
    }

    return result
}

var RangeHighlighter.textAttributesKeys by userData<Array<TextAttributesKey>?>()
