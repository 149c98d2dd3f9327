package app.ui.tree;

import Z.t.RealizerSet;

/**
 * The painter parts a box configuration is built from.
 */
class RealizerFactory {
	private final RealizerSet realizers;

	RealizerFactory(RealizerSet realizers) {
		this.realizers = realizers;
	}
}
