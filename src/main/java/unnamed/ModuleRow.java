/*
 * Shows one project module as a single form-layout row: a checkbox titled with the module's class
 * name, then its namespace and its toString text. Default-selected modules start ticked. Template
 * modules, reference modules and modules whose namespace is "VORLAGE" (in any case) are disabled.
 * TestDataGenerator reads isChecked and getModule to decide which modules to fill.
 */
package unnamed;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.util.logging.Logger;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ModuleRow extends JPanel {

	private static final Logger logger = Logger.getLogger(ModuleRow.class
			.getName());

	private ProjectModule module;
	private JCheckBox checkBox;
	private JLabel namespaceLabel;
	private JLabel infoLabel;

	public ModuleRow(ProjectModule module) {
	
		this.module = module;
		// Must run before the setText calls below, which would otherwise hit null fields.
		buildUi();
		
		// initialize gui elements
		checkBox.setText(this.module.getClass().getSimpleName());
		namespaceLabel.setText(this.module.getNamespace());
		infoLabel.setText(this.module.toString());

		if(this.module instanceof DefaultSelectedModule)
		{
		    setChecked(true);
		}

		if (this.module instanceof TemplateModule || this.module instanceof ReferenceModule
				|| this.module.getNamespace().equalsIgnoreCase("VORLAGE") )
		{	
			setEnabled(false);	
		}
		
	}

	public boolean isChecked() {
		return checkBox.isSelected();
	}

	public void setChecked(boolean visible) {
		checkBox.setSelected(visible);
	}

	public void setEnabled(boolean enabled) {

		// Disabling the panel alone leaves its children active, so each child is switched too.
		// TestDataGenerator.selectEnabled reads isEnabled to skip these rows.
		super.setEnabled(enabled);

		checkBox.setEnabled(enabled);
		namespaceLabel.setEnabled(enabled);
		infoLabel.setEnabled(enabled);

	}

	public ProjectModule getModule() {
		return module;
	}

    private void buildUi() {
		
    	checkBox = new JCheckBox();
		 namespaceLabel = new JLabel();
		 infoLabel = new JLabel();

		// build UI
		CellConstraints cc = new CellConstraints();
		// Three columns: the checkbox at 100dlu, the namespace at 60dlu, and the info label at its
		// preferred width.
		setLayout(new FormLayout("100dlu, $lcgap, 60dlu, $ugap, default",
				"default"));

		// ---- checkBox ----
		checkBox.setText("<module>");
		add(checkBox, cc.xy(1, 1));

		// ---- module namespaceLabel ----
		namespaceLabel.setText("<namespace>");
		add(namespaceLabel, cc.xy(3, 1));

		// ---- module infoLabel ----
		infoLabel.setText("<module info>");
		add(infoLabel, cc.xy(5, 1));

	}

}
