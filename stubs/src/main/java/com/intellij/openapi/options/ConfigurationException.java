// Stand-in for the host platform's error of settings that cannot be applied.
package com.intellij.openapi.options;

public class ConfigurationException extends Exception {
  private final String title;

  public ConfigurationException(String message, String title) {
    super(message);
    this.title = title;
  }

  public String getTitle() { return title; }

  public String getMessageHtml() { return getMessage(); }
}
