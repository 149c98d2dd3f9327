package app.ui.tree;

import Z.t.RealizerSet;

/**
 * The painter parts of a box configuration: one object kept under each of their four types.
 */
class RealizerFactory implements Z.t.aX, Z.t.vL, Z.t.vn, Z.t.zo {
	/**
	 * One instance stands for all four painter part types.
	 */
	RealizerFactory(RealizerSet realizers) {
	}
}
