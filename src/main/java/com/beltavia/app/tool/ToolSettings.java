package com.beltavia.app.tool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Settings of the tools kept with one tax declaration, as name/value pairs. Written as one
 * length-prefixed block, like the other parts of the declaration.
 */
public class ToolSettings {
	private final Map<String, String> values = new TreeMap<String, String>();

	public ToolSettings() {
	}

	public ToolSettings(ToolSettings other) {
		if (other != null) {
			values.putAll(other.values);
		}
	}

	/** The value kept under the name; null when there is none. */
	public String getValue(String name) {
		return values.get(name);
	}

	/** Keeps the value under the name; null or an empty value removes it. */
	public void setValue(String name, String value) {
		if (value == null || value.isEmpty()) {
			values.remove(name);
		} else {
			values.put(name, value);
		}
	}

	public void writeTo(DataOutputStream out) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream stream = new DataOutputStream(bytes);
		stream.writeInt(values.size());
		for (Map.Entry<String, String> e : values.entrySet()) {
			stream.writeUTF(e.getKey());
			stream.writeUTF(e.getValue());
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
		values.clear();
		int count = stream.readInt();
		for (int i = 0; i < count; i++) {
			values.put(stream.readUTF(), stream.readUTF());
		}
		stream.close();
	}
}
