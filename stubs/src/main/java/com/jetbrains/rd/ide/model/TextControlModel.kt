// Stand-in for the rd protocol model of a text control (an editor shared with the host).
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.RdExtensible

open class TextControlModel(val id: TextControlId? = null) : RdExtensible()
