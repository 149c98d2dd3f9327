package Z.t;

/**
 * A part of a box configuration, kept under its type: one of the box layout's parts.
 */
public interface ve {
}
