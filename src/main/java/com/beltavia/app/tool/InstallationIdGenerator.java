package com.beltavia.app.tool;

import java.util.UUID;

/**
 * Generates an installation id: a random UUID, different for every generator.
 */
public class InstallationIdGenerator {
	private final String id = UUID.randomUUID().toString();

	@Override
	public String toString() {
		return id;
	}
}
