package app.graph.view;

/**
 * The model whose view states a z-order comparator sorts.
 */
class SortModel {
}
