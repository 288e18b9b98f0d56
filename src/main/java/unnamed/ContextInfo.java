package unnamed;

/**
 * Where a setting of a declaration is used (ModelSettings.resolve, Document2.resolveSetting).
 */
public interface ContextInfo {
}
