package unnamed;

import com.jgoodies.forms.factories.Borders;
import com.beltavia.app.tool.WorkbenchHelper;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;
import javax.swing.border.Border;

/**
 * Base of the program's modal dialogs. The content comes from createContent(), built when the
 * dialog is first shown, framed by createBorder(). The dialog ends through confirm() or cancel();
 * Escape and the window's close control cancel it while it is cancelable and takes input.
 */
public abstract class BaseDialog extends JDialog {

	private boolean cancelled = false;
	private boolean cancelable = true;
	private boolean userInputEnabled = true;
	private boolean built = false;
	private JComponent initialFocus;
	private boolean sizeRestored = true;
	/** The size the dialog had when it was first shown. */
	protected Dimension initialSize;

	public BaseDialog(Frame owner) {
		super(owner, true);
		init();
	}

	public BaseDialog(Dialog owner) {
		super(owner, true);
		init();
	}

	private void init() {
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				requestCancel();
			}

			@Override
			public void windowOpened(WindowEvent e) {
				if (initialFocus != null) {
					initialFocus.requestFocusInWindow();
				}
			}
		});
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
				.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "cancelDialog");
		getRootPane().getActionMap().put("cancelDialog", new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				requestCancel();
			}
		});
	}

	/**
	 * The dialog's content, built once, when the dialog is first shown.
	 */
	protected abstract JComponent createContent();

	/**
	 * The border around the content; null puts none.
	 */
	protected Border createBorder() {
		return Borders.DIALOG_BORDER;
	}

	private void build() {
		JComponent content = createContent();
		Border border = createBorder();
		if (border != null) {
			JPanel framed = new JPanel(new BorderLayout());
			framed.setBorder(border);
			framed.add(content, BorderLayout.CENTER);
			setContentPane(framed);
		} else {
			setContentPane(content);
		}
		pack();
		initialSize = getSize();
		setLocationRelativeTo(getOwner());
		built = true;
	}

	/**
	 * Shows the dialog and returns when it is closed.
	 */
	public void showDialog() {
		if (!built) {
			build();
		}
		cancelled = false;
		setVisible(true);
	}

	/**
	 * Hides and disposes the dialog; may be called from any thread.
	 */
	public void close() {
		if (EventQueue.isDispatchThread()) {
			reset();
			setVisible(false);
			dispose();
		} else {
			EventQueue.invokeLater(new Runnable() {
				public void run() {
					close();
				}
			});
		}
	}

	/**
	 * Told as the dialog closes: a dialog stores here what it keeps for the next time.
	 */
	public void reset() {
	}

	protected void cancelDialog() {
		cancel();
	}

	/** Back to the size the dialog was first shown with, unless it keeps the size the user gave it. */
	protected void resizeDialog() {
		if (sizeRestored && initialSize != null) {
			setSize(initialSize);
		}
	}

	/** Whether resizeDialog brings the dialog back to its first size. */
	protected void setSizeRestored(boolean restored) {
		sizeRestored = restored;
	}

	/** The size the dialog opens with. */
	protected void setDialogSize(Dimension size) {
		setPreferredSize(size);
	}

	/** The size cut down to the limit in each direction. */
	protected Dimension clampSize(Dimension size, Dimension limit) {
		return new Dimension(Math.min(size.width, limit.width), Math.min(size.height, limit.height));
	}

	/** The wanted size, cut down to what the available size leaves. */
	protected Dimension fitSizes(Dimension available, Dimension wanted) {
		return clampSize(wanted, available);
	}

	/**
	 * Closes the dialog as accepted.
	 */
	protected void confirm() {
		cancelled = false;
		close();
	}

	/**
	 * Closes the dialog as cancelled.
	 */
	protected void cancel() {
		cancelled = true;
		close();
	}

	private void requestCancel() {
		if (cancelable && userInputEnabled) {
			cancelDialog();
		}
	}

	public boolean isCancelled() {
		return cancelled;
	}

	/**
	 * A dialog that is not cancelable ignores Escape and its close control.
	 */
	public void setCancelable(boolean cancelable) {
		this.cancelable = cancelable;
	}

	public void setDefaultButton(JButton button) {
		getRootPane().setDefaultButton(button);
	}

	public void setInitialFocus(JComponent component) {
		initialFocus = component;
	}

	/**
	 * Without a header the dialog has no title bar; takes effect when set before it is shown.
	 */
	public void setHeaderShown(boolean shown) {
		if (!isDisplayable()) {
			setUndecorated(!shown);
		}
	}

	/**
	 * While busy (its input held by a glass pane) the dialog cannot be cancelled either.
	 */
	public void setUserInputEnabled(boolean enabled) {
		userInputEnabled = enabled;
	}

	/**
	 * Closes the dialog and ends the program (storing the windows' state).
	 */
	protected void shutdown() {
		close();
		WorkbenchHelper.shutdown();
	}

	/**
	 * A choice's content: the list, scrolled, over the OK button (the default button) and a cancel
	 * button, the two apart from the list by the gap.
	 */
	protected JComponent createChoiceContent(JComponent list, JButton okButton, int gap) {
		JPanel content = new JPanel(new BorderLayout(0, gap));
		content.add(new JScrollPane(list), BorderLayout.CENTER);
		content.add(createButtonBar(okButton), BorderLayout.SOUTH);
		return content;
	}

	/** The OK button (the default button) and a cancel button, at the right. */
	protected JComponent createButtonBar(JButton okButton) {
		JButton cancelButton = new JButton(getButtonText("cancel"));
		cancelButton.addActionListener(e -> cancel());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(okButton);
		buttons.add(cancelButton);
		setDefaultButton(okButton);
		return buttons;
	}

	/**
	 * The text of a standard dialog button ("ok", "continue", "close" ...).
	 */
	protected String getButtonText(String key) {
		return Messages2.getString("Framework", "BaseDialog.button." + key + ".text");
	}
}
