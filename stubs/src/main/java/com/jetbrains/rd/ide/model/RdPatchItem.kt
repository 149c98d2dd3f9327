// Stand-in for the protocol's item of a patch (one change sent to a client).
package com.jetbrains.rd.ide.model

abstract class RdPatchItem
