/*
 * Loads models from /models on the test classpath through the loader, with a host that resolves
 * ids to resource URLs and gives each model a processing environment. One test sets developer mode
 * and expects the load of a model with an error to fail with a report; the other lets only the
 * household resource be found and checks what survives a failed import.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URL;
import java.util.Properties;

import org.junit.jupiter.api.Test;

/**
 * Loads the models under /models through the loader, configured as DomainEnvironment configures
 * them.
 */
class DomainModelLoaderTest {

	/**
	 * Resolves an id to /models/<id>.xml; an unknown id yields a null URL. Each model gets a new
	 * ProcessingEnvironment built with null.
	 */
	private static final DomainContextHost HOST = new DomainContextHost() {

		@Override
		public void setDomainContext(CachedModel model) {
			model.setDomainContext(new ProcessingEnvironment(null));
		}

		@Override
		public URL getResourceUrl(String id) {
			return DomainModelLoaderTest.class.getResource("/models/" + id + ".xml");
		}
	};

	@Test
	void extendedFinalEntityFailsTheLoadInDeveloperMode() throws Exception {
		// These settings are shared by the whole process, so the flag is removed in finally to
		// keep other tests out of developer mode.
		Properties settings = ContextSettings.settings();
		settings.setProperty("config.isDeveloperMode", "true");
		try {
			ModelLoadException e = assertThrows(ModelLoadException.class,
					() -> new DomainModelLoader().loadModel(HOST, null, "taxpayer", true));

			// the report names the merge id of each element in error
			String report = e.getCause().getMessage();
			assertTrue(report.contains("<taxpayer> is invalid"), report);
			// Splitting on the phrase gives one part more than its occurrences, e.g. "a income -->
			// Error b" splits into 2 parts, which counts 1.
			assertEquals(1, report.split("income --> Error").length - 1, report);
		} finally {
			settings.remove("config.isDeveloperMode");
		}
	}

	@Test
	void aModelWhoseImportFailsKeepsItsOwnVersionAndEntities() throws Exception {
		// Delegates to HOST, but returns null for every id other than household, so the persons
		// import resolves to nothing.
		DomainContextHost withoutImports = new DomainContextHost() {

			@Override
			public void setDomainContext(CachedModel model) {
				HOST.setDomainContext(model);
			}

			@Override
			public URL getResourceUrl(String id) {
				return "household".equals(id) ? HOST.getResourceUrl(id) : null;
			}
		};
		// the import of persons is not found: it is logged and left out
		DomainModel model = (DomainModel) new DomainModelLoader().loadModel(withoutImports, null, "household", true);

		// The version recorded is household's own; no entry from the import is checked.
		assertEquals("1.0", model.getProperties().get("household"));
		assertEquals(1, model.getStructure().size());
	}
}
