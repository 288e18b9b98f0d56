/*
 * Reads a code list from the classpath as UTF-8 into two parallel lists: index i of codes and
 * index i of names come from the same line. Unsorted mode keeps file order. Sorted mode orders the
 * entries by name through a TreeMap.
 */
package com.beltavia.app.tool;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.BufferedReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A list of codes with their names shipped with the program under lookup/&lt;name&gt;.txt (one
 * "code=name" a line), such as the countries "SYS.Countries".
 */
public class LookupList {

	private static final Logger LOGGER = Logger.getLogger(LookupList.class.getName());

	private final String name;
	private final boolean sorted;
	private final List<String> codes = new ArrayList<String>();
	private final List<String> names = new ArrayList<String>();

	/**
	 * @param sorted whether the entries are ordered by name rather than as listed
	 */
	public LookupList(String name, boolean sorted) {
		this.name = name;
		this.sorted = sorted;
	}

	/**
	 * Clearing first lets load run again. A missing resource is logged and leaves both lists
	 * empty.
	 */
	public void load() {
		codes.clear();
		names.clear();
		Map<String, String> byName = new TreeMap<String, String>();
		try (InputStream in = LookupList.class.getResourceAsStream("/lookup/" + name + ".txt")) {
			if (in == null) {
				LOGGER.warning("no lookup list " + name);
				return;
			}
			BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
			for (String line; (line = reader.readLine()) != null;) {
				int eq = line.indexOf('=');
				// A line is split at its first '='. Lines with no '=', or with an empty code (eq
				// == 0), are skipped, so "CH=a=b" yields the name "a=b".
				if (eq > 0) {
					if (sorted) {
						// Keyed by name, so two lines with the same name keep only the last code.
						// The order is String order, case-sensitive, not locale collation.
						byName.put(line.substring(eq + 1).trim(), line.substring(0, eq).trim());
					} else {
						codes.add(line.substring(0, eq).trim());
						names.add(line.substring(eq + 1).trim());
					}
				}
			}
		} catch (IOException e) {
			LOGGER.log(Level.WARNING, "lookup list " + name + " not read", e);
		}
		// Runs after a read error too, so in sorted mode the lines read before the failure are
		// still kept.
		for (Map.Entry<String, String> entry : byName.entrySet()) {
			codes.add(entry.getValue());
			names.add(entry.getKey());
		}
	}

	/**
	 * Returns the live internal list, so a later load() clears it in the caller's hands.
	 */
	public List<String> getCodes() {
		return codes;
	}

	public List<String> getNames() {
		return names;
	}
}
