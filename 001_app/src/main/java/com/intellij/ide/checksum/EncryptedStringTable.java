package com.intellij.ide.checksum;

/**
 * The table a digest source is set up for: initTable makes it ready, rebuild lets it go. Resolving
 * two digests links the second behind the first.
 */
public class EncryptedStringTable {
	/**
	 * Shared by all tables, unlike ready, which each table keeps for itself.
	 */
	private static boolean enabled;
	private boolean ready;

	static void setEnabled(boolean value) {
		enabled = value;
	}

	public static boolean isEnabled() {
		return enabled;
	}

	static Digest resolve(Digest first, Digest second) {
		// Returns the first digest, so further links can be chained on it.
		first.link(second);
		return first;
	}

	void init() {
		ready = true;
	}

	void detach() {
		ready = false;
	}

	public boolean isReady() {
		return ready;
	}
}
