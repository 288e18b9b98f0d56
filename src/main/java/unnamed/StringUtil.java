/*
 * Holds the context help of one instance: help files read at construction from the "help" folder
 * of the data directory, named groups of shared items, and the current selection set by setItem.
 * Lookups try the named group's map first and then search the files, in the order they were added,
 * for one that has the id. Edits to groups and files set modified, and adding a file sets dirty.
 * save writes every file only while either flag is set, then clears both. dispose empties all of
 * it and drops the context.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import com.beltavia.app.tool.InstanceContext;

/**
 * The context help data store of one instance. It keeps the help files of the session by name,
 * the shared help of groups (one item per id within a group), and the current context: the group
 * (which is also the module name), the help id of the focused field, and its title.
 */
public class StringUtil implements ContextHelpStore {
	private static final Logger LOGGER = Logger.getLogger(StringUtil.class.getName());

	private InstanceContext context;
	private Locale locale;
	private boolean dirty;
	private boolean modified;
	private String group;
	private String title;
	private String currentId;
	private String selectedGroup;
	private HelpItem fieldItem;
	/**
	 * Insertion order decides which file getFileForId returns when several hold the same id.
	 */
	private final Map<String, ContextHelpFile> files = new LinkedHashMap<String, ContextHelpFile>();
	/**
	 * Group names match regardless of case, but the items inside a group are keyed
	 * case-sensitively because addItem gives each group a natural-order TreeMap.
	 */
	private final Map<String, Map<String, HelpItem>> groups = new TreeMap<String, Map<String, HelpItem>>(String.CASE_INSENSITIVE_ORDER);
	/**
	 * Help ids seen in this session, without duplicates, in first-seen order.
	 */
	private final List<String> ids = new ArrayList<String>();

	/** The help files lie in the folder "help" of the data folder; those there are read at the start. */
	private final File folder = new File(AppContext.getInstance().getDataDirectory(), "help");

	public StringUtil(InstanceContext context) {
		this.context = context;
		// listFiles returns null when the folder is missing or cannot be read; the loop then runs
		// over an empty array.
		File[] stored = folder.listFiles((dir, name) -> name.startsWith("help_") && name.endsWith(".xml"));
		for (File path : stored != null ? stored : new File[0]) {
			ContextHelpFile file = new ContextHelpFile(path.getPath());
			try {
				file.read();
				files.put(file.getName(), file);
			} catch (Exception e) {
				LOGGER.log(Level.WARNING, "help file not read: " + path, e);
			}
		}
	}

	@Override
	public InstanceContext getContext() {
		return context;
	}

	@Override
	public void dispose() {
		for (ContextHelpFile file : files.values()) {
			file.clear();
		}
		files.clear();
		groups.clear();
		ids.clear();
		context = null;
	}

	@Override
	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	@Override
	public void setLocale(Locale locale) {
		this.locale = locale;
	}

	@Override
	public void setModified(boolean modified) {
		this.modified = modified;
	}

	/** The field's own help (header and text) stands as current item until one is stored. */
	@Override
	public void setItem(String groupName, String helpId, String header, String text) {
		group = groupName;
		selectedGroup = groupName;
		currentId = helpId;
		title = header;
		// When both header and text are null there is no field item, and getCurrentItem can then
		// return null.
		fieldItem = (header == null && text == null) ? null : new HelpItem(header, text);
		if (helpId != null && !ids.contains(helpId)) {
			ids.add(helpId);
		}
	}

