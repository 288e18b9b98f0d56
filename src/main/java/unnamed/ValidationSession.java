/*
 * Checks, in developer mode only, how elements of merged domain models extend one another.
 * registerModel walks each model's structure once and records every element under its path in an
 * ExtensionRegistry, with currentModel naming the model so each entry gets a source. validate then
 * compares, for each path, the first registered entry with each later one and reports through the
 * MergeContext. A session lives for one load, so visitedIds and the registry collect across all
 * models registered during it.
 */
package unnamed;

import com.beltavia.core.domain.jaxb.StructureType;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Tracks the elements of the loaded domain models and validates their extensions.
 */
final class ValidationSession {

    private static final Logger logger = Logger.getLogger(ValidationSession.class.getName());
    ExtensionRegistry registry = new  ExtensionRegistry();
    private Set<String> visitedIds = new HashSet<String>();
    volatile DomainModel currentModel;

    /**
     * Creates a new session if enabled in the configuration.
     * @return the session or null
     */
    static ValidationSession create() {
        // Returning null turns validation off; callers test for null before each use.
        return isEnabled() ? new ValidationSession() : null;
    }

    private ValidationSession() {
    }

    /**
     * Collects the nodes and their path name.
     * @param context a log context
     * @param dm a domain model
     */
    void registerModel(MergeContext context, final DomainModel dm) {
        if (isEnabled()){
            final String id = dm.getId();
            // A model id already seen is skipped, so a model imported more than once is recorded
            // only once.
            if (!visitedIds.contains(id)) {
                visitedIds.add(id);

                currentModel = dm;
                ElementVisitor callback = createCallback();
                for (StructureType type : dm.getStructure()){
                    // With a null parent path, buildPath gives the root "/" plus its merge id,
                    // while its descendants are walked from the bare merge id.
                    callback.visit(context, null, type); // registers the structure root
                    ElementTraverser.walk(context, type.getMergeId(), type, callback);
                }
                // The callback reads currentModel, so the field is only meaningful while
                // registerModel is walking.
                currentModel = null;
            }
        }
    }

    /**
     * Validates the nodes and their path name.
     * @param context a log context
     * @param root the domain model id
     * @throws ModelLoadException yes if we don't like the model
     */
    void validate(MergeContext context, String root) throws ModelLoadException{
        if (isEnabled()){
        for (Map.Entry<String, List<ModelExtension>> i : registry.getEntries().entrySet()){
            // validate each path of a stucture.
            List<ModelExtension> all = i.getValue();
            if (null != all){
                switch (all.size()){
                    case 0:
                        break;
                    case 1:
                        // A single entry has no earlier entry to extend, so only its extension
                        // flag is checked.
                        reportMissingBase(context, all.get(0));
                        break;
                    default:
                        // check the base and each specialization
                        ModelExtension base = all.get(0);
                        // The first registered entry for a path acts as the base, and every later
                        // entry acts as a specialization of it.
                        reportMissingBase(context, base);
                        for (int idx = 1; idx < all.size(); idx++){

                            reportSpecializationErrors(context, base, all.get(idx));
                        }
                }
            }

        }
        // All messages held by the context are logged together as one warning.
        if(context.hasMessages()){
            // Write a signle message:
            logger.log(Level.WARNING, context.getReport(false));
            // Only a strict context turns the messages into a ModelLoadException carrying the full
            // report; otherwise loading continues.
            if (context.isStrict()){
                throw new ModelLoadException("\n\n"
                 +"Developer Mode\n"
                 +"The domain model="+'<'+root+'>'+" is invalid!!!\n"
                 +"Please correct these errors!!!\n"
                 +context.getReport(true));
            }
        }
        }
    }

    private ElementVisitor createCallback(){
        return new ElementVisitor() {
            @Override
            public void visit(MergeContext ctx, String nodePath, AbstractChildType node) {
                final String childPath = buildPath(nodePath, node);
                registry.addEntry(ctx, currentModel, childPath, node);
            }
            @Override
            public boolean isRecursive(){
                // Returning true makes ElementTraverser track depth and path in the context.
                return true;
            }
        };
    }

    private void reportMissingBase(MergeContext context, final ModelExtension base){
        if (base.isExtension()){
            ValidationMessage m = ValidationMessage.create(base.getPath(),
                         " extending "
                        + base.getElementType()+'='
                        +'<'+base.getMergeId()+ '>'
                        +" refers to an non-existing generalization (base entity)."
                        , base.getSource());
            context.addWarning(base.getMergeId(), m);
        }
    }

    private void reportSpecializationErrors(MergeContext context, final ModelExtension base, final ModelExtension spec) {
        // The two checks are independent, so one specialization can receive both errors.
        if (base.isFinal()){
            ValidationMessage m = ValidationMessage.create(base.getPath(),
                    " final and immutable "
                    + base.getElementType()+'='
                    +'<'+base.getMergeId()+ '>'
                    +" can't be extented or overriden by a specialization.", spec.getSource());
            context.addError(spec.getMergeId(), m);
        }
        if (!spec.isExtension()){
            ValidationMessage m = ValidationMessage.create(spec.getPath(),
                        " extending "
                        + spec.getElementType()+'='
                        +'<'+spec.getMergeId()+ '>'
                        +" must be marked as extension.", spec.getSource());
            context.addError(spec.getMergeId(), m);
        }
    }
    /**
     * A missing AppConfig counts as disabled.
     */
    private static boolean isEnabled(){
       return null != AppConfig.getInstance()
              && AppConfig.getInstance().isDeveloperMode();
    }

    static String buildPath(final String parentPath, AbstractChildType child){
        StringBuilder b = new StringBuilder();
        // Example: parent "R" and merge id "c" give "R/c"; a null parent gives "/c".
        b.append(parentPath==null?"":parentPath).append('/').append(child.getMergeId());
        return b.toString();
    }
}
