// Stand-in for the rd protocol models of breadcrumbs: a crumb the host computes, and its context actions, run on the host.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.impl.RdCall

class CrumbAction(val name: String) {
  val actionExecute: RdCall<CrumbActionEvent, Unit> = RdCall()
}

/** A crumb as the host computes it: its text and context actions. */
class CrumbModel(val text: String, val actions: List<CrumbAction>)
