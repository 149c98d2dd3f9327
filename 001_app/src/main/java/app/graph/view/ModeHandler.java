package app.graph.view;

/**
 * A handler of a tool context, kept under its type by the layout registry.
 */
public interface ModeHandler {
}
