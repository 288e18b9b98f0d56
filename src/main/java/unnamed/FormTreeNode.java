package unnamed;

import java.util.Objects;
import java.util.logging.Logger;

import javax.swing.Icon;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

/**
 * A node of the form tree. It stands for a folder, a form, a page of a form, the personal data,
 * the administration or one of the special nodes for adding entries or more forms.
 */
public final class FormTreeNode extends AbstractFormNode {
	private static final Logger logger = Logger.getLogger(FormTreeNode.class.getName());

	/**
	 * Looked up once, when the class is loaded.
	 */
	private static String pageWord = localize("word.page");

	/**
	 * Stays UNDEFINED until setForm gets a non-null bookmark, the page constructor runs, or a
	 * factory method sets it.
	 */
	private NodeKind kind = NodeKind.UNDEFINED;
	private Bookmark form = null;

	/**
	 * Number of the page this node corresponds to, starting at 1.
	 */
	private int pageIndex = -1;

	public FormTreeNode(final AbstractFormNode parent, final Bookmark form) {
		super(parent);
		this.setForm( form );
	}

	/**
	 * This constructor is used for page nodes.
	 *
	 * @param parent    parent node
	 * @param form      form corresponding to the parent node
	 * @param pageIndex number of the page this node corresponds to
	 */
	public FormTreeNode(final AbstractFormNode parent, final Bookmark form, final int pageIndex) {
		super(parent);
		this.form = form;
		this.kind = NodeKind.PAGE;
		this.pageIndex = pageIndex;
	}

	/**
	 * Clears the form reference of this node and of every FormTreeNode below it. The nodes
	 * themselves remain in the tree.
	 */
	public void detach() {
		for( var q = getChildCount() - 1; q >= 0; q-- ) {
			var child = getChildAt( q );
			if( child instanceof FormTreeNode ) {
				((FormTreeNode)child).detach();
			}
		}
		this.form = null;
	}

	public static FormTreeNode createEntry(final AbstractFormNode parent, final Bookmark form) {
		var result = new FormTreeNode( parent, form );
		result.kind = NodeKind.ADD_ENTRY;
		return result;
	}

	public static FormTreeNode createAddMoreForms(final AbstractFormNode parent) {
		// A non-null bookmark lets getLabel and getTitle read the form. The kind set in the
		// constructor is overwritten just below.
		var result = new FormTreeNode( parent, new Bookmark( null, "DUMMY", Integer.MAX_VALUE, false ) );
		result.kind = NodeKind.ADD_MORE_FORMS;
		return result;
	}

	public void setForm(final Bookmark form) {
		if( form != null ) {
			this.form = form;
			kind = form.isFolder() ? NodeKind.FOLDER : NodeKind.FORM;
			// Non-page nodes always get page index 1, so a single-page form and its first page
			// share the same index.
			pageIndex = 1;

			// Form number 0 takes precedence over the admin flag. A personal-data bookmark becomes
			// STAMMDATA even if it is also admin.
			if( this.form.getFormNumber() == 0 ) {
				kind = NodeKind.STAMMDATA;
			} else if( this.form.isAdmin() ) {
				kind = NodeKind.ADMIN;
			}
        }
	}

	public boolean isStammdata() {
		return this.kind == NodeKind.STAMMDATA;
	}

    public boolean isAddEntry() {
        return this.kind == NodeKind.ADD_ENTRY;
    }

	public boolean isAddMoreForms() {
		return this.kind == NodeKind.ADD_MORE_FORMS;
	}

	public Bookmark getForm() {
		return this.form;
	}

	public int getPageIndex() {
		return this.pageIndex;
	}

	@Override
	public String getLabel() {
		if( this.form != null ) {
			if( this.kind == NodeKind.PAGE ) {
				// pageIndex starts at 1 but the bookmark counts pages from 0. For example, page 3
				// asks for name 2 and, without one, shows the localized page word followed by "
				// 3".
				var result = form.getPageName( pageIndex - 1 );
				if( result != null ) {
					return result;
				} else {
					return pageWord + " " + pageIndex;
				}
			} else {
				return form.getName();
			}
		} else {
			return "";
		}
	}

