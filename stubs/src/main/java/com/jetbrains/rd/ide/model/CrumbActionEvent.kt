// Stand-in for the rd protocol model of the event that ran a breadcrumb's action.
package com.jetbrains.rd.ide.model

data class CrumbActionEvent(val id: Int, val actionCommand: String?, val `when`: Long, val modifiers: Int)
