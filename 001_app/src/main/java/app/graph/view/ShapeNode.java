/*
 * Graph element that paints nothing and treats its own position as the closest point to any point
 * inside it.
 */
package app.graph.view;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;

final class ShapeNode extends GraphElement
{
    ShapeNode()
    {
    }


    ShapeNode( GraphElement org )
    {
        super( org );
    }


    public GraphElement createCopy( GraphElement src )
    {
        return new ShapeNode( src );
    }


    public boolean getClosestPoint( double px, double py, double ux, double uy, Point2D closest_pt )
    {
        // For a point inside the node, the result is the node's own coordinates and true; for a
        // point outside, the superclass does the search.
        if( containsPoint( px, py ) )
        {
            closest_pt.setLocation( getX(), getY() );
            return true;
        }
        else
        {
            return super.getClosestPoint( px, py, ux, uy, closest_pt );
        }
    }


    protected void paintNode( Graphics2D g )
    {
    }
}
