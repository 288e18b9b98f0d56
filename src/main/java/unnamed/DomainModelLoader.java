package unnamed;

import java.io.FileNotFoundException;
import java.net.URL;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.JAXBException;

import org.xml.sax.SAXException;

/**
 * This component is able to load arbitrary domain models from various
 * resources. Each model encountered will be put into the model cache for later
 * reuse!!!
 */
public final class DomainModelLoader {

    private static final Logger logger = Logger.getLogger(DomainModelLoader.class.getName());
    /**
     * Parses a single model file. Imports are resolved by this class.
     */
    private final DomainModelLoader2 xmlReader = new DomainModelLoader2();
    /**
     * Object to lock against the cache.
     */
    private final Object lock = new Object();
    /**
     * If in debug mode it'll be valid object, otherwise he'll be null.
     */
    private ValidationSession validationSession;

    /**
     * Constructor for this service object.
     */
    public DomainModelLoader() {
    }

    /**
     * Resets this loader.
     */
    public void reset() {
        validationSession = null;
    }

    /**
     * Loads a domain model.
     *
     * @param urlProvider needed to access the model.
     * @param requestContext some data from which we'll create a unique cache key!
     * @param id the domain model id.
     * @param allowCache cache flag passed on to the model reader.
     * @return the found model.
     * @throws ModelLoadException if the operation has failed.
     */
    public CachedModel loadModel(
            DomainContextHost urlProvider,
            ModelRequestContext requestContext,
            String id,
            boolean allowCache)
            throws ModelLoadException {
        logger.info("Thread=<" + Thread.currentThread() + "> requesting model for id=<" + id + ">");
        synchronized (lock) {
        try {
            // A fresh session per load, so the visited ids and the registry start empty.
            validationSession = ValidationSession.create();

            CachedModel dm = null;
            if (ModelCacheManager.getInstance().isEnabled()) {
                dm = this.loadModelCached(urlProvider, requestContext, id, allowCache);
            } else {
                dm = this.loadModelUncached(urlProvider, requestContext, id, allowCache);
            }
            logger.info("Thread=<" + Thread.currentThread() + "> return with dm=<" + dm + ">");
            return dm;
        } catch (Exception e) {
            // Every failure is wrapped with the model id, including a ModelLoadException thrown by
            // strict validation.
            throw new ModelLoadException("Error loading domain model [" + id + "]", e);
        } finally {
            // Cleared on failure as well, so no session outlives the load.
            validationSession = null;
        }
        }
    }

    /**
     * Loads a domain model.
     *
     * @param urlProvider needed to access the model.
     * @param requestContext some data from which we'll create a unique cache key!
     * @param id the domain model id.
     * @param allowCache cache flag passed on to the model reader.
     *
     * @return the found model.
     * @throws Exception if the operation has failed.
     */
    private CachedModel loadModelUncached(
            DomainContextHost urlProvider,
            ModelRequestContext requestContext,
            String id,
            boolean allowCache)
            throws Exception {
        DomainModel model = null;

        logger.info("Thread=<" + Thread.currentThread() + "> creating model for id=<" + id + ">");
        final MessageLog log = new MessageLog(id);

        model = this.readModel(urlProvider, log, id, allowCache);
        // The provider receives the merged model before validation runs.
        urlProvider.setDomainContext(model);

        if(null !=validationSession){
            validationSession.validate(log, id);
        }

        final CachedModel dmObject = ModelCacheManager.getInstance().wrap(
            id, model, urlProvider.getResourceUrl(id));

        return dmObject;
    }
    /**
     * Loads pre-processed domain models.
     *
     * @param urlProvider needed to access the model.
     * @param requestContext some data from which we'll create a unique cache key!
     * @param id the domain model id.
     * @param allowCache cache flag passed on to the model reader.
     *
     * @return the found model.
     * @throws Exception if the operation has failed.
     */
    private CachedModel loadModelCached(
            DomainContextHost urlProvider,
            ModelRequestContext requestContext,
            String id,
            boolean allowCache)
            throws Exception {

        CachedModel dm = null;

        //
        // check the cache
        //
        synchronized (lock) {

            final URL url = urlProvider.getResourceUrl(id);

            dm = ModelCacheManager.getInstance().get(
                requestContext, id, url);

            if (null == dm) {

                final MessageLog log = new MessageLog(id);

                // The precompiled model is only used when it is current for the resource URL.
                // Otherwise the model is read from source.
                if ((null == dm)
                    && PrecompiledModelCache
                        .getInstance().isPrecompiledCurrent(id, url)) {

                    dm = PrecompiledModelCache.getInstance().getModel(
                        requestContext,id);
                }
                if (null == dm) {
                    logger.info("Thread=<" + Thread.currentThread() + "> creating model for id=<" + id + ">");

                    dm = this.readModel(urlProvider, log, id, allowCache);
                }
                // freze me:
                PrecompiledModelCache.getInstance()
                    .putModel(requestContext,id, dm);

                urlProvider.setDomainContext(dm);

                // validate:
                if(null != validationSession){
                    // Validation runs only when the model was not found in the cache. A cache hit
                    // returns without validating.
                    validationSession.validate(log, id);
                }
                // And put
                ModelCacheManager.getInstance().put(
                    requestContext,
                    id,
                    dm);
            } // else dm is from cache
        }
        return dm;
    }

