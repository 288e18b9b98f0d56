package unnamed;

/**
 * allow loading external models based on model paths.
 */
public interface ModelLoader {

	/**
	 * @param type the type of file to load; e.g., a model or an import.
	 * @param path
	 * @param throwing
	 * @return the loaded model
	 * @throws ModelLoadException on model load error.
	 */
	CachedModel loadModel(ModelRequestContext type, String path, boolean throwing) throws ModelLoadException;

}
