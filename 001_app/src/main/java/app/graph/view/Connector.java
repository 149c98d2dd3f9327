package app.graph.view;

/**
 * What a connector factory builds for a graph element.
 */
public interface Connector {
}
