package unnamed;

import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.data.IAddressable;
import com.beltavia.tax.data.IModuleData;
import com.beltavia.tax.data.IVGemeinde;
import com.beltavia.tax.data.IWGemeinde;
import com.beltavia.tax.data.VGemeindeComparator;
import com.beltavia.tax.data.WGemeindeComparator;
import com.beltavia.tax.data.WGemeindeComparator.ResidentalCommunityField;

import java.beans.PropertyChangeEvent;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Fills a municipality combo box depending on the selected tax module and keeps the related fields in sync.
 * Can be used for Forms as well as for Tables.
 * <p></p>Municipality Names within the Combobox are retrieved via the {@link TaxRatesFactory}.
 */
public class MunicipalityListHandler extends ComboBoxHandler {
    private final static Logger logger = Logger.getLogger(MunicipalityListHandler.class.getName());
    /**
     * Shared by all instances. The JVM may clear the soft reference under memory pressure; the
     * full list is then rebuilt on the next call that needs it.
     */
    private static SoftReference<List<? extends IAddressable>> cachedAddressables = new SoftReference<List<? extends IAddressable>>(null);
    /**
     * Same as the cache above, holding the {@link MunicipalityType#WGemeinden} list.
     */
    private static SoftReference<List<? extends IAddressable>> cachedWGemeinden = new SoftReference<List<? extends IAddressable>>(null);
    private final DocumentPart formBuilder;
    private final FieldDefinition moduleField;
    private final FieldDefinition nameField;
    private final FieldDefinition zipField;
    private final FieldDefinition cantonField;
    private ComboBoxField moduleCombo;
    private ComboBoxField nameCombo;
    private ComboBoxField zipCombo;
    private ComboBoxField idCombo;
    private final ElementSettings dataModel;
    private final int moduleColumn;
    private final int nameColumn;
    private final int zipColumn;
    private final MunicipalityType listType;
    private final boolean nullable;
    /**
     * Stays true until the end of the constructor; while it is set, updateItems does not clear the
     * name combo.
     */
    private boolean initializing = true;
    private String selectedValue;
    /**
     * Greater than zero while an event is being handled. setValue and clear calls made by this
     * handler fire further events, and this counter makes those nested events be ignored.
     */
    private int eventDepth = 0;
    private SortOrder sortOrder;
    private Map<String,String> selectionMap;

    /**
     * Constructor for Forms, listing {@link MunicipalityType#VGemeinden}.
     *
     * @param formBuilder a {@link DocumentPart}
     * @param moduleField a {@link FieldDefinition} object representing the field that contains
     * the Tax Module's name
     * @param nameField a {@link FieldDefinition} object representing the field that contains the
     * Municipality name
     */
    public MunicipalityListHandler(DocumentPart formBuilder, FieldDefinition moduleField, FieldDefinition nameField) {
        this(formBuilder, moduleField, nameField, null, MunicipalityType.VGemeinden, false, SortOrder.ORT_PLZ);
    }

    /**
     * Constructor for Forms, listing municipalities of the given type.
     *
     * @param formBuilder a {@link DocumentPart}
     * @param moduleField a {@link FieldDefinition} object representing the field that contains
     * the Tax Module's name
     * @param nameField a {@link FieldDefinition} object representing the field that contains the
     * Municipality name
     * @param listType one of the {@link MunicipalityType} values
     */
    public MunicipalityListHandler(DocumentPart formBuilder, FieldDefinition moduleField, FieldDefinition nameField, MunicipalityType listType) {
        this(formBuilder, moduleField, nameField, null, listType, false, SortOrder.ORT_PLZ);
    }

