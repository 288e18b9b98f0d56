package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Entry of the Forms menu: opens a form, or one page of it (pages count from 1; 0 is the form).
 */
class FormsMenuAction extends AbstractAction {
	private Bookmark form;
	private final int page;

	FormsMenuAction(Bookmark form) {
		this(form, 0);
	}

	FormsMenuAction(Bookmark form, int page) {
		super(page > 0 ? form.getTitle() + " " + page : form.getTitle());
		this.form = form;
		this.page = page;
		putValue(SMALL_ICON, getMenuIcon());
	}

	/** The icon that tells the state of the form (empty or filled in) or of its page. */
	Icon getMenuIcon() {
		if (form == null) {
			return null;
		}
		return page > 0 ? form.getPageIcon(page - 1) : form.getFormIcon(!form.isFolder());
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (form != null && form.getFormList() instanceof FormList) {
			((FormList) form.getFormList()).getContext().getNavigator().navigateToForm(form, Math.max(page - 1, 0));
		}
	}

	void clear() {
		form = null;
	}
}
