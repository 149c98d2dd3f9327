// Stand-in for the host platform's logger: writes to standard error.
package com.intellij.openapi.diagnostic;

public class Logger {
  private final String category;

  protected Logger(String category) {
    this.category = category;
  }

  public static Logger getInstance(Class<?> type) {
    return new Logger(type.getName());
  }

  public static Logger getInstance(String category) {
    return new Logger(category);
  }

  public void info(String message) {
    log("INFO", message, null);
  }

  public void warn(String message, Throwable t) {
    log("WARN", message, t);
  }

  public void error(String message, Throwable t) {
    log("ERROR", message, t);
  }

  public void error(String message) {
    log("ERROR", message, null);
  }

  public void error(Throwable t) {
    log("ERROR", String.valueOf(t), t);
  }

  private void log(String level, String message, Throwable t) {
    System.err.println(level + " [" + category + "] " + message);
    if (t != null) t.printStackTrace();
  }
}
