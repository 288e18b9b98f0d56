/*
 * Checks that Statistics counts prints and that a second instance from Statistics.get() sees the
 * first instance's totals, as after a restart. The preferences entry under the application id is
 * saved and removed first, so the counts start from zero, and it is put back afterwards.
 */
package com.beltavia.app.tool;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.prefs.Preferences;

import org.junit.jupiter.api.Test;

import unnamed.AppContext;
import unnamed.BareDeclaration;
import unnamed.Document2;

/** Prints are counted per declaration and kept in the preferences across a restart. */
class StatisticsTest {

	@Test
	void printsAreCountedAndKeptAcrossARestart() throws Exception {
		WorkbenchHelper.setContext(new ApplicationDescriptor(AppContext.getInstance()));
		Preferences preferences = WorkbenchHelper.getPreferences();
		String key = AppContext.getInstance().getApplicationId();
		// Whatever entry was stored before is kept here; the finally block restores it, or removes
		// the test's own entry when there was none.
		byte[] kept = preferences.getByteArray(key, null);
		preferences.remove(key);
		try {
			Document2 declaration = new BareDeclaration(null);
			Statistics first = Statistics.get();
			first.incrementCounterPrints(declaration);
			first.incrementCounterPrints(declaration);
			// After the file name changes, the print still adds to the same overall total, which
			// makes three prints in all.
			declaration.setFileName("other.tax");
			first.incrementCounterPrints(declaration);

			Statistics restarted = Statistics.get();
			assertEquals(first.getInstallationId(), restarted.getInstallationId());
			assertEquals(3, restarted.getOverallCountPrints());
			// The fresh instance starts its session count at zero, while the overall total of 3
			// survives and appears in the URL part next to the installation id.
			assertEquals(0, restarted.getSessionCountPrints());
			assertEquals("id=" + first.getInstallationId() + "&cp=3&cs=0&scp=0&scs=0", restarted.buildUrlPart());
		} finally {
			if (kept == null) {
				preferences.remove(key);
			} else {
				preferences.putByteArray(key, kept);
			}
		}
	}
}
