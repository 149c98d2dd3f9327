// Stand-in for the host platform's lifetime helper: an action for the end of a lifetime, at once if it has ended.
package com.intellij.remoteDev.util

import com.jetbrains.rd.util.lifetime.Lifetime

fun Lifetime.onTerminationOrNow(action: () -> Unit) = onTermination(action)
