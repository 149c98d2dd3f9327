// Stand-in for the protocol's id of a project shared with clients.
package com.jetbrains.rd.ide.model

data class RdProjectId(val value: Int)
