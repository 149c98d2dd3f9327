package app.graph.view;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Yields the given element exactly once, even when it is null. Removal is not supported.
 */
class SingleElementIterator implements Iterator
{
    private final Object element;
    private boolean hasMore;


    /**
     * Constructor for single element iterator.
     * @param element the single element to be returned for this iterator
     */
    public SingleElementIterator( final Object element )
    {
        this.element = element;
        hasMore = true;
    }


    public boolean hasNext()
    {
        return hasMore;
    }


    public Object next()
    {
        // A second call throws, as the Iterator contract requires.
        if( hasMore == false )
        {
            throw new NoSuchElementException();
        }
        hasMore = false;
        return element;
    }


    public void remove()
    {
        throw new UnsupportedOperationException();
    }
}
