package unnamed;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import javax.swing.JComponent;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * The layout shift of one variant of a page: how far (in millimetres) the printout moves right
 * and down. The values go into the variant's position, which the print settings save.
 */
public class VariantModel {

	private final PrefsPosition position;

	public VariantModel(PrefsPosition position) {
		this.position = position;
	}

	/** Two boxes, for the shift to the right and the shift down. */
	public JComponent createPanel() {
		final JSpinner right = new JSpinner(new SpinnerNumberModel(position.getOffsetX(), -50.0, 50.0, 0.5));
		final JSpinner down = new JSpinner(new SpinnerNumberModel(position.getOffsetY(), -50.0, 50.0, 0.5));
		right.addChangeListener(e -> position.setOffsetX(((Number) right.getValue()).floatValue()));
		down.addChangeListener(e -> position.setOffsetY(((Number) down.getValue()).floatValue()));

		PanelBuilder builder = new PanelBuilder(new FormLayout("right:pref, 4dlu, 50dlu, 2dlu, pref", "pref, 3dlu, pref"));
		CellConstraints cc = new CellConstraints();
		builder.addLabel("X", cc.xy(1, 1));
		builder.add(right, cc.xy(3, 1));
		builder.addLabel("mm", cc.xy(5, 1));
		builder.addLabel("Y", cc.xy(1, 3));
		builder.add(down, cc.xy(3, 3));
		builder.addLabel("mm", cc.xy(5, 3));
		builder.getPanel().setOpaque(false);
		return builder.getPanel();
	}
}
