/*
 * Builds the sections of a canton tax form from byte module codes and ties fields of sections 103
 * and 104 to the main section. createSection maps each known code from 101 to 124, except 114, to
 * its section class. The typed getters fetch a section by its code through getSection and cast it
 * to that class. initializeLinks runs the inherited link setup before adding the field links. A
 * lazily created FieldRefGroup is shared through getSettings and getFieldRefs, and
 * prepareCommonFormValues throws on every call.
 */
package unnamed;

import com.beltavia.app.tool.InstanceContext;

import java.util.logging.Logger;

public abstract class CantonFormBase extends Document2 {
    private static final Logger log = Logger.getLogger(CantonFormBase.class.getName());

    public CantonFormBase(Canton c, InstanceContext cxt) {
        super(c, cxt);
    }
        
    public CantonFormBase(Document2 that) {
        super(that);
    }

    public MainSection getMainSection() {
        // The cast to MainSection matches createSection, which builds a MainSection for code 101;
        // any other object stored under that code would fail with ClassCastException.
        return (MainSection) getSection((byte) 101);
    }

    public Section103 getSection103() {
        return (Section103) getSection((byte) 103);
    }

    public Section104 getSection104() {
        return (Section104) getSection((byte) 104);
    }

    public TaxPageGroup getSection123() {
        // Code 123 yields a TaxPageGroup rather than a numbered section class, as in the matching
        // case of createSection.
        return (TaxPageGroup) getSection((byte) 123);
    }

    public Section124 getSection124() {
        return (Section124) getSection((byte) 124);
    }

    /**
     * Stays null until the first call to getSettings creates it; after that, both getSettings and
     * getFieldRefs return the same instance.
     */
    private FieldRefGroup settings;

    public FieldRefGroup getSettings() {
        if (settings == null)
            settings = new FieldRefGroup();
        return settings;
    }

    /** The references of the values that depend on each other (getSettings under the name the modules use). */
    public FieldRefGroup getFieldRefs() {
        return getSettings();
    }

    @Override
    protected DocumentPart createSection(byte moduleCode) {
        // Codes 101 to 124 each get their own class except 114, which has no case; 122 builds a
        // TaxPeriodPage and 123 a TaxPageGroup. Any unlisted code, for example 114 or 125, falls
        // to default and yields null.
        switch (moduleCode) {
        case 101:
            return new MainSection(this);
        case 102:
            return new Section102(this);
        case 103:
            return new Section103(this);
        case 104:
            return new Section104(this);
        case 105:
            return new Section105(this);
        case 106:
            return new Section106(this);
        case 107:
            return new Section107(this);
        case 108:
            return new Section108(this);
        case 109:
            return new Section109(this);
        case 110:
            return new Section110(this);
        case 111:
            return new Section111(this);
        case 112:
            return new Section112(this);
        case 113:
            return new Section113(this);
        case 115:
            return new Section115(this);
        case 116:
            return new Section116(this);
        case 117:
            return new Section117(this);
        case 118:
            return new Section118(this);
        case 119:
            return new Section119(this);
        case 120:
            return new Section120(this);
        case 121:
            return new Section121(this);
        case 122:
            return new TaxPeriodPage(this);
        case 123:
            return new TaxPageGroup(this);
        case 124:
            return new Section124(this);
        default:
            return null;
        }
    }

    @Override
    protected void prepareCommonFormValues() {
        // Every call throws, so a subclass that needs these values must override this method; the
        // message names the canton read from AppConfig.
        throw new FormException("Method 'prepareCommonFormValues' is not implemented for Kanton " + AppConfig.getInstance().getCantonName() + ".");
    }

    @Override
    protected void initializeLinks() {
        // The inherited links are set up first, and the form field links are added after them.
        super.initializeLinks();        
        linkFormFields();
    }

    // Verknüpft die Felder der Abschnitte 103 und 104 mit denen des Hauptabschnitts.
    private void linkFormFields() {
        // An absent section is skipped, so a form with only 103 or only 104 still links that one;
        // without a main section, nothing is linked.
        if (getMainSection() != null) {
            if (getSection103() != null) {
                // The FieldLink objects are not kept here, so any connection comes from their
                // constructors; primary fields pair with primary and secondary with secondary.
                new FieldLink(getSection103().getField(Section103Fields.PRIMARY_LINK_FIELD), getMainSection()
                        .getField(MainSectionFields.PRIMARY_LINK_FIELD));
                new FieldLink(getSection103().getField(Section103Fields.SECONDARY_LINK_FIELD), getMainSection()
                        .getField(MainSectionFields.SECONDARY_LINK_FIELD));
            }
            if (getSection104() != null) {
                new FieldLink(getSection104().getField(Section104Fields.PRIMARY_LINK_FIELD), getMainSection()
                        .getField(MainSectionFields.PRIMARY_LINK_FIELD));
                new FieldLink(getSection104().getField(Section104Fields.SECONDARY_LINK_FIELD), getMainSection()
                        .getField(MainSectionFields.SECONDARY_LINK_FIELD));
            }
        }
    }

    /**
     * Callers get null here, not an empty array.
     */
    public String[] getAdditionalFieldNames() {
        return null;
    }

    public ValueSet getPrimaryValues() {
        return null;
    }

    public ValueSet getSecondaryValues() {
        return null;
    }
}
