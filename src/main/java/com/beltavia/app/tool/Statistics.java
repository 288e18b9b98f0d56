/*
 * Keeps per-document print and submission counters plus an installation id. It persists them with
 * Java serialization, as a byte array in the workbench preferences under the application id. get
 * loads the stored object or builds and stores a new one, and every counter increment stores the
 * whole object again right away. The session counters are transient, so they start empty on each
 * load and count only the current run. buildUrlPart turns the totals into a query-string fragment.
 */
package com.beltavia.app.tool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

import unnamed.Document2;
import unnamed.AppContext;

/**
 * Diese Klasse repräsentiert die zu verwaltenden Statistiken.
 */
public class Statistics implements Serializable
{
	/**
	 * Stored bytes written with another value fail to deserialize with an IOException. get then
	 * starts over with a new object, a new installation id and zero counts.
	 */
	private static final long serialVersionUID = 3L;
	private static final Logger LOGGER =
		Logger.getLogger(Statistics.class.getName());

	private String m_installationId;
	/**
	 * Keyed by document key; each value is the total count across all runs.
	 */
	private Map<String, Integer> m_countPrints;
	private Map<String, Integer> m_countSubmissions;

	// Alle nachfolgenden Felder sind nur / werden nur während der Laufzeit
	// "transient".
	private transient Map<String, Integer> m_sessionCountPrints;
	private transient Map<String, Integer> m_sessionCountSubmissions;

	/**
	 * Erzeugt ein neues Statistiks-Objekt.
	 */
	private Statistics() {
		// Eine eindeutige Installations-ID berechnen.
		InstallationIdGenerator generator = new InstallationIdGenerator();
		// Generated only here, so the id stays fixed for as long as the stored object can be read
		// back.
		m_installationId = generator.toString();
		m_countPrints = new HashMap<String, Integer>();
		m_countSubmissions = new HashMap<String, Integer>();
		initTransientMembers();
		// Stored at once, so the next get finds this object and its id.
		store();
	}

	public String getInstallationId() {
		return m_installationId;
	}

	/**
	 * Erhöht die Zähler für alle Prints für diese Steuererklärung und
	 * speichert die Statistiken.
	 */
	public void incrementCounterPrints(InstanceContext ctx) {
		Document2 td = ctx.getMainModule().getTaxData();
		incrementCounterPrints(td);
	}

	/**
	 * Erhöht die Zähler für alle Prints für diese Steuererklärung und
	 * speichert die Statistiken.
	 */
	public void incrementCounterPrints(Document2 td) {
		String key = td.getDocumentKey();
		int value = 0;
		// A key not seen before starts at 0, so its first increment stores 1; a key at 2 becomes
		// 3.
		if (m_countPrints.containsKey(key)) {
			value = m_countPrints.get(key).intValue();
		}
		value++;
		m_countPrints.put(key, new Integer(value));
		// The session map counts only the prints of this run. For example, a
		// document printed 4 times before and once now records 1 here.
		m_sessionCountPrints.put(key, new Integer(m_sessionCountPrints.containsKey(key) ? m_sessionCountPrints.get(key).intValue() + 1 : 1));
		// Every increment writes the full object to the preferences.
		store();
	}

	/**
	 * Erhöht die Zähler für alle Übermittlungen für diese Steuererklärung und
	 * speichert die Statistiken.
	 */
	public void incrementCounterSubmissions(InstanceContext ctx) {
		// The main module must be set so that the current tax data can supply the document key.
		Document2 td = ctx.getMainModule().getTaxData();
		incrementCounterSubmissions(td);
	}

	/**
	 * Erhöht die Zähler für alle Übermittlungen für diese Steuererklärung und
	 * speichert die Statistiken.
	 */
	public void incrementCounterSubmissions(Document2 td) {
		String key = td.getDocumentKey();
		int value = 0;
		if (m_countSubmissions.containsKey(key)) {
			value = m_countSubmissions.get(key).intValue();
		}
		value++;
		m_countSubmissions.put(key, new Integer(value));
		m_sessionCountSubmissions.put(key, new Integer(m_sessionCountSubmissions.containsKey(key) ? m_sessionCountSubmissions.get(key).intValue() + 1 : 1));
		store();
	}

