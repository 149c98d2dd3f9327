/*
 * Gives each call a new DOM parser from the platform's default factory, for the serializer's pool
 * to hand out.
 */
package com.jetbrains.config.xml;

import java.util.function.Supplier;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

/** Makes the XML parsers that the serializer's pool hands out. */
final class PooledBuilderFactory implements Supplier<DocumentBuilder> {
  @Override
  public DocumentBuilder get() {
    try {
      return DocumentBuilderFactory.newDefaultInstance().newDocumentBuilder();
    } catch (ParserConfigurationException e) {
      // A configuration failure is rethrown unchecked, because Supplier.get cannot declare the
      // checked exception.
      throw new IllegalStateException(e);
    }
  }
}
