/*
 * Holds the fields of a ticket prolongation, named by ticketId and fixed in the constructor. The
 * build number and the additional info are set through AbstractRequest.
 */
package com.jetbrains.ls.requests;

/** Asks a floating-licence server to prolong a ticket. */
public class ProlongTicketRequest extends AbstractRequest {
  private final long salt;
  private final String userName;
  private final String ticketId;
  private final String name;
  private final String hostName;
  private final String machineId;
  private final String clientVersion;

  /**
   * Stores each argument as given, in parameter order; none is checked or defaulted.
   */
  public ProlongTicketRequest(long salt, String userName, String ticketId, String name, String hostName, String machineId,
                              String clientVersion) {
    this.salt = salt;
    this.userName = userName;
    this.ticketId = ticketId;
    this.name = name;
    this.hostName = hostName;
    this.machineId = machineId;
    this.clientVersion = clientVersion;
  }
}
