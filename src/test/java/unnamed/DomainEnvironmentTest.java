package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * Loads the models of src/test/resources/models through the environment, as the program
 * registers and loads them.
 */
class DomainEnvironmentTest {

	@Test
	void importedModelIsMergedIntoTheImportingOne() throws Exception {
		DomainEnvironment environment = new DomainEnvironment();
		environment.registerResource("household", "models/household.xml");
		environment.registerResource("persons", "models/persons.xml");

		DomainModel model = (DomainModel) environment.loadModel(ModelRequestContext.MODEL, "household", true);

		assertEquals("household", model.getId());
		assertInstanceOf(DecimalEntity.class, model.findEntityByPath("/person/wealth"));
		assertInstanceOf(StringEntity.class, model.findEntityByPath("person/name"));
		assertNull(model.findEntityByPath("person/age"));
		assertEquals(Arrays.asList("none", "protestant", "catholic"), model.getEnumeration("religion").getValues());
		// the imported model's version is recorded under its id
		assertEquals("2.1", model.getProperties().get("persons"));
	}

	@Test
	void processorIsCreatedWithTheParametersItTakes() throws Exception {
		DomainEnvironment environment = new DomainEnvironment();
		environment.registerResource("securities", "models/securities.xml");

		DomainModel model = (DomainModel) environment.loadModel(null, "securities", false);

		Processor element = (Processor) ((AbstractStructureType) model.findEntityByPath("/holding")).getChildren().get(2);
		LookupSynchronizer rule = (LookupSynchronizer) element.domainProcessor;
		// a parameter the rule does not take is left out, the others are kept
		assertEquals(1, rule.count(ProcessorArgument.targetId));
		assertEquals(1, rule.count(ProcessorArgument.targetValue));
		// the parts of a list are named after it
		assertEquals(1, rule.getList(ProcessorArgument.source).countOf(ProcessorArgument.sourceValue));
	}
}
