// Stand-in for the host platform's side of the frame that a tool window is docked to.
package com.intellij.openapi.wm;

public final class ToolWindowAnchor {
  public static final ToolWindowAnchor TOP = new ToolWindowAnchor("top");
  public static final ToolWindowAnchor LEFT = new ToolWindowAnchor("left");
  public static final ToolWindowAnchor BOTTOM = new ToolWindowAnchor("bottom");
  public static final ToolWindowAnchor RIGHT = new ToolWindowAnchor("right");

  private final String name;

  private ToolWindowAnchor(String name) {
    this.name = name;
  }

  @Override
  public String toString() {
    return name;
  }
}
