package app.graph.view;

/**
 * The bend handler every tool context starts with.
 */
class DefaultBendHandler implements BendHandler {
}
