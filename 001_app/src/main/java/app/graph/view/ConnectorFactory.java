/*
 * Creates a Connector whose source is the given GraphElement.
 */
package app.graph.view;

public interface ConnectorFactory
{
    public Connector create( GraphElement source );
}
