package com.jetbrains.config.xml;

import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Map;

import org.junit.jupiter.api.Test;

class TicketRpcTest {
  // The floating-licence server client's strings come from its own table, which ships empty: asking for
  // a ticket stops there, before any request is sent, so no ticket is ever handed out.
  @Test
  void obtainingATicketStopsAtTheClientsEmptyStringTable() {
    // The JVM reports a failed static initialiser this way only on the class's first use; later
    // uses in the same run get NoClassDefFoundError.
    assertThrows(ExceptionInInitializerError.class,
                 () -> TicketRpc.obtainTicket("user", "http://127.0.0.1:1", 1, 0, false, Map.of(), 1L));
  }
}
