package unnamed;

/**
 * A declaration as the builder of its pages reads its settings (getNewLayoutFields, resolveSetting).
 */
public interface SettingsProvider {
}
