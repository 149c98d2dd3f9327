package com.jetbrains.ls.requests;

import java.util.Map;

/** A request to a licence server: the client's build and the extra licence details it sends. */
public abstract class AbstractRequest {
  private String buildNumber;
  /**
   * Null until set; the getter hands out the same map, not a copy.
   */
  private Map<String, String> additionalInfo;

  public String getBuildNumber() {
    return buildNumber;
  }

  public void setBuildNumber(String buildNumber) {
    this.buildNumber = buildNumber;
  }

  public Map<String, String> getAdditionalInfo() {
    return additionalInfo;
  }

  public void setAdditionalInfo(Map<String, String> additionalInfo) {
    this.additionalInfo = additionalInfo;
  }
}
