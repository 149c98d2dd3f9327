package app.ui.tree;

import Z.t.RealizerSet;

/**
 * The painter parts a box configuration is built from.
 */
class RealizerFactory implements Z.t.aX, Z.t.vL, Z.t.vn, Z.t.zo {
	private final RealizerSet realizers;

	RealizerFactory(RealizerSet realizers) {
		this.realizers = realizers;
	}
}
