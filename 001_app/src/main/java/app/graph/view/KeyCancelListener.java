/*
 * Cancels the shared KeyboardSupport when its cancel key is released while support is active, and
 * removes itself from the component once support is no longer active.
 */
package app.graph.view;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class KeyCancelListener implements KeyListener
{
    private final KeyboardSupport keyboardSupport;


    KeyCancelListener( KeyboardSupport keyboardSupport )
    {
        this.keyboardSupport = keyboardSupport;
    }


    public void keyTyped( KeyEvent e )
    {
    }


    public void keyPressed( KeyEvent e )
    {
    }


    public void keyReleased( KeyEvent e )
    {
        if( keyboardSupport.isActive() && ( e.getKeyCode() == KeyboardSupport.getCancelKey( keyboardSupport ) ) )
        {
            keyboardSupport.cancel();
        }
        // This runs after the cancel step, so a cancel that ends the active state detaches the
        // listener on the same release and clears the cancel key.
        if( !keyboardSupport.isActive() )
        {
            keyboardSupport.component.removeKeyListener( this );
            KeyboardSupport.setCancelKey( keyboardSupport, null );
        }
    }
}
