package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One step (chapter) of the assistant, read from the steps file: its id-based index, the step file,
 * title, position, selection and table row (dynamic index), its flags, and the flavour and
 * include steps below it.
 */
public class Assistent {
	private final Assistent parent;
	private final int index;
	private final String filePath;
	private final String title;
	private final int position;
	private boolean selected;
	private final int dynamicIndex;
	private AssistentCollection collection;
	private boolean common;
	private boolean hidden;
	private boolean professional;
	private boolean kantonVersion;
	private boolean stammdata;
	private boolean recalculationPending;
	private final List<Assistent> flavors = new ArrayList<Assistent>();
	private final List<Assistent> includes = new ArrayList<Assistent>();

	public Assistent(Assistent parent, int index, String filePath, String title, int position, boolean selected, int dynamicIndex) {
		this.parent = parent;
		this.index = index;
		this.filePath = filePath;
		this.title = title;
		this.position = position;
		this.selected = selected;
		this.dynamicIndex = dynamicIndex;
	}

	public int getIndex() {
		return index;
	}

	public String getTitle() {
		return title;
	}

	public boolean isSelected() {
		return selected;
	}

	/** The table row the step is about, -1 when none. */
	public int getSubIndex() {
		return dynamicIndex;
	}

	public AssistentCollection getCollection() {
		return collection;
	}

	public void setCollection(AssistentCollection collection) {
		this.collection = collection;
	}

	public void setCommon(boolean common) {
		this.common = common;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	public boolean isVisible() {
		return !hidden;
	}

	public void setProfessional(boolean professional) {
		this.professional = professional;
	}

	public boolean isProfessional() {
		return professional;
	}

	public void setKantonVersion(boolean kantonVersion) {
		this.kantonVersion = kantonVersion;
	}

	public boolean isKantonVersion() {
		return kantonVersion;
	}

	public void setStammdata(boolean stammdata) {
		this.stammdata = stammdata;
	}

	public boolean isStammdata() {
		return stammdata;
	}

	public void addFlavor(Assistent flavor) {
		flavors.add(flavor);
	}

	public void addInclude(Assistent include) {
		includes.add(include);
	}

	/** The flavour steps, then the include steps. */
	List<Assistent> getSubSteps() {
		List<Assistent> result = new ArrayList<Assistent>(flavors);
		result.addAll(includes);
		return result;
	}

	/** The name of the step file without folder and extension; forms are named the same. */
	public String getFormName() {
		if (filePath == null) {
			return "";
		}
		String name = filePath.replace('\\', '/');
		name = name.substring(name.lastIndexOf('/') + 1);
		int dot = name.lastIndexOf('.');
		return dot > 0 ? name.substring(0, dot) : name;
	}

	// ---- as the menus show it

	public boolean hasChildren() {
		return !getSubSteps().isEmpty();
	}

	public int getChildCount() {
		return getSubSteps().size();
	}

	public Assistent getChild(int i) {
		return getSubSteps().get(i);
	}

	/** Steps of one position are grouped in the menu. */
	public int getGroupId() {
		return position;
	}

	/** A step about one table row of its parent is reached through the parent's selection. */
	public boolean isSelectionCommand() {
		return parent != null && dynamicIndex >= 0;
	}

	public Assistent getSelectionCommand() {
		return parent;
	}

	public boolean isDisabledForSelection() {
		return isSelectionCommand() && !parent.isVisible();
	}

	public boolean isEnabled() {
		return isVisible();
	}

	public String getLabel() {
		return title == null ? "" : title;
	}

	public String getName() {
		return getFormName();
	}

	public String getLongDescription() {
		return getLabel();
	}

	/** Steps have no icon of their own. */
	public javax.swing.Icon getIcon() {
		return null;
	}

	// ---- as a form with its sub-forms (FormSyncListener)

	public int getPosition() {
		return position;
	}

	/** The step above this one, null for a chapter. */
	public Assistent getMainForm() {
		return parent;
	}

	/** The place of the step among the sub-steps of its chapter step, -1 for a chapter (a main form). */
	public int getSubFormId() {
		return parent == null ? -1 : parent.getSubSteps().indexOf(this);
	}

	/** 0 for a chapter, one more for each step above. */
	public int getLevel() {
		return parent == null ? 0 : parent.getLevel() + 1;
	}

	public boolean hasSubForms() {
		return hasChildren();
	}

	public int getSubFormCount() {
		return getChildCount();
	}

	public Assistent getSubForm(int i) {
		return getChild(i);
	}

	public void select() {
		selected = true;
	}

	public void deselect() {
		selected = false;
	}

	/** 1 when selected, else 0. */
	public int getSelectionState() {
		return selected ? 1 : 0;
	}

	/** Selects the step with its sub-steps. */
	public void selectSubForms() {
		select();
		for (Assistent sub : getSubSteps()) {
			sub.select();
		}
	}

	/** The sub-steps follow the step's selection; deselecting a step hides them from the menus. */
	public void updateDependentFormStates(boolean recursive) {
		for (Assistent sub : getSubSteps()) {
			sub.setHidden(!selected);
			if (recursive) {
				sub.updateDependentFormStates(true);
			}
		}
	}

	public boolean isRecalculationPending() {
		return recalculationPending;
	}

	public void setRecalculationPending(boolean recalculationPending) {
		this.recalculationPending = recalculationPending;
	}

	/** The main module, which shows the steps and their declaration. */
	public com.beltavia.app.tool.MainActions getFormManager() {
		return collection.getContext().getMainModule();
	}

	/** The recalculation of the declaration's model. */
	public com.beltavia.app.tool.DomainModelRecalculator getCalculator() {
		return new com.beltavia.app.tool.DomainModelRecalculator(getFormManager().getTaxData());
	}

	public StartWindow getFrame() {
		return collection.getContext().getMainFrame();
	}
}
