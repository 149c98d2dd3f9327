// Stand-in for the protocol's patch: the changes sent to a client in one go.
package com.jetbrains.rd.ide.model

data class RdPatch(val items: List<RdPatchItem>)
