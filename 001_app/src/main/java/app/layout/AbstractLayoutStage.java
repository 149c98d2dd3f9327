package app.layout;

/**
 * A layouter that wraps a core layouter, doing its own work around it.
 */
public abstract class AbstractLayoutStage implements Layouter {
	private Layouter coreLayouter;

	public Layouter getCoreLayouter() {
		return coreLayouter;
	}

	public void setCoreLayouter(Layouter coreLayouter) {
		this.coreLayouter = coreLayouter;
	}

	protected boolean canLayoutCore(LayoutGraph g) {
		// With no core layouter the stage accepts any graph, and doLayoutCore then does nothing.
		return coreLayouter == null || coreLayouter.canLayout(g);
	}

	protected void doLayoutCore(LayoutGraph g) {
		if (coreLayouter != null) {
			coreLayouter.doLayout(g);
		}
	}
}
