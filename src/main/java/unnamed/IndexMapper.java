/*
 * Single-method contract that maps one integer index to another.
 */
package unnamed;

public interface IndexMapper {
    public int mapIndex(final int index);
}