	@Override
	public Icon getIcon(final boolean expanded) {
		Icon result = null;

		// Returns null when icons are switched off. PAGE, ADD_ENTRY and ADD_MORE_FORMS all fall
		// through to the page icon at pageIndex - 1.
		if( AppContext.getInstance().isShowIcons() ) {
			if( this.kind == NodeKind.STAMMDATA ) {
				result = this.form.getStammdataIcon();
			} else if( this.kind == NodeKind.FOLDER ) {
				result = this.form.getFolderIcon();
			} else if( this.kind == NodeKind.FORM ) {
				result = this.form.getFormIcon( true );
			} else if( this.kind == NodeKind.ADMIN ) {
				result = this.form.getAdminIcon();
			} else {
				result = this.form.getPageIcon( this.pageIndex - 1 );
			}
		}

		return result;
	}

	@Override
	public boolean isLeaf() {
		// Special nodes are always leaves and folders never are. Otherwise only pages and
		// single-page forms are leaves, and these get no page children.
		if( this.kind == NodeKind.ADD_ENTRY ) {
			return true;
		}
		if( this.kind == NodeKind.ADD_MORE_FORMS ) {
			return true;
		}
		if( (this.form != null ) && this.form.isFolder() ) {
			return false;
		}
		return (this.kind == NodeKind.PAGE) ||
		       ((this.form != null) && (this.form.getPageCount() == 1));
	}

	@Override
	public void add(final MutableTreeNode newChild) {
		if( (this.form != null) && this.form.allowsNewEntries() && !((FormTreeNode)newChild).isAddEntry() ) {
            // If this node represents a container to which forms can be freely added (by the user),
            // then "add" operations are typically used to add new items to the container; in such cases,
            // we actually want the added node to be placed before the last child (the item "Add new entry" ought to be
            // the last child item).
			var insertionPoint = this.getChildCount() - 1;
            // With no children yet the index is -1, so the first item is appended.
            if( insertionPoint >= 0) {
                super.insert(newChild, insertionPoint);
                return;
            }
		}
		super.add( newChild );
	}

	@Override
	public boolean getAllowsChildren() {
		if( isStammdata() ) {
			// Personal data always allows children.
			return true;
		}
		return !isLeaf();
	}


	public String getTitle() {
		if( this.kind == NodeKind.STAMMDATA ) {
			return localize( "PeronalData" );
		}
		if( this.form != null ) {
			return form.getTitle();
		}
		return "";
	}

	@Override
	public boolean equals(final Object obj) {
		if( this == obj ) {
			return true;
		}
		if( !(obj instanceof FormTreeNode) ) {
			return false;
		}
		var otherFormTreeNode = (FormTreeNode)obj;
		// Any two personal-data nodes are equal, and so are any two add-more-forms nodes. All
		// other nodes compare by form and page index.
		if( this.isStammdata() && !otherFormTreeNode.isStammdata() ) {
			return false;
		}
		if( this.isStammdata() && otherFormTreeNode.isStammdata() ) {
			return true;
		}
		if( this.isAddMoreForms() ) {
			return otherFormTreeNode.isAddMoreForms();
		}
		if( !Objects.equals( this.getForm(), otherFormTreeNode.getForm() ) ) {
			return false;
		}
		if( this.getPageIndex() != otherFormTreeNode.getPageIndex() ) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		if( this.isStammdata() ) {
			return NodeKind.STAMMDATA.hashCode();
		}
		if( this.isAddMoreForms() ) {
			return NodeKind.ADD_MORE_FORMS.hashCode();
		}
		return 31 * Objects.hashCode( this.getForm() ) + this.getPageIndex();
	}

	protected static String localize(final String name) {
		// For example, "word.page" reads key "FormTree.word.page.text" from the "Framework"
		// messages.
		return Messages2.getString( "Framework", "FormTree." + name + ".text" );
	}

	public boolean isFormOrStammdata() {
		return this.kind == NodeKind.FORM || this.kind == NodeKind.STAMMDATA;
	}

	public boolean isPage() {
		return this.kind == NodeKind.PAGE;
	}

	public boolean isAvailable() {
		if( isAddMoreForms() ) {
			return false;
		}
		if( isPage() ) {
			// Converts the 1-based page index to the bookmark's 0-based page numbering.
			return form.isPageAvailable( this.getPageIndex()-1);
		}
		return form.isAvailable();
	}
}
