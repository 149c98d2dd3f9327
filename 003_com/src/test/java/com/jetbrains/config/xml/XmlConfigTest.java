package com.jetbrains.config.xml;

import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;

class XmlConfigTest {
  // Reading a config names its tags through the reader's own string table, which ships empty.
  @Test
  void readingAConfigStopsAtItsEmptyStringTable() throws Exception {
    // A minimal document is enough, since the table is read during class initialisation, before
    // any tag is looked at.
    Document document = DocumentBuilderFactory.newDefaultInstance().newDocumentBuilder()
      .parse(new ByteArrayInputStream("<config><entries/></config>".getBytes(StandardCharsets.UTF_8)));
    // Load is handed the root's child nodes, here only the empty entries element.
    assertThrows(ExceptionInInitializerError.class,
                 () -> XmlConfig.load(1L, document.getDocumentElement().getChildNodes()));
  }
}
