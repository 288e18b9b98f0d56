package unnamed;

import java.awt.event.ActionListener;

import javax.swing.JComponent;

import com.beltavia.app.tool.ContextAware;

/**
 * The context help editor of one instance: shows and edits the help of the focused field.
 */
public interface ContextHelpView extends ContextAware, ActionListener {

	public JComponent getComponent();

	public void show();

	public boolean isShowing();

	public void refresh();

	public void setHelpContent(FieldValue content);

	public String getHelpText();
}
