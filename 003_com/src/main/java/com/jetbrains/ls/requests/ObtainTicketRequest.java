/*
 * Holds the fields of a ticket request, each fixed once in the constructor. The build number and
 * the additional info come separately, through AbstractRequest's setters.
 */
package com.jetbrains.ls.requests;

/** Asks a floating-licence server for a ticket. */
public class ObtainTicketRequest extends AbstractRequest {
  private final long salt;
  private final String serverUrl;
  private final int productVersion;
  private final int productType;
  private final boolean including;
  private final String userName;
  private final String hostName;
  private final String machineId;
  private final String clientVersion;

  /**
   * Keeps each argument exactly as given, in parameter order. Nothing is checked or defaulted, so
   * null strings stay null.
   */
  public ObtainTicketRequest(long salt, String serverUrl, int productVersion, int productType, boolean including,
                             String userName, String hostName, String machineId, String clientVersion) {
    this.salt = salt;
    this.serverUrl = serverUrl;
    this.productVersion = productVersion;
    this.productType = productType;
    this.including = including;
    this.userName = userName;
    this.hostName = hostName;
    this.machineId = machineId;
    this.clientVersion = clientVersion;
  }
}
