package app.graph.view;

/**
 * An edge painter whose handlers come from a tool context of the layout registry; it starts with
 * the registry's default context.
 */
public class ContextStore extends ColumnSet {
	/**
	 * One registry is shared by every edge painter, and each new painter starts with its default
	 * context.
	 */
	private static final LayoutRegistry registry = new LayoutRegistry(null);
	private ToolContext context = registry.getDefaultContext();
	private final GraphView view;

	public ContextStore(GraphView view) {
		this.view = view;
	}

	public static LayoutRegistry getFactory() {
		return registry;
	}

	public String getContextName() {
		return context.name;
	}

	static ToolContext contextOf(ContextStore store) {
		return store.context;
	}

	static void setContext(ContextStore store, ToolContext context) {
		store.context = context;
	}

	/**
	 * Shows the edge again with its present context.
	 */
	public void refresh() {
		// An edge painter made without a view refreshes nothing.
		if (view != null) {
			view.updateViews();
		}
	}
}
