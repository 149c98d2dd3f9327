package app.model;

/**
 * The context of a moving element that a move constraint snaps against.
 */
public interface Context {
}
