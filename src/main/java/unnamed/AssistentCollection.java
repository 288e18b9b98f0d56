package unnamed;

import java.util.ArrayList;
import java.util.List;

import com.beltavia.app.tool.InstanceContext;
import com.beltavia.app.tool.MainActions;

/**
 * The steps of the assistant of one instance, in the order of the steps file.
 */
public class AssistentCollection {
	private final InstanceContext context;
	private final List<Assistent> steps = new ArrayList<Assistent>();
	private boolean complete;

	public AssistentCollection(InstanceContext context) {
		this.context = context;
	}

	public void add(Assistent step) {
		steps.add(step);
	}

	/** Marks the list as fully read. */
	public void complete() {
		complete = true;
	}

	public int getCount() {
		return steps.size();
	}

	public Assistent getAssistent(int i) {
		return steps.get(i);
	}

	/**
	 * The first step, searched depth-first, whose form is the form of the field and whose table
	 * row is the given one; a step without a row, or an index of -1, matches any row.
	 */
	public Assistent findAssistent(FormField field, int index) {
		String formName = FormField.getFormName(field.getName());
		return find(steps, formName, index);
	}

	private static Assistent find(List<Assistent> list, String formName, int index) {
		for (Assistent step : list) {
			if (step.getFormName().equalsIgnoreCase(formName)
				&& (index == -1 || step.getSubIndex() == -1 || step.getSubIndex() == index)) {
				return step;
			}
			Assistent sub = find(step.getSubSteps(), formName, index);
			if (sub != null) {
				return sub;
			}
		}
		return null;
	}

	/**
	 * Makes the step the current step of the main module and opens its form at the control (at
	 * the row dynamicIndex of a table, -1 for none).
	 */
	public void showAssistent(Assistent step, String controlName, int dynamicIndex) {
		MainActions main = context.getMainModule();
		main.setAssistentStep(step);
		Bookmark form = main.getFormListItem(step.getFormName(), step.getSubIndex());
		if (form != null) {
			main.getFormList().selectWithDetails(form, 0, controlName, dynamicIndex);
		}
	}

	public InstanceContext getContext() {
		return context;
	}

	/** Runs a step: the main module shows it in assistant mode. */
	public void execute(Assistent step) {
		context.getMainModule().setWorkingMode(com.beltavia.app.tool.MainFrame.MODE_ASSISTANT);
		context.getMainModule().updateAssistentStatus(step);
	}
}
