package unnamed;

import java.util.Map;

/**
 * What a calculation keeps about its model: the model id, version properties and upgrade level,
 * the current scope and the model state.
 */
public interface CalculationState {

	String getModelId();

	void setModelId(String modelId);

	void setProperties(Map<String, String> properties);

	Map<String, String> getModelVersion();

	void setModelVersion(Map<String, String> version);

	int getUpgradeLevel();

	void setUpgradeLevel(int level);

	Item getCurrentScope();

	boolean isInState(ModelState state);
}
