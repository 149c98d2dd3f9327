// Stand-in for the host platform's ways of showing a tool window's contents.
package com.intellij.openapi.wm;

public enum ToolWindowContentUiType { TABBED, COMBO }
