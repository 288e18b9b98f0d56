/*
 * Pairs one bookmark with a changeable selected flag, forming one row of the duplex print table.
 */
package unnamed;

class DuplexRow {
	
	private boolean selected;
	private Bookmark form;

	public DuplexRow(Bookmark bookmark, boolean selected) {
		this.form = bookmark;
		this.selected = selected;
	}

	public Bookmark getForm() {
		return form;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	
}
