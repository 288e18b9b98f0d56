/*
 * Collects one list of ModelExtension entries per element path, so that later entries for the same
 * path can be checked against the first one.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ExtensionRegistry {
    private Map<String, List<ModelExtension>> entriesByName = new HashMap<String, List<ModelExtension>>();

    void addEntry(final MergeContext context, final DomainModel domainModel, final String path, AbstractChildType child){
        List<ModelExtension> all = entriesByName.get(path);
        if(null==all){
            // The first entry for a path takes the model id as its source, replacing any source
            // the child already had.
            entriesByName.put(path, all=new ArrayList<ModelExtension>());
            child.setSource(domainModel.getId());
        }else if (null==child.getSource()){
            // Later entries without a source prefer the attribute stored in the context under the
            // model id, falling back to the model id itself.
            final String url = context.getAttribute(domainModel.getId());
            if (null==url){
                child.setSource(domainModel.getId());
            }else{
                child.setSource(url);
            }
        }
        final ModelExtension base = new ModelExtensionBuilder()
                .withPath(path)
                .withSource(child.getSource())
                .withMergeId(child.getMergeId())
                .withElementType(typeName(child))
                .withFinal(BooleanUtil.isTrue(child.getFinal()))
                .withExtension(BooleanUtil.isTrue(child.getExtends()))
        .build();

        // An entry equal to one already listed is dropped; equality follows ModelExtension.equals.
        if (!all.contains(base)) {
            all.add(base);
        }
    }

    Map<String, List<ModelExtension>> getEntries() {
        return entriesByName;
    }
    private static String typeName(final AbstractChildType n){
        // A null child yields the text "null".
        return null == n ? String.valueOf((Object)null) : n.getClass().getSimpleName();
    }
}
