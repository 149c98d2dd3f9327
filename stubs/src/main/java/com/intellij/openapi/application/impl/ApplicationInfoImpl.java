// Stand-in for the host platform's application build facts.
package com.intellij.openapi.application.impl;

public class ApplicationInfoImpl {
  private static final ApplicationInfoImpl INSTANCE = new ApplicationInfoImpl();

  public static ApplicationInfoImpl getShadowInstance() {
    return INSTANCE;
  }

  public String getFullApplicationName() {
    return "IDE";
  }

  public String getVersionName() {
    return "IDE";
  }
}
