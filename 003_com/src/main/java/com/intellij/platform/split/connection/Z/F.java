package com.intellij.platform.split.connection.Z;

/** A control-flow flag left by the build: plain static state whose default lets the normal path run. */
public final class F {
  public static final F z = new F();

  private final Flag flag = new Flag();

  public Flag Z() {
    return flag;
  }

  public static final class Flag {
    /**
     * Starts true, so the normal path runs until Z(false). Volatile so other threads see a change.
     */
    private volatile boolean value = true;

    public boolean Z() {
      return value;
    }

    public void Z(boolean value) {
      this.value = value;
    }
  }
}
