/*
 * Kinds of form tree node; FormTreeNode picks labels, icons and leaf status by it.
 */
package unnamed;

enum NodeKind {
	UNDEFINED,
	FOLDER,
	FORM,
	PAGE,
	STAMMDATA,
	ADMIN,
	ADD_ENTRY,
	ADD_MORE_FORMS
}
