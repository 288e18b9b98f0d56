package unnamed;

import com.beltavia.app.tool.InstanceContext;

import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Binds the controls of an editable group field of a form page, one per slot (the member's index
 * in the group), and shows them one below the other in slot order. Setting a slot again replaces
 * its control; a slot without a control stays empty.
 */
public class TableBinder extends JPanel {
	private static final long serialVersionUID = 1L;

	private final List<JComponent> slots = new ArrayList<JComponent>();

	public TableBinder(InstanceContext context, JComponent container, PageElement group) {
		setOpaque(false);
		setName(group.getName());
	}

	public void setComponent(int slot, JComponent component) {
		while (slots.size() <= slot) {
			slots.add(null);
		}
		slots.set(slot, component);
		removeAll();
		setLayout(new GridLayout(0, 1));
		for (JComponent c : slots) {
			if (c != null) {
				add(c);
			} else {
				JPanel empty = new JPanel();
				empty.setOpaque(false);
				add(empty);
			}
		}
		revalidate();
	}
}
