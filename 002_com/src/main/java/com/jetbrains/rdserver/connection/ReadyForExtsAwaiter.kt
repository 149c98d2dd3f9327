/*
 * Suspends until the solution lifecycle's readyForExtsRegistration value next becomes true,
 * returning the Boolean from nextTrueValue.
 */
package com.jetbrains.rdserver.connection

import com.jetbrains.rd.ide.model.Solution
import com.jetbrains.rd.util.threading.coroutines.nextTrueValue

internal class ReadyForExtsAwaiter(private val solution: Solution) {

  suspend fun await(): Boolean = solution.solutionLifecycle.readyForExtsRegistration.nextTrueValue()
}
