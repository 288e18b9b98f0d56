/*
 * Immutable pair of integer width and height, set once in the constructor and only read afterwards
 * through its getters.
 */
package unnamed;

import java.util.logging.Logger;

public class IntDimension {
    
    private static final Logger logger = Logger.getLogger(IntDimension.class.getName());
    
    private int width;
    
    private int height;
    
    public IntDimension(int width_, int height_) {
        super();
        width = width_;
        height = height_;
    }
    
    public int getWidth() {
        return width;
    }
    
    public int getHeight() {
        return height;
    }

}
