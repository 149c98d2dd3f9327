package com.intellij.ide.checksum;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class TableSourceTest {
	// The shift table stays as the first commit leaves it, empty, so a digest gives nothing.
	@Test
	void aDigestIsEnabledByTheSignOfItsMessageAndStopsAtItsEmptyTable() {
		// A positive first argument leaves the table enabled; the negative one next turns it off.
		Digest first = TableSource.create(1, 2, null);
		assertTrue(EncryptedStringTable.isEnabled());
		Digest second = TableSource.create(-3, 4, "kept");
		assertFalse(EncryptedStringTable.isEnabled());
		first.link(second);
		assertEquals(0, first.advance(9));
	}
}
