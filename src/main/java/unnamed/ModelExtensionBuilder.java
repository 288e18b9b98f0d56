/*
 * Mutable builder whose package-visible fields the ModelExtension constructor reads directly; each
 * with method returns the builder for chaining.
 */
package unnamed;

class ModelExtensionBuilder{
    String path;
    String source;
    String mergeId;
    String elementType;
    /**
     * Both flags default to false when their setters are not called.
     */
    boolean isFinal=false;
    boolean isExtension=false;

    final ModelExtension build(){
        // Each call builds a new ModelExtension from the current field values, so one builder can
        // be reused after a field changes.
        return new ModelExtension(this);
    }
    ModelExtensionBuilder withPath(String path){
        this.path=path;
        return this;
    }
    ModelExtensionBuilder withSource(String source){
        this.source=source;
        return this;
    }
    final ModelExtensionBuilder withMergeId(String mergeId){
        this.mergeId=mergeId;
        return this;
    }
    final ModelExtensionBuilder withElementType(String elementType){
        this.elementType=elementType;
        return this;
    }
    ModelExtensionBuilder withFinal(boolean isFinal){
        this.isFinal=isFinal;
        return this;
    }
    ModelExtensionBuilder withExtension(boolean isExtension){
        this.isExtension=isExtension;
        return this;
    }
}