    /**
     * Constructor with a combobox for Municipality Names, an optional field for the BFS number and an optional
     * Municipality Id field.
     *
     * @param formBuilder a {@link DocumentPart}
     * @param moduleField this is the source (of changes).
     * @param nameField this is the list to fill
     * @param plzField if given, it's filled with the BFS number of the selected municipality.
     * @param listType one of the {@link MunicipalityType} values
     * @param nullable If <code>true</code> and no module is selected, all municipalities of all modules are listed.
     * @param sortOrder either {@link SortOrder#ORT_PLZ} or {@link SortOrder#PLZ_ORT}
     */
    public MunicipalityListHandler(DocumentPart formBuilder, FieldDefinition moduleField, FieldDefinition nameField, FieldDefinition plzField, MunicipalityType listType, boolean nullable, SortOrder sortOrder) {
        this.sortOrder = sortOrder;
        this.formBuilder = formBuilder;
        this.moduleField = moduleField;
        this.nameField = nameField;
        this.zipField = plzField;
        this.cantonField = createCantonField();
        this.moduleCombo = this.formBuilder.getComboBox(moduleField);
        this.nameCombo = this.formBuilder.getComboBox(nameField);

        this.warnIfEditable();

        if (this.zipField != null)
            this.zipCombo = this.formBuilder.getComboBox(this.zipField);

        if (this.cantonField != null)
            this.idCombo = this.formBuilder.getComboBox(this.cantonField);

        // Form mode: with no data model and all columns at -1, propertyChange takes the
        // DocumentPart branch.
        this.zipColumn = -1;
        this.moduleColumn = -1;
        this.nameColumn = -1;
        this.dataModel = null;
        this.listType = listType;
        this.nullable = nullable;
        // Recording the current module first makes updateItems keep an existing name during the
        // initial load.
        this.selectedValue = this.moduleCombo.getValue();

        // The initial fill runs before listeners are added, so it cannot trigger propertyChange.
        reloadList();
        this.initializing = false;

        // register listeners only after the initial reload
        this.moduleCombo.addListener(this);
        this.nameCombo.addListener(this);
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if (dataModel != null) {
            // Table mode hands events to the superclass.
            super.propertyChange(evt);

        } else if (eventDepth == 0) {
            try {
                eventDepth++;
                // Reached when used with DocumentPart:
                if (evt.getSource() == moduleCombo)
                    reloadList();
                else if (evt.getSource() == nameCombo)
                    selectFromName();
                else if (evt.getSource() == idCombo) {
                    // The id fills the name only when a module is chosen and the name is still
                    // empty, so a name already entered is never overwritten.
                    if (moduleCombo != null && nameCombo != null && StringUtils.isNotEmpty(moduleCombo.getValue()) && StringUtils.isEmpty(nameCombo.getValue())) {
                        String id = idCombo.getValue();
                        if (StringUtils.isNotEmpty(id))
                            fillNameFromId(id, nameCombo);
                    }
                }
            } finally {
                eventDepth--;
            }
        }
    }

    /**
     * Finds and returns the {@link IModuleData} according to the current selection of module.
     *
     * @return the module data, or null if no "current" data can be found.
     */
    protected IModuleData currentModuleData() {
        String name = this.moduleCombo.getValue();

        Module module = null;
        try {
            // A null value throws a NullPointerException and an unknown name throws an
            // IllegalArgumentException. Both are swallowed and give null.
            module = Module.valueOf(name.toUpperCase());
        } catch (Exception e) {
        }

        return module == null ? null : this.moduleDataFor(module);
    }

    /**
     * Returns the <i>name</i> of the currently selected module, <b>uppercase</b>.
     *
     * @return the name of the "current" module, or <code>null</code> if none is selected.
     */
    protected String currentModuleName() {
        String name = this.moduleCombo.getValue();

        if (!StringUtils.isEmpty(name))
            return name.toUpperCase();
        else
            return null;
    }

    /**
     * Finds and returns the {@link IModuleData} according to the given {@link Module} for the current year.
     *
     * @param module a {@link Module}
     * @return the module data
     */
    protected IModuleData moduleDataFor(Module module) {
        return TaxRatesFactory.getModuleData(module.name(), AppContext.getInstance().getYear());
    }

    private List<IVGemeinde> visibleVGemeinden(IModuleData data) {
        List<IVGemeinde> vGemeinden = data.getVGemeinden().getVGemeinden();

        /*
         * For module VD, drop those with a BFS number of 8000 or above if only domestic ones are wanted.
         */
        if (data.getModule() == Module.VD && this.isDomesticOnly()) {
            // Iterating over a copy lets entries be removed from the list without a
            // ConcurrentModificationException.
            for (IVGemeinde gemeinde : new ArrayList<IVGemeinde>(vGemeinden)) {
                // For example, BFS number 8001 is dropped and 7999 is kept.
                if (gemeinde.getBFSNumber() >= 8000)
                    vGemeinden.remove(gemeinde);
            }
        }
        
        return vGemeinden;
    }

