package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A module of a declaration that shows a list of the model as pages, one page (child) for each
 * element of the list; a list binding over the list makes the pages and binds each in its
 * element's context.
 */
public abstract class PageGroupBase extends DocumentPart implements ListComponent {

	private final List<DocumentPart> children = new ArrayList<DocumentPart>();

	protected PageGroupBase(PageContext context, byte typeCode) {
		super(context.getDocument(), typeCode);
	}

	/** Makes the page of one more element. */
	public abstract DocumentPart createChild();

	/** Called before the pages are made anew for the elements of the list. */
	public abstract void onInit();

	public DocumentPart getChildAt(int index) {
		return children.get(index);
	}

	public int getChildCount() {
		return children.size();
	}

	/** Makes the pages anew, one for each of the count elements. */
	public void setChildCount(int count) {
		onInit();
		children.clear();
		for (int i = 0; i < count; i++) {
			children.add(createChild());
		}
	}

	@Override
	public void setEditable(boolean editable) {
		for (DocumentPart child : children) {
			child.setEditable(editable);
		}
	}

	/** The key of the list: the group's code. */
	@Override
	public String getKey() {
		return getCode();
	}
}
