package app.graph.view.item;

/**
 * The item tree of a painter, walked both as item nodes and as leaves.
 */
public interface Container extends NodeList, LeafList {
}
