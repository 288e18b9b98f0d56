/*
 * Exposes a RootPaneContainer through a single query method.
 */
package unnamed;

import javax.swing.RootPaneContainer;

public interface WallpaperHost {
	
	RootPaneContainer getWallpaperContainer();

}