    private List<? extends IAddressable> addressablesFor(IModuleData data) {
        // Stays empty when no module data is found and either nullable is false or a module name
        // is set that matches no Module.
        List<? extends IAddressable> list = Collections.emptyList();

        try {
            if (data != null) {
                /*
                 * A module is selected - in this case add only the addressables of this one - whether or not
                 * this would be empty
                 */
                if (listType == MunicipalityType.WGemeinden) {
                    List<IWGemeinde> wGemeinden = data.getWGemeinden().getWGemeinden();
                    // Sorts the module's own list in place.
                    Collections.sort(wGemeinden, new WGemeindeComparator(ResidentalCommunityField.NameAndZip));
                    list = wGemeinden;
                } else {
                    List<IVGemeinde> vGemeinden = this.visibleVGemeinden(data);
                    Collections.sort(vGemeinden, new VGemeindeComparator(VGemeindeComparator.Field.NameZip));
                    list = vGemeinden;
                }
            } else if (this.nullable && this.currentModuleName() == null) {
                // nothing selected yet - fill the list with every municipality of every module
                list = listType == MunicipalityType.WGemeinden ? cachedWGemeinden.get() : cachedAddressables.get();
                // Null when the cache was never filled or has been cleared.
                if (list == null) {
                    if (listType == MunicipalityType.WGemeinden) {
                        List<IWGemeinde> list2 = new ArrayList<IWGemeinde>();
                        // The cache is published before it is filled, so the same list object is
                        // both cached and returned.
                        cachedWGemeinden = new SoftReference<List<? extends IAddressable>>(list2);

                        list = list2;
                        for (Module module : Module.values()) {
                            list2.addAll(this.moduleDataFor(module).getWGemeinden().getWGemeinden());
                            Collections.sort(list2, new WGemeindeComparator(ResidentalCommunityField.NameAndZip));
                        }
                    } else {
                        List<IVGemeinde> list2 = new ArrayList<IVGemeinde>();
                        cachedAddressables = new SoftReference<List<? extends IAddressable>>(list2);

                        list = list2;
                        for (Module module : Module.values()) {
                            list2.addAll(this.visibleVGemeinden(this.moduleDataFor(module)));
                            Collections.sort(list2, new VGemeindeComparator(VGemeindeComparator.Field.NameZip));
                        }
                    }
                }
            }
            /*
             * Otherwise, the list stays empty.
             */
        } catch (Throwable t) {
            // Any failure is logged and the list built so far, or the empty list, is returned.
            logger.log(Level.WARNING, "Unexpected", t);
        }
        return list;
    }

    private void reloadList() {
        String value = this.moduleCombo.getValue();
        try {
            List<? extends IAddressable> list = this.addressablesFor(this.currentModuleData());
            int size = list.size();

            int offset = 0;
            // With an empty entry, slot 0 stays null so the items line up after the combo's empty
            // row. For example, 3 municipalities give arrays of length 4 filled at 1 to 3. An
            // empty list gets no extra slot.
            if (size > 0 && this.nameCombo.hasEmptyEntry()) {
                size++;
                offset++;
            }

            String[] zips = new String[size];
            String[] names = new String[size];
            IAddressable[] addressables = new IAddressable[size];
            int index = offset;
            for (int j = 0; j < list.size(); j++) {
                IAddressable addressable = list.get(j);
                zips[index] = addressable.getPlz();
                names[index] = addressable.getName();
                addressables[index] = addressable;
                index++;
            }

            this.updateItems(value, zips, names, addressables);

            // Stored after the update, so the next reload can tell whether the module changed.
            this.selectedValue = value;
        } catch (Throwable t) {
            logger.log(Level.WARNING, "unexpected", t);
            // On failure the combo is left without items.
            this.updateItems(value, new String[0], new String[0], new IAddressable[0]);
        }
    }

