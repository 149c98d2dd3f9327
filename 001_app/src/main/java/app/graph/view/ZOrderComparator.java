/*
 * Orders ViewStateNode elements by their startX values through Comparisons.compare; elements of
 * any other type fail the cast.
 */
package app.graph.view;

import java.util.Comparator;

class ZOrderComparator implements Comparator
{
    private final SortModel sortModel;


    ZOrderComparator( final SortModel sortModel )
    {
        this.sortModel = sortModel;
    }


    public int compare( Object o1, Object o2 )
    {
        ViewStateNode elem1 = ( ViewStateNode ) o1;
        ViewStateNode elem2 = ( ViewStateNode ) o2;
        return app.graph.util.Comparisons.compare( elem1.startX, elem2.startX );
    }
}
