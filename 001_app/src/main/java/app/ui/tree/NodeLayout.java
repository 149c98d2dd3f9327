package app.ui.tree;

/**
 * A part of a node configuration that lays out a node's content.
 */
public interface NodeLayout {
}
