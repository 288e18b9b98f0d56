/*
 * A JScrollPane declared as a ScrollPaneHost, adding no behaviour of its own.
 */
package unnamed;

import java.util.logging.Logger;

import javax.swing.JScrollPane;

public class ThemedScrollPane extends JScrollPane
	implements ScrollPaneHost
{
	private static final Logger	logger	= Logger.getLogger(ThemedScrollPane.class.getName());
}