	@Override
	public String getGroup() {
		return group;
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public String getSelectedGroup() {
		return selectedGroup;
	}

	@Override
	public String getModuleName() {
		return group;
	}

	@Override
	public String getCurrentId() {
		return currentId;
	}

	@Override
	public HelpItem getCurrentItem() {
		HelpItem item = getItem(currentId, group);
		// A stored item for the current id in the current group takes precedence over the field's
		// own help.
		return item != null ? item : fieldItem;
	}

	@Override
	public HelpItem getItem(String id, String groupName) {
		if (id == null) {
			return null;
		}
		// With a null group name or an unknown group, the lookup goes straight to the files.
		Map<String, HelpItem> items = groupName == null ? null : groups.get(groupName);
		if (items != null && items.containsKey(id)) {
			return items.get(id);
		}
		ContextHelpFile file = getFileForId(id);
		return file != null ? file.getItem(id) : null;
	}

	@Override
	public String[] getGroupNames() {
		return groups.keySet().toArray(new String[0]);
	}

	@Override
	public void addItem(boolean groupMode, String helpId) {
		if (groupMode) {
			// In group mode the id names a group; an existing group is left untouched and modified
			// keeps its value.
			if (!groups.containsKey(helpId)) {
				groups.put(helpId, new TreeMap<String, HelpItem>());
				modified = true;
			}
		} else if (!ids.contains(helpId)) {
			ids.add(helpId);
		}
	}

	@Override
	public void selectItem(boolean groupMode, String helpId) {
		if (groupMode) {
			selectedGroup = helpId;
			Map<String, HelpItem> items = groups.get(helpId);
			// Selecting a group copies the field's own help into it under the current id, but only
			// when the group lacks that id, so existing entries are never overwritten.
			if (items != null && currentId != null && !items.containsKey(currentId) && fieldItem != null) {
				items.put(currentId, fieldItem);
				modified = true;
			}
		} else {
			currentId = helpId;
		}
	}

	@Override
	public boolean hasItem(String helpId, boolean groupMode) {
		if (groupMode) {
			// Only the selected group is checked, not the group last given to setItem.
			Map<String, HelpItem> items = selectedGroup == null ? null : groups.get(selectedGroup);
			return items != null && items.containsKey(helpId);
		}
		return getFileForId(helpId) != null;
	}

	@Override
	public boolean removeItem(String helpId, boolean groupMode) {
		if (groupMode) {
			Map<String, HelpItem> items = selectedGroup == null ? null : groups.get(selectedGroup);
			if (items != null && items.remove(helpId) != null) {
				modified = true;
				return true;
			}
			return false;
		}
		ContextHelpFile file = getFileForId(helpId);
		if (file != null) {
			file.removeItem(helpId);
			modified = true;
			return true;
		}
		return false;
	}

	@Override
	public String getLabel(String title, String helpId) {
		// For example, title "Income" and id "A12" give "Income (A12)"; a null title appears as
		// "null".
		return title + " (" + helpId + ")";
	}

	@Override
	public ContextHelpFile getFileForId(String helpId) {
		if (helpId == null) {
			return null;
		}
		for (ContextHelpFile file : files.values()) {
			if (file.hasItem(helpId)) {
				return file;
			}
		}
		return null;
	}

	@Override
	public ContextHelpFile getFileByName(String fileName) {
		return files.get(fileName);
	}

	/** The file a new item goes to: one file per group, or per module in group mode. */
	@Override
	public String getDisplayName(String groupName, boolean groupMode) {
		// For example, group "ZH" with a German locale gives help_ZH_de.xml in the help folder;
		// without a locale no language suffix is added.
		String base = groupMode && selectedGroup != null ? selectedGroup : groupName;
		String suffix = locale == null ? "" : "_" + locale.getLanguage();
		return new File(folder, "help_" + base + suffix + ".xml").getPath();
	}

	@Override
	public void addFile(ContextHelpFile file) {
		files.put(file.getName(), file);
		dirty = true;
	}

	/** Writes back every file when something changed since the last save. */
	@Override
	public void save() {
		// Every file is written, not only the changed ones, and both flags are cleared only after
		// the loop completes.
		if (dirty || modified) {
			for (ContextHelpFile file : files.values()) {
				file.save();
			}
			dirty = false;
			modified = false;
		}
	}

	@Override
	public String[] getIds() {
		return ids.toArray(new String[0]);
	}
}
