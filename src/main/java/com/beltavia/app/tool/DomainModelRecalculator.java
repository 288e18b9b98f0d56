package com.beltavia.app.tool;

import java.awt.EventQueue;
import java.util.logging.Level;
import java.util.logging.Logger;

import unnamed.CompletionListener;
import unnamed.Document2;
import unnamed.ModelScope;

/**
 * Performs the domain model recalculation. 
 */
public class DomainModelRecalculator {

    private static final Logger logger = Logger.getLogger(DomainModelRecalculator.class.getName());
    
    /** 
     * the domain model host of this recalculation execution */
    Document2 host;                  

    /**
     * Creates a model recalculating instance.
     * @param host The document to perform a 
     *        model recalculation
     */
    public DomainModelRecalculator(Document2 host) {
        this.host = host;
    }
    
    /**
     * After dispose, recalculate and applyModel throw a NullPointerException on host.
     */
    public void dispose() {
        host = null;
    }

    /**
     * Recalculates the model, reflects the changes in 
     * the UI.
     */
    public void recalculate() {
        
        // The model is computed on the calling thread. Only applying it moves to the event
        // dispatch thread.
        final ModelScope scope = computeModel();
        
        if (EventQueue.isDispatchThread()) {
            
            // Runs the apply step directly, because invokeAndWait throws an Error when called on
            // the dispatch thread.
            applyModel(scope);
            
        } else {
            
            try {
                // Blocks until run() returns. The apply step itself is handed to the event
                // collector, so its work may finish later.
                EventQueue.invokeAndWait(new Runnable() {

                    @Override
                    public void run() {                        
                        applyModel(scope);
                    }
                });
            } catch (Throwable t) {
                // Interruption and failures inside applyModel are only logged; recalculate returns
                // normally.
                logger.log(Level.WARNING, "error in DomainModelRecalculator.recalculate()", t);
            }
            
        }
    }
    
    /**
     * Computes the entire domain model.
     * <p>
     * Shows a wait dialog while the calculation is running.
     *
     */
    private ModelScope computeModel() {
                
        RecalculationTask task = 
            new RecalculationTask(this, host.getContext().getParentFrameForDialogs());
        
        task.startWorking();

        return task.positionOverOwner();                
    }

    /**
     * The recalculation of the model scope is finished.
     * <p>
     * If after all some changes did occur, the host fields are refreshed.
     * <p>
     * The changes are performed via the EventCollector.
     * 
     * @param scope The updated model scope.
     */
    final void applyModel(
        final ModelScope scope) {
        
        // The wait cursor is hidden only in the completion listener below. If that listener never
        // runs, the cursor stays.
        WaitCursorManager.showWaitCursor(host.getContext().getParentFrameForDialogs());
        host.getContext().getEventCollector().execute(
            new Runnable() {
                
            @Override
            public void run() {
                    // Here "this" is the Runnable, not the recalculator.
                    host.applyModelScope(scope, this);
                    //
                    // Did anything change?
                    //
                    if (scope.getChanges().size() > 0) {
                        host.refreshFields();
                    }
                }
            },
            new CompletionListener() {
                
                @Override
                public void finished() {
                    WaitCursorManager.hideWaitCursor(host.getContext().getParentFrameForDialogs());                    
                }
            });
    }
}
