package unnamed;

import com.beltavia.app.tool.InstanceContext;

import javax.swing.JLabel;

/**
 * The place of a chart field on a form page; it shows the chart once the program sets it as its icon.
 */
public class ChartControl extends JLabel {
	private static final long serialVersionUID = 1L;

	public ChartControl(InstanceContext context, FieldDefinition definition, ChartField field) {
		setName(field.getName());
		if (definition != null) {
			setToolTipText(definition.getLabel());
		}
	}
}
