// Stand-in for the host platform's small list.
package com.intellij.util

class SmartList<E> : ArrayList<E>()
