package com.jetbrains.ls.responses;

/** An answer of a floating-licence server, which also carries the server's confirmation stamp. */
public abstract class AbstractFloatingResponse extends AbstractResponse {
  /**
   * Null until the answer sets it; nothing here checks it.
   */
  private String confirmationStamp;

  public String getConfirmationStamp() {
    return confirmationStamp;
  }

  public void setConfirmationStamp(String confirmationStamp) {
    this.confirmationStamp = confirmationStamp;
  }
}
