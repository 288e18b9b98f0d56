package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Resolves the domain paths that connect form fields to the domain.
 */
public class PathResolver {
	final private static Logger logger = Logger.getLogger(PathResolver.class.getName());
	
	
	/**
	 * Resolve what is the actual path used to connect a field to the domain.<br>
	 * Includes paths from the domain root as well as the path for the field.
	 * 
	 * @param field
	 * @return formDomainPath
	 */
	public static String resolveDomainPath(FormField field) {
		// The field's path is resolved against the parent field's path, which is resolved against
		// the root's base path. An absolute path at a later step discards what came before. For
		// example, base "/a", parent "b" and field "c" give "/a/b/c".
		String basePath = field.getOwnerNode().getRootNode().getBasePath();
		
		if (field.getParentField() != null) {
			basePath = joinPaths(basePath, 
					field.getParentField().getDomainPath());
		}
		return joinPaths(basePath, field.getDomainPath());
	}

	/**
	 * Join a root path and a leaf path.
	 * 
	 * Rules:
	 * 		- if the leaf path is empty or not defined, return empty string
	 * 		- if the leaf path is defined and starts with an "/", ignore the root
	 * 		- if the base root path is empty or not defined, and the leaf path is 
	 * 		  not rooted, use a placeholder base in debug mode, else log a warning
	 * 		  and return empty string
	 * 		- resolve local root against global root by joining the two
	 * 
	 * @param baseDomainPath
	 * @param localDomainPath
	 */
	public static String joinPaths(String baseDomainPath, String localDomainPath) {
		String resolvedBasePath = baseDomainPath; // require not blank unless target path is absolute

		String domainPath = "";

		if (StringUtils.hasText(localDomainPath)) {
			if (localDomainPath.startsWith("/")) {
				// if the local field domainPath is assigned and
				// absolute, i.e. starts with "/", just use the local
				// domainPath.
				domainPath = localDomainPath;
			} else {
				// resolve with rootpath. If there is a rootpath and the
				// relative local
				// path is defined, join the two by adding the two
				// together,
				// with an inserted "/" if necessary.
				String basePath = resolvedBasePath;
				if (StringUtils.hasText(basePath)) {
					// A slash is added only when missing, so base "/a" and base "/a/" both give
					// "/a/c".
					if (!basePath.endsWith("/")) {
						basePath += "/";
					}
				}
				if (StringUtils.isEmpty(basePath)) {
					basePath = null;
				}
				if (basePath != null) {
					domainPath = basePath + localDomainPath;
				} else if (AppConfig.isDebugMode()) {
					if (StringUtils.isEmpty(basePath)) {
						basePath = "[empty base path]/";
					}
					domainPath = basePath + localDomainPath;
				} else if (AppContext.get().shouldLogWarnings()) {
					logger.log(
							Level.WARNING,
							"Unexpected.",
							new Exception(
									"Base domain path is empty and local domain path is not an absolute path. domainPath: " + localDomainPath));
				}
			}
		}
		return domainPath;
	}
}
