/*
 * Walks the element tree of a model depth first and hands every nested AbstractChildType to an
 * ElementVisitor. walk picks the child list by node type, and visitElement calls the visitor with
 * the parent's path before recursing with that path extended by a slash and the child's merge id,
 * so a parent is visited before its children. When the visitor is recursive, the shared
 * MergeContext depth is raised around each container's children and lowered again afterwards.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class ElementTraverser{
    private static final Logger logger = Logger.getLogger(ElementTraverser.class.getName());
    private ElementTraverser(){}

    /**
     * Nodes of any other type have no children here and end the recursion.
     */
    public static void walk(MergeContext ctx, String path, AbstractChildType node, ElementVisitor callback){
         if (node instanceof SequenceElement){
            if (callback.isRecursive()){
                ctx.setDepth( ctx.getDepth() +1);
                ctx.pushPath(node.getId());
            }
            walkNodes(ctx, path, ((SequenceElement)node).getStandardElementChoice(), callback);

            if (callback.isRecursive()){
                ctx.setDepth(ctx.getDepth() -1);
            }
         }else if (node instanceof ArrayEntity){

            if (callback.isRecursive()){
                ctx.setDepth( ctx.getDepth() +1);
                ctx.pushPath(node.getId());
            }
            walkNodes(ctx, path, ((ArrayEntity)node).getStandardElementChoice(), callback);

            if (callback.isRecursive()){
                ctx.setDepth(ctx.getDepth() -1);
            }
         }else if (node instanceof ArrayConstraintEntityBase){
            try{
                if (callback.isRecursive()){
                    ctx.setDepth( ctx.getDepth() +1);
                    ctx.pushPath(node.getId());
                }
                List<BaseIdentifiedType> all = ((ArrayConstraintEntityBase)node).getChildren();
                walkChildren(ctx, path, all, callback);
            }catch(ElementAccessException x){
                // A failing child lookup is only logged at FINE, and the walk goes on with the
                // caller's remaining siblings.
                logger.log(Level.FINE, path+": " + x.getMessage());
            }finally{
                // The decrement sits in finally so the depth is restored even when getChildren
                // throws ElementAccessException.
                if (callback.isRecursive()) {
                    ctx.setDepth(ctx.getDepth() - 1);
                }
            }
        }
    }
    private static void walkNodes(MergeContext ctx, String path, Collection<? extends ModelNode> all, ElementVisitor callback){
        for (ModelNode c : all){
            // Children that are not AbstractChildType are skipped without descending into them.
            if (c instanceof AbstractChildType){
                visitElement(ctx, path, (AbstractChildType)c, callback);
            }//  else ignore
        }
    }
    private static void walkChildren(MergeContext ctx, String path, List<BaseIdentifiedType> all, ElementVisitor callback){
        for (BaseIdentifiedType c : all){
            if (c instanceof AbstractChildType){
                visitElement(ctx, path, (AbstractChildType)c, callback);
            }// else ignore
        }
    }
    private static void visitElement(MergeContext ctx, String path, AbstractChildType c, ElementVisitor callback){
        callback.visit(ctx,path, c);

        // Example: for path "R" and a child with merge id "c", the visitor sees "R", and the
        // child's own children are walked under "R/c".
        walk(ctx,path+'/'+c.getMergeId(), c, callback);
    }

}
