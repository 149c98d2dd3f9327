// Stand-in for the host platform's exception of a cancelled task.
package com.intellij.openapi.progress

import com.intellij.openapi.diagnostic.ControlFlowException
import java.util.concurrent.CancellationException

open class ProcessCanceledException : CancellationException(), ControlFlowException