    @Override
    protected void onRowChanged(int row, int column) {
        if (eventDepth == 0) {
            try {
                eventDepth++;

                // Each row keeps its own last module in selectionMap, keyed by row id.
                this.selectedValue = this.selectionMap.get(this.dataModel.getRow(row).getId());

                if (column == this.moduleColumn) {
                    // The row's fields become the current combos, so the methods called below act
                    // on this row.
                    this.moduleCombo = this.dataModel.getField(row, this.moduleField);
                    this.nameCombo = this.dataModel.getField(row, this.nameField);

                    this.warnIfEditable();

                    if (this.zipField != null)
                        this.zipCombo = this.dataModel.getField(row, this.zipField);

                    if (this.cantonField != null)
                        this.idCombo = this.dataModel.getField(row, this.cantonField);

                    reloadList();
                    // Remembers the module this row's list was loaded for.
                    this.selectionMap.put(this.dataModel.getRow(row).getId(), this.selectedValue);
                } else if (column == this.nameColumn) {
                    this.moduleCombo = this.dataModel.getField(row, this.moduleField);
                    this.nameCombo = this.dataModel.getField(row, this.nameField);

                    this.warnIfEditable();

                    if (this.zipField != null)
                        this.zipCombo = this.dataModel.getField(row, this.zipField);

                    selectFromName();
                } else
                    if ((column == this.zipColumn) && this.cantonField != null) {
                        // A change in the zip column fills an empty name from the id field when a
                        // module is set.
                        ComboBoxField moduleValue = this.dataModel.getField(row, this.moduleField);
                        ComboBoxField nameValue = this.dataModel.getField(row, this.nameField);
                        ComboBoxField idValue = this.dataModel.getField(row, this.cantonField);

                        if (moduleValue != null && nameValue != null && StringUtils.isNotEmpty(moduleValue.getValue()) && StringUtils.isEmpty(nameValue.getValue())) {
                            String id = idValue.getValue();
                            if (StringUtils.isNotEmpty(id))
                                fillNameFromId(id, nameValue);
                        }
                    }
            } finally {
                eventDepth--;
            }
        }
    }

    /**
     * Fills the name from the municipality ID, which is parsed as an integer.
     *
     * @param id the municipality ID
     * @param nameValue the field receiving the name
     */
    private void fillNameFromId(String id, ComboBoxField nameValue) {
        int idInt;
        try {
            // A non-numeric id such as "12a" is logged and nothing is filled.
            idInt = Integer.valueOf(id);
        } catch (NumberFormatException e) {
            logger.log(Level.WARNING, "unexpected", e);
            return;
        }

        IModuleData moduleData = this.currentModuleData();
        if (moduleData != null) {
            if (listType == MunicipalityType.WGemeinden)
                nameValue.setValue(moduleData.getWGemeinden().getWGemeinde(idInt).getName());
            else
                if (listType == MunicipalityType.VGemeinden)
                    nameValue.setValue(moduleData.getVGemeinden().getVGemeinde(idInt).getName());
        }
    }

    /**
     * @return a new {@link FieldDefinition} for the "municipality id" display, or <code>null</code> if the display
     * shouldn't exist.
     */
    protected FieldDefinition createCantonField() {
        // Returning null means no id combo is used.
        return null;
    }

    /**
     * If <code>true</code>, municipalities of {@link Module#VD} with a BFS number of 8000 or above are left out.
     *
     * @return whether only domestic municipalities are listed
     */
    public boolean isDomesticOnly() {
        // Returns true by default, so VD municipalities with BFS 8000 or above are hidden.
        return true;
    }

    protected boolean isEditableAllowed() {
        return false;
    }

