// Stand-in for the rd framework's printing of values for the log.
package com.jetbrains.rd.util.string

/**
 * Every value is printed by its own toString here, unlike rd, which pretty-prints its printable
 * models through its own printer.
 */
fun Any?.printToString(): String = toString()