    private DomainModel readModel(
            DomainContextHost urlProvider,
            MergeContext log,
            String id,
            boolean cache)
            throws FileNotFoundException, JAXBException, SAXException {
        //create URL
            URL url = urlProvider.getResourceUrl(id);
            // A missing resource becomes a FileNotFoundException whose message is the id.
            if (url == null) {
                throw new FileNotFoundException(id);
            }
            // 2. read:
            DomainModel model = xmlReader.parseUrl(
                url,
                cache);
            // Records the model's own version in its properties, keyed by its id.
            model.getProperties().put(
                model.getId(),
                model.getVersion());

            // This recurses, so all imports are fully resolved and merged into this model before
            // it is returned.
            resolveImports(urlProvider, model, log, cache);

        return model;
    }

    private void resolveImports(DomainContextHost urlProvider, final DomainModel model, final MergeContext log, boolean allowCache) {
        // A model without imports needs no merging, so its constraints are registered directly.
        if (model.getImportReferences().isEmpty()) {
            // finally resolve all constraints:
            log.mergeDefaults(model.getConstraintDeclarations());
            // gather model info:
            if (null != validationSession){
                validationSession.registerModel(log, model);
            }
        } else {
            // make shure to resolve all external imports!
            final List<DomainModel> result = new LinkedList<DomainModel>();
            final List<ImportDeclType> refs = new LinkedList();


            for (final ImportDeclType importRef
                : model.getImportReferences()) {

                if (!importRef.isSkipped()) {
                    try {
                        log.setContext(model.getId());
                        // The import is read recursively, so its own imports are already merged
                        // into it.
                        final DomainModel m = this.readModel(urlProvider, log, importRef.getSrc(), allowCache);

                        refs.add(importRef);
                        result.add(m);
                    } catch (Exception e) {
                        final String msg = "Import to "+model.getId()+" failed.";
                        logger.log(Level.WARNING,msg,e);
                    }
                } // else ignore
            } // for all import declarations!


            // The importing model goes last, so it is merged on top of everything it imports.
            result.add(model);

            // The first successful import acts as the accumulator, or the model itself if all
            // imports failed or were skipped. All others are merged into it in declaration order.
            DomainModel modelLeft = result.get(0);
            if (null != validationSession){
                validationSession.registerModel(log, modelLeft);
            }
            for (int i = 1; i < result.size(); i++) {
                final DomainModel modelRight = result.get(i);
                if (null != modelRight){
                    final ImportDeclType importRef;
                    // Only the first import reference of the right-hand model is used to label its
                    // source.
                    if (modelRight.getImportReferences().size()>0) {
                        importRef = modelRight.getImportReferences().get(0);
                    } else {
                        importRef = null;
                    }

                    if (importRef != null) {
                        final String src = importRef.getSrc();

                        log.setContext(src);
                        log.putAttribute(modelRight.getId(), src);

                    } else {
                        log.setContext(modelRight.getId());
                        log.putAttribute((String) null, modelRight.getId());

                    }

                    modelLeft.mergeIn(log, modelRight);

                    if (null != validationSession){
                        validationSession.registerModel(log, modelRight);
                    }
                }
            }


            // The merged state is copied back into the object the caller holds, because modelLeft
            // may be a different object.
            if (modelLeft != model) {
            model.getProperties().clear();
            model.getProperties().putAll(modelLeft.getProperties());
            model.getInterfaceDeclarations().clear();
            model.getInterfaceDeclarations().addAll(modelLeft.getInterfaceDeclarations());
            model.getEnumerationDeclarations().clear();
            model.getEnumerationDeclarations().addAll(modelLeft.getEnumerationDeclarations());
            }

            model.setConstraintDeclarations(modelLeft.getConstraintDeclarations());

            // for the finish: register all constraints
            log.mergeDefaults(model.getConstraintDeclarations());

            if (modelLeft != model) {
            model.getStructure().clear();
            model.getStructure().addAll(modelLeft.getStructure());
            }

            // store the version of each imported model in its import declaration
            for (int i = 0; i < refs.size(); i++) {
                final ImportDeclType r = refs.get(i);
                r.setVersion(result.get(i).getVersion());
            }
        }

    }

}
