package com.jetbrains.ls.responses;

/** The floating-licence server's answer to a ticket prolongation. */
public class ProlongTicketResponse extends AbstractFloatingResponse {
}
