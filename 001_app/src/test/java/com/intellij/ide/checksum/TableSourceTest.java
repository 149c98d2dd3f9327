package com.intellij.ide.checksum;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class TableSourceTest {
	private static final long SPREAD = 0x9E3779B97F4A7C15L;

	@Test
	void aKeyInTheTableFindsOneDigestAndOneBeyondItGetsANewOne() {
		EncryptedStringTable table = new EncryptedStringTable();
		TableSource.initTable(table);
		assertTrue(table.isReady());
		long inTable = 0;
		long beyond = 0;
		for (long i = 1; i < 1000 && (inTable == 0 || beyond == 0); i++) {
			long key = i * SPREAD;
			if (TableSource.forKey(key) == TableSource.forKey(key)) {
				inTable = key;
			} else {
				beyond = key;
			}
		}
		assertNotEquals(0, inTable);
		assertNotEquals(0, beyond);

		TableSource.rebuild(table);
		assertFalse(table.isReady());
	}

	@Test
	void advancingADigestAdvancesTheOnesLinkedBehindIt() {
		TableSource.initTable(new EncryptedStringTable());
		Digest first = TableSource.create(1, 2, null);
		assertTrue(EncryptedStringTable.isEnabled());
		Digest linked = TableSource.create(-3, 4, null);
		assertFalse(EncryptedStringTable.isEnabled());
		Digest alone = TableSource.create(-3, 4, null);
		first.link(linked);

		first.advance(9);
		assertNotEquals(alone.advance(0), linked.advance(0));
		assertNotSame(first, linked);
	}
}
