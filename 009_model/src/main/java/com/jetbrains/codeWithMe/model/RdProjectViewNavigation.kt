package com.jetbrains.codeWithMe.model

/**
 * A client's request to navigate to a project view node.
 */
data class RdProjectViewNavigation(val requestFocus: Boolean)
