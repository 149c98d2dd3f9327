/*
 * Swing action labelled Undo that starts disabled; it calls undo on the shared HistoryManager,
 * then has the manager refresh its actions.
 */
package app.graph.view;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class UndoAction extends AbstractAction
{
    private final HistoryManager historyManager;


    UndoAction( HistoryManager historyManager )
    {
        super( "Undo" );
        this.historyManager = historyManager;
        setEnabled( false );
    }


    public void actionPerformed( ActionEvent arg )
    {
        historyManager.undo();
        HistoryManager.refreshActions( historyManager );
    }
}
