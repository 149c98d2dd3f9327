// Stand-in for the protocol's model of one project shared with a client.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.RdExtensible

class ProjectModel : RdExtensible()
