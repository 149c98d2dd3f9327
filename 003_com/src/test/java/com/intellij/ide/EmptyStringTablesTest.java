/*
 * Checks that looking up either of two registered services fails during class initialisation, with
 * an index-out-of-bounds error underneath.
 */
package com.intellij.ide;

import com.intellij.ide.Z.a.ZN;
import com.intellij.ide.statistics.events.RemoteEventLogger;
import com.intellij.openapi.application.ApplicationManager;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

/** The registered services decode their strings from an in-file table, which ships empty. */
class EmptyStringTablesTest {
  @Test
  void theEventLoggerAndTheSessionDialogsEntryFailWhenFirstLookedUp() {
    for (Class<?> service : new Class<?>[]{RemoteEventLogger.class, ZN.class}) {
      ExceptionInInitializerError error = assertThrows(ExceptionInInitializerError.class,
          () -> ApplicationManager.getApplication().getService(service));
      // The cause must be a string index error, not just any failure in a static initialiser.
      assertInstanceOf(StringIndexOutOfBoundsException.class, error.getCause());
    }
  }
}
