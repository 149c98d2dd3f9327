// Stand-in for the host platform's machine id: this host keeps none, so no id is given out.
package com.intellij.internal.statistic.eventLog.fus

object MachineIdManager {
  fun getAnonymizedMachineId(purpose: String): String? = null
}
