package com.beltavia.app.tool;

import java.util.Arrays;

/**
 * Byte array helpers.
 */
public final class ByteArrayTools {
	private ByteArrayTools() {
	}

	/** The bytes from index from (inclusive) to index to (exclusive). */
	public static byte[] copyRange(byte[] data, int from, int to) {
		return Arrays.copyOfRange(data, from, to);
	}
}
