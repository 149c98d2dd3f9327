package app.graph.view;

/**
 * A part of a node configuration, kept under its type by the configuration registry.
 */
public abstract class ConfiguratorBase {
}