	/**
	 * Sums over all documents; an empty map gives 0.
	 */
	public int getOverallCountPrints() {
		int result = 0;
		Iterator<Integer> iter = m_countPrints.values().iterator();
		while (iter.hasNext()) {
			Integer value = iter.next();
			result += value.intValue();
		}
		return result;
	}

	public int getOverallCountSubmissions() {
		int result = 0;
		Iterator<Integer> iter = m_countSubmissions.values().iterator();
		while (iter.hasNext()) {
			Integer value = iter.next();
			result += value.intValue();
		}
		return result;
	}

	/**
	 * Counts only increments made since this object was loaded or created.
	 */
	public int getSessionCountPrints() {
		int result = 0;
		Iterator<Integer> iter = m_sessionCountPrints.values().iterator();
		while (iter.hasNext()) {
			Integer value = iter.next();
			result += value.intValue();
		}
		return result;
	}

	public int getSessionCountSubmissions() {
		int result = 0;
		Iterator<Integer> iter = m_sessionCountSubmissions.values().iterator();
		while (iter.hasNext()) {
			Integer value = iter.next();
			result += value.intValue();
		}
		return result;
	}

	/**
	 * Needed after deserialization, because transient fields are not written and come back null.
	 */
	private void initTransientMembers() {
		m_sessionCountPrints = new HashMap<String, Integer>();
		m_sessionCountSubmissions = new HashMap<String, Integer>();
	}

	private byte[] toBytes() throws IOException {
		ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
		ObjectOutputStream objectStream = new ObjectOutputStream(byteStream);
		objectStream.writeObject(this);
		// Closing flushes the object stream's buffer; without it the byte array could be
		// incomplete.
		objectStream.close();
		return byteStream.toByteArray();
	}

	private static Statistics fromBytes(byte[] bytes) throws IOException {
		ByteArrayInputStream byteStream = new ByteArrayInputStream(bytes);
		ObjectInputStream objectStream = new ObjectInputStream(byteStream);
		Statistics result = null;
		try {
			result = (Statistics)objectStream.readObject();
		} catch (ClassNotFoundException exc) {
			LOGGER.log(Level.WARNING, "Failed to restore object.", exc);
		}
		objectStream.close();
		if (result != null) {
			// Restores empty session maps so that increments after a load work.
			result.initTransientMembers();
		}
		return result;
	}

	public void store() {
		Preferences pn = WorkbenchHelper.getPreferences();
		// The preferences key is the application id as decimal text; for example, id 42 is stored
		// under 42.
		String key = String.valueOf(AppContext.getInstance().getApplicationId());
		try {
			byte[] data = toBytes();
			// Preferences.putByteArray takes at most three quarters of
			// Preferences.MAX_VALUE_LENGTH bytes, and the serialized object grows with each new
			// document key.
			pn.putByteArray(key, data);
		} catch (IOException exc) {
			// On failure the counts stay only in memory until the next successful store.
			LOGGER.log(Level.WARNING, "Failed to store.", exc);
		}
	}

	public static Statistics get() {
		Statistics result = null;
		Preferences pn = WorkbenchHelper.getPreferences();
		String key = String.valueOf(AppContext.getInstance().getApplicationId());
		byte[] data = pn.getByteArray(key, null);
		if (data != null) {
			try {
				result = fromBytes(data);
			} catch (IOException exc) {
				LOGGER.log(Level.WARNING, "Failed to restore.", exc);
				// Unreadable data is replaced by a fresh object, which stores itself over the old
				// bytes.
				result = new Statistics();
			}
		} else {
			// On the first run, the constructor creates the id and stores it.
			result = new Statistics();
		}
		return result;
	}

	public String buildUrlPart() {
		StringBuffer result = new StringBuffer();
		// For example, id X with 5 prints, 2 submissions and 1 print this session gives
		// id=X&cp=5&cs=2&scp=1&scs=0.
		result.append("id=" + getInstallationId());
		result.append("&cp=" + getOverallCountPrints());
		result.append("&cs=" + getOverallCountSubmissions());
		result.append("&scp=" + getSessionCountPrints());
		result.append("&scs=" + getSessionCountSubmissions());
		return result.toString();
	}

}
