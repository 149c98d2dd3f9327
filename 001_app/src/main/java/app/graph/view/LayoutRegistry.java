/*
 * Keeps named tool contexts in a map keyed by title; each ToolContext bundles the handlers used
 * for editing and drawing. register builds a context from a map of handlers keyed by class, lookup
 * reads one handler back by its exact class, and bind installs a registered context into a
 * ContextStore. A separate default context, with a default bend handler and path calculator, is
 * built at construction and is not stored in the map. Instances come only through the
 * package-private InitToken constructor.
 */
package app.graph.view;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class LayoutRegistry
{
    private final ToolContext context;
    /**
     * Maps each title to its ToolContext; registering a title again replaces the earlier context.
     */
    Map contexts;
    /**
     * Read-only live view of the map's titles, so it reflects later registrations without being
     * rebuilt.
     */
    Set keys;


    private LayoutRegistry()
    {
        context = new ToolContext( "DEFAULT" );
        context.bendHandler = new DefaultBendHandler();
        context.pathCalculator = new DefaultPathCalculator();
        contexts = new HashMap();
        keys = Collections.unmodifiableSet( contexts.keySet() );
    }


    /**
     * Returns a fresh map holding just the two handlers that register insists on, so it can be
     * passed to register as is or extended first.
     */
    public Map createDefaultHandlers()
    {
        Map h = new HashMap();
        h.put( BendHandler.class, new DefaultBendHandler() );
        h.put( PathCalculator.class, new DefaultPathCalculator() );
        return h;
    }


    /**
     * Each handler is fetched by its interface class. Absent entries leave that field null, and a
     * value of the wrong type fails its cast with ClassCastException.
     */
    public void register( String title, Map handlers )
    {
        ToolContext ctx = new ToolContext( title );
        ctx.editHandler = ( EditHandler ) handlers.get( EditHandler.class );
        ctx.nodeSelector = ( NodeSelector ) handlers.get( NodeSelector.class );
        ctx.resizeHandler = ( ResizeHandler ) handlers.get( ResizeHandler.class );
        ctx.moveHandler = ( MoveHandler ) handlers.get( MoveHandler.class );
        ctx.labelHandler = ( LabelHandler ) handlers.get( LabelHandler.class );
        ctx.pathCalculator = ( PathCalculator ) handlers.get( PathCalculator.class );
        ctx.styleHandler = ( StyleHandler ) handlers.get( StyleHandler.class );
        ctx.routeHandler = ( RouteHandler ) handlers.get( RouteHandler.class );
        ctx.hintHandler = ( HintHandler ) handlers.get( HintHandler.class );
        ctx.portHandler = ( PortHandler ) handlers.get( PortHandler.class );
        ctx.bendHandler = ( BendHandler ) handlers.get( BendHandler.class );
        ctx.pathPainter = ( PathPainter ) handlers.get( PathPainter.class );
        ctx.modeHandler = ( ModeHandler ) handlers.get( ModeHandler.class );
        ctx.clickHandler = ( ClickHandler ) handlers.get( ClickHandler.class );
        ctx.scrollHandler = ( ScrollHandler ) handlers.get( ScrollHandler.class );
        ctx.edgeHandler = ( EdgeHandler ) handlers.get( EdgeHandler.class );
        // These checks run after all the casts; on failure nothing is stored, so an earlier
        // context under the same title is kept.
        if( ctx.pathCalculator == null )
        {
            throw new IllegalArgumentException( "Need PathCalculator instance!" );
        }
        if( ctx.bendHandler == null )
        {
            throw new IllegalArgumentException( "Need BendHandler instance!" );
        }
        contexts.put( title, ctx );
    }


    /**
     * Matches type by identity, so a subclass or superinterface of a handler type returns null.
     * For example, after registering createDefaultHandlers() under "edit", lookup("edit",
     * BendHandler.class) gives its DefaultBendHandler, while lookup("edit", EditHandler.class)
     * gives null.
     */
    public Object lookup( String char_name, Class type )
    {
        ToolContext ctx = ( ToolContext ) contexts.get( char_name );
        if( ctx == null )
        {
            return null;
        }
        if( type == EditHandler.class )
        {
            return ctx.editHandler;
        }
        if( type == NodeSelector.class )
        {
            return ctx.nodeSelector;
        }
        if( type == ResizeHandler.class )
        {
            return ctx.resizeHandler;
        }
        if( type == MoveHandler.class )
        {
            return ctx.moveHandler;
        }
        if( type == LabelHandler.class )
        {
            return ctx.labelHandler;
        }
        if( type == PathCalculator.class )
        {
            return ctx.pathCalculator;
        }
        if( type == StyleHandler.class )
        {
            return ctx.styleHandler;
        }
        if( type == RouteHandler.class )
        {
            return ctx.routeHandler;
        }
        if( type == HintHandler.class )
        {
            return ctx.hintHandler;
        }
        if( type == PortHandler.class )
        {
            return ctx.portHandler;
        }
        if( type == BendHandler.class )
        {
            return ctx.bendHandler;
        }
        if( type == PathPainter.class )
        {
            return ctx.pathPainter;
        }
        if( type == ModeHandler.class )
        {
            return ctx.modeHandler;
        }
        if( type == ClickHandler.class )
        {
            return ctx.clickHandler;
        }
        if( type == ScrollHandler.class )
        {
            return ctx.scrollHandler;
        }
        if( type == EdgeHandler.class )
        {
            return ctx.edgeHandler;
        }
        return null;
    }


    ToolContext getDefaultContext()
    {
        return context;
    }


    public void bind( ContextStore store, String context_name )
    {
        ToolContext ctx = ( ToolContext ) contexts.get( context_name );
        if( ctx == null )
        {
            throw new IllegalArgumentException();
        }
        // An unknown name has already thrown above. The comparison is by reference, so
        // re-registering a title makes a later bind switch again even if the handlers are the
        // same.
        if( ContextStore.contextOf( store ) != ctx )
        {
            ContextStore.setContext( store, ctx );
            if( ContextStore.contextOf( store ).clickHandler != null )
            {
                ContextStore.contextOf( store ).clickHandler.attach( store );
            }
            store.refresh();
            // The flag is checked only after the context is set, its click handler attached and
            // the store refreshed, so when this throws the store keeps the new context.
            if( GraphElement.errorFlag )
            {
                throw new IllegalArgumentException();
            }
        }
    }


    public Set getKeys()
    {
        return keys;
    }


    public void unregister( String name )
    {
        contexts.remove( name );
    }


    LayoutRegistry( InitToken x0 )
    {
        this();
    }
}
