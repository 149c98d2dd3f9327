// Stand-in for the protocol model of a solution (a project) that the host opened.
package com.jetbrains.rd.ide.model

class Solution(val name: String)
