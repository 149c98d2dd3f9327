/*
 * Swing action labelled Redo that starts disabled; it calls redo on the shared HistoryManager,
 * then has the manager refresh its actions.
 */
package app.graph.view;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class RedoAction extends AbstractAction
{
    private final HistoryManager historyManager;


    RedoAction( HistoryManager historyManager )
    {
        super( "Redo" );
        this.historyManager = historyManager;
        setEnabled( false );
    }


    public void actionPerformed( ActionEvent arg )
    {
        historyManager.redo();
        HistoryManager.refreshActions( historyManager );
    }
}
