/*
 * Builds PathRoute nodes at a given position, choosing the route kinds from the bits of query.
 */
package app.graph.view;

public class PathFactory implements NodeFactory
{
    private ActionContext graph;


    public PathFactory( ActionContext graph )
    {
        this.graph = graph;
    }


    public PathRoute createNode( double x, double y, int query, boolean visible )
    {
        // A query of -1 passes all seven kinds, 0 to 6, in one route.
        if( query == -1 )
        {
            return new PathRoute( graph, x, y, visible, 0, 1, 2, 3, 4, 6, 5 );
        }
        // Otherwise the first set bit in the order 4, 8, 0x20, 2, 1, 0x10, 0x40 picks a single
        // kind, and any other bits are ignored. For example, query 6 sets bits 4 and 2, and since
        // 4 is tested first the route gets kind 0. A query of 0, or one with none of these bits
        // set, reaches the exception.
        if( ( query & 4 ) != 0 )
        {
            return new PathRoute( graph, x, y, visible, 0 );
        }
        if( ( query & 8 ) != 0 )
        {
            return new PathRoute( graph, x, y, visible, 1 );
        }
        if( ( query & 0x20 ) != 0 )
        {
            return new PathRoute( graph, x, y, visible, 2 );
        }
        if( ( query & 2 ) != 0 )
        {
            return new PathRoute( graph, x, y, visible, 3 );
        }
        if( ( query & 1 ) != 0 )
        {
            return new PathRoute( graph, x, y, visible, 4 );
        }
        if( ( query & 0x10 ) != 0 )
        {
            return new PathRoute( graph, x, y, visible, 5 );
        }
        if( ( query & 0x40 ) != 0 )
        {
            return new PathRoute( graph, x, y, visible, 6 );
        }
        throw new IllegalArgumentException( new StringBuffer().append( "unknown types: " ).append( query ).toString() );
    }
}
