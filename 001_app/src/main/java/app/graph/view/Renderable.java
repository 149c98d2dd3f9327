package app.graph.view;

/**
 * Something a renderer paints.
 */
public interface Renderable {
}
