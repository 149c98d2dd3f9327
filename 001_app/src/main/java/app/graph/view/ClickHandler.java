package app.graph.view;

/**
 * A handler of a tool context that is attached to each edge painter the context is bound to.
 */
public interface ClickHandler {
	void attach(ContextStore store);
}
