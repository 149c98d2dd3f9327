// Stand-in for the host platform's data-sharing consent: a named yes/no answer.
package com.intellij.ide.gdpr;

public class Consent {
  private final String name;
  private boolean accepted;

  public Consent(boolean accepted) {
    this("", accepted);
  }

  public Consent(String name, boolean accepted) {
    this.name = name;
    this.accepted = accepted;
  }

  public String getName() {
    return name;
  }

  public boolean isAccepted() {
    return accepted;
  }

  public void setAccepted(boolean accepted) {
    this.accepted = accepted;
  }
}
