package com.beltavia.app.tool;

import java.awt.Window;

import unnamed.ModelScope;
import unnamed.WaitDialog;

/**
 * Shows a wait dialog while the domain model is recalculated.
 * 
 * @see DomainModelRecalculator
 */
class RecalculationTask extends WaitDialog {
    
    final DomainModelRecalculator owner2;
    
    private ModelScope model;
        
    /**
     * Creates an new recalculation task dialog instance.
     * 
     * @param owner the DomainModelRecalculator to operate on
     * @param parent the parent window frame or <code>null</code>
     */
    public RecalculationTask(
        DomainModelRecalculator owner,
        Window parent) {
        super(parent);
        this.owner2 = owner;
    }           
    
    @Override
    protected void doWork() {
                                       
        // The result is kept in a field and read back later through positionOverOwner.
        model = owner2.host.recalculateModel();                        
    }

    /**
     * Returns the model scope computed by this task.
     * 
     * @return the result scope
     */
    public ModelScope positionOverOwner() {
        // Returns null until doWork has run.
        return model;
    }
}
