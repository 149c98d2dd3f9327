/*
 * Holds the fields that give a ticket back, named by ticketId and fixed in the constructor. The
 * build number and the additional info come through AbstractRequest.
 */
package com.jetbrains.ls.requests;

/** Gives a ticket back to a floating-licence server. */
public class ReleaseTicketRequest extends AbstractRequest {
  private final long salt;
  private final String ticketId;
  private final String version;
  private final String name;
  private final String hostName;
  private final String machineId;
  private final String clientVersion;

  /**
   * Stores each argument as given, in parameter order; none is checked or defaulted.
   */
  public ReleaseTicketRequest(long salt, String ticketId, String version, String name, String hostName, String machineId,
                              String clientVersion) {
    this.salt = salt;
    this.ticketId = ticketId;
    this.version = version;
    this.name = name;
    this.hostName = hostName;
    this.machineId = machineId;
    this.clientVersion = clientVersion;
  }
}
