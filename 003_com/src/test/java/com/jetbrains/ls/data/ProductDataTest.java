package com.jetbrains.ls.data;

import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ProductDataTest {
  // A product's licence data reads the property names' table while it is made; that table ships empty.
  @Test
  void makingProductDataStopsAtThePropertyNamesTable() {
    // Both dates are the epoch; their values never matter because construction fails first.
    Date paidUpTo = new Date(0L);
    assertThrows(ExceptionInInitializerError.class,
                 () -> new ProductData("code", paidUpTo, paidUpTo, false, Map.of()));
  }

  // The licence data class keeps its own message table, which ships empty too.
  @Test
  void licenceDataStopsAtItsEmptyStringTable() {
    // This sees ExceptionInInitializerError only if nothing earlier in the same JVM loaded the
    // class; after that it would be NoClassDefFoundError.
    assertThrows(ExceptionInInitializerError.class,
                 () -> new LicenseData("id", "name", "type", "assignee", "mail", null, false, false, List.of(), "hash", 0,
                                       null, false, false));
  }
}
