/*
 * Keeps a Flag model and an Assistent form in step. The constructor gives the model a position
 * source that reads the form's position. It then removes every other FormSyncListener from the
 * model before adding itself, leaving it the only one. On each property change the listener first
 * copies the selection from any other Flag that sent the event. If the model and the form then
 * disagree, it selects or deselects the affected forms, updates each through the form manager and
 * refreshes the assistants menu. release detaches the listener and drops both references.
 */
package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class FormSyncListener implements PropertyChangeListener {

    private Flag model;
    private Assistent form;

    public FormSyncListener(Flag model, Assistent form) {
        this.model = model;
        this.form = form;
        this.model.setPositionSource((new PositionSource() {

            @Override
            public int getPosition() {
                // After release sets form to null, the source reports -1 instead of failing.
                if (FormSyncListener.this.form != null) {
                    return FormSyncListener.this.form.getPosition();
                } else {
                    return -1;
                }
            }
        }));

        // Stale listeners are removed before this one is added, so a model never updates its forms
        // through two listeners.
        detachSyncListeners(this.model);
        this.model.addPropertyChangeListener(this);
    }

    public void release() {
        if (this.model != null) {
            this.model.removePropertyChangeListener(this);
            this.model = null;
        }
        this.form = null;
    }

    public static void detachSyncListeners(Flag model) {
        for (PropertyChangeListener l : model.getPropertyChangeListeners()) {
            if (l instanceof FormSyncListener) {
                model.removePropertyChangeListener(l);
            }
        }
    }

    public Flag getModel() {
        return this.model;
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {

        // An event from a different Flag has its selected state mirrored into this model.
        if (!this.model.equals(event.getSource()) && event.getSource() instanceof Flag) {
            this.model.setSelected(((Flag) event.getSource()).isSelected());
        }

        // The method returns early when the model and the form already agree, so nothing is
        // updated.
        if (this.model.isSelected() == this.form.isSelected()) {
            return;
        }

        Assistent[] forms = null;
        // A sub-form id of -1 marks a main form. Deselecting a main form with two subforms affects
        // three forms. Selecting it, or any form without subforms, affects only the form itself.
        if (this.form.getSubFormId() == -1) {
            if (this.form.hasSubForms() && !this.model.isSelected()) {
                forms = new Assistent[1 + this.form.getSubFormCount()];
                forms[0] = this.form;
                for (int i = 0; i < this.form.getSubFormCount(); ++i) {
                    forms[1 + i] = this.form.getSubForm(i);
                }
            } else {
                forms = new Assistent[1];
                forms[0] = this.form;
            }
        } else {
            Assistent mainForm = this.form.getMainForm();
            int subFormCount = 0;
            // The first pass counts the subforms of the main form that share this form's sub-form
            // id, level and index, to size the array. The second pass fills it.
            for (int i = 0; i < mainForm.getSubFormCount(); ++i) {
                if (mainForm.getSubForm(i).getSubFormId() == this.form.getSubFormId()
                        && mainForm.getSubForm(i).getLevel() == this.form.getLevel()
                        && mainForm.getSubForm(i).getIndex() == this.form.getIndex()) {
                    ++subFormCount;
                }
            }

            forms = new Assistent[subFormCount];
            subFormCount = 0;
            for (int i = 0; i < mainForm.getSubFormCount(); ++i) {
                if (mainForm.getSubForm(i).getSubFormId() == this.form.getSubFormId()
                        && mainForm.getSubForm(i).getLevel() == this.form.getLevel()
                        && mainForm.getSubForm(i).getIndex() == this.form.getIndex()) {
                    forms[subFormCount++] = mainForm.getSubForm(i);
                }
            }
        }

        for (int i = 0; i < forms.length; ++i) {
            if (this.model.isSelected()) {
                // Selecting a form with subforms selects its first subform and then the rest. A
                // pending recalculation of this form runs once, and the modified mark is cleared
                // afterwards.
                if (forms[i].hasSubForms()) {
                    forms[i].getSubForm(0).select();
                    forms[i].selectSubForms();
                    if (this.form.isRecalculationPending()) {
                        this.form.setRecalculationPending(false);
                        this.form.getCalculator().recalculate();
                        this.form.getFormManager().setModified(false);
                    }
                } else {
                    forms[i].select();
                }
            } else {
                forms[i].deselect();
            }
            this.form.getFormManager().updateForm(forms[i]);
            forms[i].updateDependentFormStates(true);
            forms[i] = null;
        }

        forms = null;

        this.form.getFormManager().refreshAssistentsMenu();
    }

    final void applyFormState() {
        // Any nonzero selection state counts as selected.
        this.model.setSelected(this.form.getSelectionState() != 0);
    }
}
