package app.graph.view;

/**
 * The path calculator every tool context starts with.
 */
class DefaultPathCalculator implements PathCalculator {
}
