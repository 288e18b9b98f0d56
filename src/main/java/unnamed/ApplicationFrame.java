package unnamed;

/**
 * Marks the program's own frames (main windows), whose wait cursor is released together when no
 * frame is active.
 */
public interface ApplicationFrame {
}
