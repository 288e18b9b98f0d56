/*
 * Keeps appendices in two parallel lists, where index i of names and of contents together make one
 * appendix. writeTo stores them as one length-prefixed block, and readFrom reads that block back,
 * replacing what the list held.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The appendices stored with a tax declaration, each a named block of bytes. Written as one
 * length-prefixed block, like the other parts of the declaration.
 */
public class AppendixList {
	private final List<String> names = new ArrayList<String>();
	private final List<byte[]> contents = new ArrayList<byte[]>();

	public AppendixList() {
	}

	/**
	 * Clones each byte array so the copy never shares content with other. A null other gives an
	 * empty list.
	 */
	public AppendixList(AppendixList other) {
		if (other != null) {
			for (int i = 0; i < other.names.size(); i++) {
				names.add(other.names.get(i));
				contents.add(other.contents.get(i).clone());
			}
		}
	}

	public void writeTo(DataOutputStream out) throws IOException {
		// Built in memory first so the block's length can be written ahead of it. Example: one
		// appendix "a" of 3 bytes takes 4+3+4+3 = 14 bytes, written as the int 14 followed by
		// those bytes.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream stream = new DataOutputStream(bytes);
		stream.writeInt(names.size());
		for (int i = 0; i < names.size(); i++) {
			stream.writeUTF(names.get(i));
			stream.writeInt(contents.get(i).length);
			stream.write(contents.get(i));
		}
		stream.close();
		byte[] data = bytes.toByteArray();
		out.writeInt(data.length);
		out.write(data);
		out.flush();
	}

	public void readFrom(DataInputStream in) throws IOException {
		byte[] data = new byte[in.readInt()];
		in.readFully(data);
		DataInputStream stream = new DataInputStream(new ByteArrayInputStream(data));
		names.clear();
		contents.clear();
		int count = stream.readInt();
		for (int i = 0; i < count; i++) {
			names.add(stream.readUTF());
			byte[] content = new byte[stream.readInt()];
			stream.readFully(content);
			contents.add(content);
		}
		stream.close();
	}
}
