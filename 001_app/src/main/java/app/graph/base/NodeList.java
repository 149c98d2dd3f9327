package app.graph.base;

/**
 * Node list of the graph package.
 */
public class NodeList extends app.base.NodeList {
}
