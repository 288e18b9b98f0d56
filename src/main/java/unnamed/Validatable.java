package unnamed;

import java.beans.PropertyChangeListener;
import java.util.List;

/**
 * A validation rule of a form: it validates its values, keeps the resulting status and message,
 * and names the values to show when the status is not OK.
 */
public interface Validatable {

	void validate();

	Status getStatus();

	String getMessage();

	Component2 getErrorValue();

	List<Component2> getDisplayValues();

	int getIndex();

	int getRowIndex();

	void suspend();

	void resume();

	boolean isValid();

	ValidationState getValidationState();

	void setValidationState(ValidationState validationState);

	String getTableName();

	void setTableName(String tableName);

	String getModuleId();

	void setModuleId(String moduleId);

	String getDebugInfo();

	void addChangeListener(PropertyChangeListener listener);

	void removeChangeListener(PropertyChangeListener listener);

	void dispose();
}
