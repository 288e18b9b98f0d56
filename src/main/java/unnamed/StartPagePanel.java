/*
 * Builds a white start page with the flavor's top image and a centred row of buttons, one for each
 * start action the action manager knows, and records which of them was pressed last. createPage
 * must run before reset can focus anything. saveState and restoreState keep the last action in the
 * preferences under a single key. dispose drops the page, the buttons and the context.
 */
package unnamed;

import com.jgoodies.forms.factories.Borders;
import com.beltavia.app.tool.InstanceContext;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.prefs.Preferences;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The page shown before a declaration is open: the product's start image and the buttons that
 * create or open a declaration. The last used button is remembered and gets the focus again.
 */
public class StartPagePanel {

	private static final String[] START_ACTIONS = { "newDocument", "openDocument", "importLastYear" };
	private static final String LAST_ACTION_KEY = "StartPageLastAction";

	private InstanceContext context;
	private JPanel page;
	private JButton[] buttons;
	private String lastAction;

	public StartPagePanel(InstanceContext context) {
		this.context = context;
	}

	public JComponent createPage() {
		page = new BasePanel();
		page.setLayout(new BorderLayout());
		page.setBackground(Color.white);
		ImageIcon image = context.getMainModule().getFlavor().getStartPanelTopImage();
		// Without an image the page shows only the button bar.
		if (image != null) {
			page.add(new JLabel(image), BorderLayout.NORTH);
		}
		JPanel bar = new JPanel(new FlowLayout(FlowLayout.CENTER));
		bar.setOpaque(false);
		bar.setBorder(Borders.DLU21_BORDER);
		buttons = new JButton[START_ACTIONS.length];
		for (int i = 0; i < START_ACTIONS.length; i++) {
			final String id = START_ACTIONS[i];
			Action action = context.getActionManager().getAction(id);
			// An id the action manager does not know leaves a null slot, so index i in buttons
			// stays aligned with START_ACTIONS for reset.
			if (action != null) {
				buttons[i] = new JButton(action);
				buttons[i].addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						// Held in memory only; saveState must be called to store it.
						lastAction = id;
					}
				});
				bar.add(buttons[i]);
			}
		}
		page.add(bar, BorderLayout.CENTER);
		return page;
	}

	public void saveState(Preferences prefs) {
		// Until a button is pressed or a state is restored, nothing is written, so a value stored
		// earlier is kept.
		if (lastAction != null) {
			prefs.put(LAST_ACTION_KEY, lastAction);
		}
	}

	public void restoreState(Preferences prefs) {
		// The current value is the default, so a missing key leaves it unchanged.
		lastAction = prefs.get(LAST_ACTION_KEY, lastAction);
	}

	/**
	 * Puts the focus on the last used button.
	 */
	public void reset() {
		// Before createPage or after dispose there are no buttons to focus.
		if (buttons == null) {
			return;
		}
		for (int i = 0; i < START_ACTIONS.length; i++) {
			if (buttons[i] != null && START_ACTIONS[i].equals(lastAction)) {
				buttons[i].requestFocusInWindow();
			}
		}
	}

	public void dispose() {
		if (page != null) {
			page.removeAll();
			page = null;
		}
		buttons = null;
		context = null;
	}
}
