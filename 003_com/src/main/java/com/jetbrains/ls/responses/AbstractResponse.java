package com.jetbrains.ls.responses;

/** A licence server's answer: its outcome and the server's message. */
public abstract class AbstractResponse {
  /**
   * Null until set, which is neither OK nor ERROR, so readers must allow for it.
   */
  private ResponseCode responseCode;
  private String message;

  public ResponseCode getResponseCode() {
    return responseCode;
  }

  public void setResponseCode(ResponseCode responseCode) {
    this.responseCode = responseCode;
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }
}
