// Stand-in for the protocol's id of an editor (text control) on the client.
package com.jetbrains.rd.ide.model

data class TextControlId(val id: String)
