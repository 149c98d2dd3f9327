package app.graph.model;

/**
 * An edge seen as one row of a view's selection: a pair of end points.
 */
public interface Row {
}
