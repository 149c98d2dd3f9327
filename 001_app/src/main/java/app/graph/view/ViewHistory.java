package app.graph.view;

/**
 * The owner of a stack of view states.
 */
class ViewHistory {
}