    protected void updateItems(String value, String[] zips, String[] names, IAddressable[] addressables) {
        // Keeps the current selection when no module was recorded before or the module is
        // unchanged, ignoring case. For example, "vd" and "VD" keep it.
        boolean keep = StringUtils.isEmpty(this.selectedValue) || this.selectedValue.equalsIgnoreCase(value);
        String nameValue = this.nameCombo.getValue();
        String zipValue = this.zipCombo != null ? this.zipCombo.getValue() : null;
        String idValue = this.idCombo != null ? this.idCombo.getValue() : null;

        if (!this.isInitializing())
            this.nameCombo.clear();

        switch (this.sortOrder) {
        case ORT_PLZ:
            // The two arrays are passed in opposite order for the two sort orders. This matches
            // selectFromName, where under ORT_PLZ the value is the name and getItemValues holds
            // the zips.
            this.nameCombo.setItems(zips, names, false);
            break;
        case PLZ_ORT:
            this.nameCombo.setItems(names, zips, false);
        }

        if (keep && StringUtils.isNotEmpty(nameValue)) {
            this.nameCombo.setValue(nameValue);
            if (this.zipCombo != null)
                this.zipCombo.setValue(zipValue);
            if (this.idCombo != null)
                this.idCombo.setValue(idValue);
        } else {
            // The previous name may no longer be in the new list, so its zip and id are cleared.
            if (this.zipCombo != null)
                this.zipCombo.clear();
            if (this.idCombo != null)
                this.idCombo.clear();
        }
    }

    /**
     * @return <code>true</code> until the end of the constructor
     */
    protected boolean isInitializing() {
        return this.initializing;
    }

    /**
     * Looks up the municipality matching the selected name and fills the related fields.
     */
    private void selectFromName() {
        if (!StringUtils.isEmpty(this.nameCombo.getValue())) {
            try {
                String name = null;
                String zip = null;

                if (this.nameCombo.isEditable() && this.nameCombo.getSelectedIndex() != -1) {
                    int index = this.nameCombo.getSelectedIndex();
                    // Shifts past the leading empty row. For example, selected index 3 reads item
                    // value 2.
                    if (index != -1)
                        index--;
                    switch (this.sortOrder) {
                    case ORT_PLZ:
                        name = this.nameCombo.getValue();
                        zip = this.nameCombo.getItemValues()[index];
                        break;
                    case PLZ_ORT:
                        zip = this.nameCombo.getValue();
                        name = this.nameCombo.getItemValues()[index];
                    }
                } else
                    name = this.nameCombo.getValue();

                // With no module set and nullable true, this searches every municipality of every
                // module.
                List<? extends IAddressable> addressables = this.addressablesFor(this.currentModuleData());
                for (IAddressable addressable : addressables) {
                    if (this.matches(addressable, name, zip)) {
                        if (StringUtils.isEmpty(this.moduleCombo.getValue())) {
                            // Adopts the matched municipality's module. The reload replaces the
                            // items, so the name is set again afterwards.
                            this.moduleCombo.setValue(addressable.getModule().toString());
                            reloadList();
                            this.nameCombo.setValue(name);
                        }

                        if (this.zipCombo != null) {
                            // The zip combo receives the BFS number, not the postal code.
                            if (addressable instanceof IWGemeinde)
                                this.zipCombo.setValue(String.valueOf(((IWGemeinde) addressable).getBFSNumber()));
                            else
                                if (addressable instanceof IVGemeinde)
                                    this.zipCombo.setValue(String.valueOf(((IVGemeinde) addressable).getBFSNumber()));
                        }

                        if (this.idCombo != null)
                            this.idCombo.setValue(String.valueOf(addressable.getId()));

                        // Stops at the first match.
                        return;
                    }
                }
                // no match found
                if (this.zipCombo != null)
                    this.zipCombo.clear();
                if (this.idCombo != null)
                    this.idCombo.clear();
            } catch (Throwable t) {
                // Any failure is logged and the related fields are left unchanged.
                logger.log(Level.SEVERE, "unexpected", t);
            }
        }
    }

    private boolean matches(IAddressable addressable, String name, String zip) {
        // Case-insensitive. The postal code is compared only when a zip was read from the combo.
        return (zip != null ?
                addressable.getName().equalsIgnoreCase(name) && addressable.getPlz().equalsIgnoreCase(zip) :
                addressable.getName().equalsIgnoreCase(name));
    }

    private void warnIfEditable() {
        if (this.nameCombo != null && this.nameCombo.isEditable() && !this.isEditableAllowed())
            logger.warning("UpdateGemeindeListForKanton_Handler: Combobox '" + this.nameField.getLabel() + "' is 'editable'. This is wrong because it " +
                    "makes it impossible to identify correctly Tax Municipality.");
    }

}
