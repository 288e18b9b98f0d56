/*
 * Runs the TimeCounter method that matches the command string fixed at construction whenever the
 * action fires. TimeCounter creates one instance for each of its four commands.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action that drives the time counter.
 */
class CounterAction
    extends AbstractAction {
    private final String actionCommand;
    final TimeCounter owner;

    public CounterAction(TimeCounter parent, String cmd) {
        super();

        owner = parent;
        actionCommand = cmd;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        // Commands are compared exactly, and an unknown command does nothing.
        if (actionCommand.equals("timeCounterStart")) {
            owner.startCounter();
        } else if (actionCommand.equals("timeCounterStop")) {
            owner.stopCounter();
        } else if (actionCommand.equals("timeCounterReset")) {
            owner.resetCounter();
        } else if (actionCommand.equals("timeCounterRestart")) {
            owner.restartCounter();
        }
    }
}
