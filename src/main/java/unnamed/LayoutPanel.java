package unnamed;

import com.beltavia.app.tool.InstanceContext;

import java.awt.GridLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Lays out the controls of a group field of a form page one below the other, one slot per
 * control. The number of slots is set first, then each slot is filled, then finishLayout places
 * them; a slot without a control stays empty.
 */
public class LayoutPanel extends JPanel {
	private static final long serialVersionUID = 1L;

	private JComponent[] slots = new JComponent[0];

	public LayoutPanel(InstanceContext context, JComponent container, FieldDefinition definition, PageElement group) {
		setOpaque(false);
		setName(group.getName());
		if (definition != null) {
			setToolTipText(definition.getLabel());
		}
	}

	public void setCount(int count) {
		slots = new JComponent[count];
	}

	public void setComponent(int slot, JComponent component) {
		slots[slot] = component;
	}

	public void finishLayout() {
		removeAll();
		setLayout(new GridLayout(slots.length, 1));
		for (JComponent component : slots) {
			if (component != null) {
				add(component);
			} else {
				JPanel empty = new JPanel();
				empty.setOpaque(false);
				add(empty);
			}
		}
		revalidate();
	}
}
