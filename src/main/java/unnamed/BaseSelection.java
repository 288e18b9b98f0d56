/*
 * Holds a selected index, set from the first element of an array; an empty array throws
 * ArrayIndexOutOfBoundsException.
 */
package unnamed;

public abstract class BaseSelection {
    protected int selectedIndex = -1;

    protected BaseSelection() {
    }


    public void setSelectedIndex(int[] selectedFrames) {
        selectedIndex = selectedFrames[0];
    }

    public void setFromBytes(byte[] bytes) {
    }


    public void reset() {
    }


}
