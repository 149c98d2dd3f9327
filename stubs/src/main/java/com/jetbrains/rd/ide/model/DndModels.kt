// Stand-in for the rd protocol models of drag-and-drop in the project view: copy or move, where against the
// target, and how a target takes drops.
package com.jetbrains.rd.ide.model

enum class RdDndActionType { Copy, Move }

enum class RdDndOrderType { None, Before, After }

/** How a node takes drops: into it ([Default]), or also before and after it among its siblings ([Ordered]). */
enum class RdDndTargetType { Default, Ordered }
