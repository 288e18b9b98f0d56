/*
 * Keeps one saved state per bookmark page and a record of the last selected bookmark, and saves
 * both as one binary block. addBookmark captures a bookmark into an OutlineEntry and applyBookmark
 * writes a stored entry's status and dates back onto a bookmark. writeTo first prunes and sorts
 * the list, so the stream holds only sorted, non-default entries. readFrom rebuilds the list and
 * the last selection from such a block.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Logger;

public final class DefaultOutlineModel implements OutlineModel {

	private static final Logger logger = Logger.getLogger(DefaultOutlineModel.class.getName());
	private List<OutlineEntry> bookmarks = new ArrayList<OutlineEntry>();
	private String lastName;
	private int lastIndex;
	private byte lastFlags;

	public DefaultOutlineModel() {
		bookmarks.clear();
		lastName = "";
		lastIndex = -1;
		lastFlags = 0;
	}

	/**
	 * The cast means other must be a DefaultOutlineModel or a ClassCastException is thrown; each
	 * entry is rebuilt with this model as owner, while its Date objects are the same instances.
	 */
	public DefaultOutlineModel(OutlineModel other) {
		this();
		for (int i = 0; i < other.size(); i++) {
			bookmarks.add(new OutlineEntry(this, ((DefaultOutlineModel) other).getEntry(i)));
		}
	}

	@Override
	public void addBookmark(Bookmark bookmark, int flags) {
		OutlineEntry entry = new OutlineEntry(this, bookmark, flags);
		// indexOf relies on OutlineEntry.equals, which compares the title ignoring case, the page,
		// the dynamic index and the subitem flag but not the status or dates, so re-adding a
		// bookmark replaces the old entry in place.
		int idx = bookmarks.indexOf(entry);
		if (idx == -1)
			bookmarks.add(entry);
		else
			bookmarks.set(idx, entry);
	}

	@Override
	public void applyBookmark(Bookmark bookmark, int flags) {
		OutlineEntry entry = null;
		// The new entry serves only as a lookup key built from the same bookmark and flags.
		int idx = bookmarks.indexOf(new OutlineEntry(this, bookmark, flags));
		if (idx != -1) {
			entry = bookmarks.get(idx);
			bookmark.setPageStatus(flags, entry.getStatus(), true);
			bookmark.setDateFrom(entry.getDateFrom());
			bookmark.setDateTo(entry.getDateTo());
		} else {
			// Without a stored entry the page gets status 0x1, the same value that isPrimary
			// treats as default and sortAndPrune drops.
			bookmark.setPageStatus(flags, 0x1, true);
		}
		// The refresh runs in both branches.
		bookmark.refreshPage(flags);
	}

	public static void refreshRoot(Bookmark bookmark) {
		bookmark.refresh();
	}

	protected OutlineEntry getEntry(int idx) {
		return bookmarks.get(idx);
	}

	@Override
	public int size() {
		return bookmarks.size();
	}

	public void sortAndPrune() {
		// entries still in the default status are not kept
		for (int i = bookmarks.size() - 1; i >= 0; --i) {
			if (bookmarks.get(i).isPrimary()) {
				bookmarks.remove(i);
			}
		}
		// Order comes from OutlineEntry.compareTo: title ignoring case, then dynamic index, then
		// page, then entries without subitems first.
		Collections.sort(bookmarks);
	}

	public void writeTo(DataOutputStream out) throws IOException {
		DataOutputStream stream = null;
		ByteArrayOutputStream byteStream = null;
		// Saving changes the model itself, because pruned entries are gone from memory too.
		sortAndPrune();
		byteStream = new ByteArrayOutputStream();
		stream = new DataOutputStream(byteStream);
		stream.writeInt(bookmarks.size());
		for (int i = 0; i < bookmarks.size(); ++i)
			bookmarks.get(i).writeTo(stream);
		stream.writeUTF(lastName);
		stream.writeInt(lastIndex);
		stream.writeByte(lastFlags);
		stream.flush();
		stream.close();
		stream = null;
		// the whole model is written as one length-prefixed block
		byte[] data = byteStream.toByteArray();
		// Block layout: entry count, each entry in its own length-prefixed block, UTF title, int
		// index, flag byte; the outer length lets a reader take exactly these bytes.
		out.writeInt(data.length);
		out.write(data);
		out.flush();
	}

	public void readFrom(DataInputStream in) throws IOException {
		// The whole block is pulled into memory before parsing, so the outer stream ends right
		// after it even if parsing fails.
		byte[] data = new byte[in.readInt()];
		in.readFully(data);
		DataInputStream stream = new DataInputStream(new ByteArrayInputStream(data));
		try {
			// The old entries and last selection are replaced only after the whole block is read.
			List<OutlineEntry> loaded = new ArrayList<OutlineEntry>();
			int count = stream.readInt();
			for (int i = 0; i < count; ++i) {
				OutlineEntry entry = new OutlineEntry(this);
				entry.readFrom(stream);
				loaded.add(entry);
			}
			String name = stream.readUTF();
			int index = stream.readInt();
			byte flags = stream.readByte();
			bookmarks.clear();
			bookmarks.addAll(loaded);
			lastName = name;
			lastIndex = index;
			lastFlags = flags;
		} catch (IOException ex) {
			// On failure the stream is closed and the error rethrown with the list and last
			// selection untouched.
			stream.close();
			throw ex;
		}
		stream.close();
		stream = null;
	}

	@Override
	public void setLast(Bookmark bookmark, int flags) {
		if (bookmark != null) {
			lastName = bookmark.getTitle();
			lastIndex = bookmark.getDynamicIndex();
			// Only the low 8 bits survive the cast, e.g. 0x1FF is stored as (byte) -1.
			lastFlags = (byte) flags;
		} else {
			clearLast();
		}
	}

	@Override
	public void clearLast() {
		lastName = "";
		lastIndex = -1;
		lastFlags = 0;
	}

	@Override
	public String getLastName() {
		return lastName;
	}

	@Override
	public int getLastIndex() {
		return lastIndex;
	}

	@Override
	public byte getLastFlags() {
		return lastFlags;
	}

	@Override
	public boolean hasLast() {
		// This depends only on the name, so after clearLast it is false whatever the index was.
		return StringUtils.hasText(lastName);
	}
}
