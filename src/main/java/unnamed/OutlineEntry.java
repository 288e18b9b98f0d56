/*
 * Captures one page state of a bookmark: title, page (the flags value it was taken with), dynamic
 * index, status, subitem flag and a date range. equals, hashCode and compareTo all use the title
 * ignoring case, the page, the dynamic index and the subitem flag. Status and dates are payload
 * only. writeTo and readFrom store the fields in a length-prefixed block, dates as milliseconds
 * with 0 for none.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Date;

class OutlineEntry implements Comparable {

	private String title;
	private int page;
	private int dynIdx;
	private int status;
	private boolean hasSubitems;
	private Date dateFrom;
	private Date dateTo;
	/**
	 * The model that created this entry.
	 */
	final DefaultOutlineModel owner;

	protected OutlineEntry(DefaultOutlineModel owner) {
		this.owner = owner;
		title = "";
		page = -1;
		dynIdx = -1;
		// 0x1 is the default status that isPrimary reports and that DefaultOutlineModel prunes
		// before saving.
		status = 0x1;
		hasSubitems = false;
	}

	protected OutlineEntry(DefaultOutlineModel owner, OutlineEntry entry) {
		this.owner = owner;
		title = "";
		page = -1;
		dynIdx = -1;
		status = 0x1;
		hasSubitems = false;
		// The defaults just set are overwritten by the source entry's values; the Date objects are
		// shared, not cloned.
		title = entry.getTitle();
		page = entry.getPage();
		dynIdx = entry.getDynIdx();
		status = entry.getStatus();
		hasSubitems = entry.hasSubitemsFlag();
		dateFrom = entry.getDateFrom();
		dateTo = entry.getDateTo();
	}

	protected OutlineEntry(DefaultOutlineModel owner, Bookmark bookmark, int flags) {
		this.owner = owner;
		title = "";
		this.page = -1;
		dynIdx = -1;
		status = 0x1;
		hasSubitems = false;
		title = bookmark.getTitle();
		// The flags argument is stored as the page, so one bookmark under different flags yields
		// separate entries.
		page = flags;
		// The dynamic index is kept only when the bookmark has a dynamic source; otherwise it
		// stays -1.
		if (bookmark.getDynamicSource() != null)
			dynIdx = bookmark.getDynamicIndex();
		else
			dynIdx = -1;
		status = bookmark.getPageStatus(flags);
		hasSubitems = bookmark.getSubitemCount() > 0;
		// A null date leaves the field as it is, null for a new entry.
		if (bookmark.getDateFrom() != null)
			dateFrom = bookmark.getDateFrom();
		if (bookmark.getDateTo() != null)
			dateTo = bookmark.getDateTo();
	}

	public String getTitle() {
		return title;
	}

	public int getPage() {
		return page;
	}

	public int getDynIdx() {
		return dynIdx;
	}

	public int getStatus() {
		return status;
	}

	public boolean hasSubitemsFlag() {
		return hasSubitems;
	}

	public boolean isPrimary() {
		return status == 1;
	}

	public Date getDateFrom() {
		return dateFrom;
	}

	public Date getDateTo() {
		return dateTo;
	}

	@Override
	public boolean equals(Object object) {
		if (this == object)
			return true;
		if (!(object instanceof OutlineEntry))
			return false;
		OutlineEntry ent = (OutlineEntry) object;
		if (getTitle().compareToIgnoreCase(ent.getTitle()) != 0)
			return false;
		if (getPage() != ent.getPage())
			return false;
		if (getDynIdx() != ent.getDynIdx())
			return false;
		if (hasSubitemsFlag() != ent.hasSubitemsFlag())
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		// Consistent with equals: the title hash ignores case, and the rest hashes a string of
		// page, dynamic index and flag, e.g. page 3, index -1, subitems present gives "3-11".
		return 31 * titleHash(getTitle()) + ("" + getPage() + getDynIdx() + (hasSubitemsFlag() ? "1" : "0")).hashCode();
	}

	private static int titleHash(String s) {
		int h = 0;
		for (int i = 0; i < s.length(); i++)
			h = 31 * h + Character.toLowerCase(Character.toUpperCase(s.charAt(i)));
		return h;
	}

	protected void writeTo(DataOutputStream out) throws IOException {
		DataOutputStream stream = null;
		ByteArrayOutputStream byteStream = null;
		byteStream = new ByteArrayOutputStream();
		stream = new DataOutputStream(byteStream);
		stream.writeUTF(title);
		stream.writeInt(page);
		stream.writeInt(dynIdx);
		stream.writeInt(status);
		stream.writeBoolean(hasSubitems);
		// A missing date is written as 0 and read back as null, so a date exactly at the epoch
		// also reads back as null.
		stream.writeLong(dateFrom != null ? dateFrom.getTime() : 0L);
		stream.writeLong(dateTo != null ? dateTo.getTime() : 0L);
		stream.flush();
		stream.close();
		stream = null;
		byte[] data = byteStream.toByteArray();
		// Each entry carries its own length so DefaultOutlineModel.readFrom can take exactly its
		// bytes.
		out.writeInt(data.length);
		out.write(data);
		out.flush();
	}

	protected void readFrom(DataInputStream in) throws IOException {
		byte[] data = new byte[in.readInt()];
		in.readFully(data);
		DataInputStream stream = new DataInputStream(new ByteArrayInputStream(data));
		// The block was already read in full, so the outer stream stays aligned at the next entry
		// even if parsing stops early. An IOException here is caught, and fields read up to then
		// keep their new values.
		try {
			title = stream.readUTF();
			page = stream.readInt();
			dynIdx = stream.readInt();
			status = stream.readInt();
			hasSubitems = stream.readBoolean();
			long time = stream.readLong();
			// A zero time leaves the field unchanged rather than setting it to null.
			if (time != 0L)
				dateFrom = new Date(time);
			time = stream.readLong();
			if (time != 0L)
				dateTo = new Date(time);
		} catch (IOException ex) {

		}
		stream.close();
		stream = null;
	}

	@Override
	public String toString() {
		return "id: " + getTitle() +
				"; page: " + getPage() +
				"; dynIdx: " + getDynIdx() +
				"; status: " + getStatus() +
				"; hasSubitems: " + hasSubitemsFlag();
	}

	@Override
	public int compareTo(Object object) {
		if (object == null || !(object instanceof OutlineEntry)) {
			return -1;
		}
		OutlineEntry obj = (OutlineEntry) object;
		if (getTitle().equalsIgnoreCase(obj.getTitle())) {
			// With equal titles but different dynamic indexes, the page is never compared; e.g.
			// index 1 page 9 sorts before index 2 page 0.
			if (getDynIdx() == obj.getDynIdx()) {
				if (getPage() < obj.getPage())
					return -1;
				else if (getPage() > obj.getPage())
					return 1;
				if (hasSubitemsFlag() == false && obj.hasSubitemsFlag())
					return -1;
				else if (hasSubitemsFlag() && obj.hasSubitemsFlag() == false)
					return 1;

			} else {
				if (getDynIdx() < obj.getDynIdx())
					return -1;
				else if (getDynIdx() > obj.getDynIdx())
					return 1;
			}
		} else {
			if (getTitle().compareToIgnoreCase(obj.getTitle()) < 0)
				return -1;
			else if (getTitle().compareToIgnoreCase(obj.getTitle()) > 0)
				return 1;
		}
		return 0;
	}
}
