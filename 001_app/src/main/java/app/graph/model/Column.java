package app.graph.model;

import app.base.ModelNode;

/**
 * A node seen as one column of a view's selection: a single element.
 */
public interface Column extends ModelNode {
}
