package com.intellij.ide.session;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.util.Ref;

import org.junit.jupiter.api.Test;

class LicensingSessionTest {
  // The host makes the registered remote-session service on first lookup; the service stops at its
  // own empty string table.
  @Test
  void remoteSessionServiceStopsAtItsEmptyStringTable() {
    // Getting the service runs its static initialiser, and that failure surfaces as
    // ExceptionInInitializerError.
    assertThrows(ExceptionInInitializerError.class,
                 () -> ApplicationManager.getApplication().getService(RemoteSessionService.class));
  }

  // The ticket callback stops at its own table before it can ask the licence server for a ticket.
  @Test
  void ticketCallbackStopsAtItsEmptyStringTable() {
    // The constructor fails before any request is made, so the URL given is never contacted.
    assertThrows(ExceptionInInitializerError.class,
                 () -> new LicenseTicketCallback(null, new Ref(), true, "http://127.0.0.1:1", new Ref()));
  }

  // A silent exception carries no stack trace, and loading the class turns its flag on.
  @Test
  void silentExceptionHasNoStackTrace() {
    SilentException exception = new SilentException("quiet");
    // fillInStackTrace returns the exception itself without recording frames, so the trace stays
    // empty.
    assertSame(exception, exception.fillInStackTrace());
    assertEquals(0, exception.getStackTrace().length);
    // Checked after construction, because loading the class is what turns the flag on.
    assertTrue(SilentException.isEnabled());
  }
}
