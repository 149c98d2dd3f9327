package com.intellij.ide.checksum;

/**
 * A keyed digest: advancing it gives the next value and mixes in the given digest; digests linked
 * behind it advance with it. precedes orders digests.
 */
public interface Digest {
	long advance(long digest);

	/**
	 * Puts the given digest behind this one, so it advances along with this one.
	 */
	void link(Digest node);

	boolean precedes(Digest node);
}
