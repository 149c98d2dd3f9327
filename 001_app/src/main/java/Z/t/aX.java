package Z.t;

/**
 * A part of a box configuration, kept under its type: one of the box painter's parts.
 */
public interface aX {
}
