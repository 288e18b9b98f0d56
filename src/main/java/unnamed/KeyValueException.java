package unnamed;

/**
 * RuntimeException with key and value in its message.
 * 
 */
public final class KeyValueException
    extends RuntimeException
{
    /**
     * Creates a new {@link KeyValueException}.
     * 
     * @param message a String with the detail message.
     * @param key the key.
     * @param value the value.
     */
    public KeyValueException(
        String message,
        String key,
        String value)
    {
        // Same message layout, with no cause.
        this(message, key, value, null);
    }

    /**
     * Creates a new {@link KeyValueException}.
     * 
     * @param message a String with the detail message.
     * @param key the key.
     * @param value the value.
     * @param cause the Throwable that caused this exception, or null if the
     *            cause is unavailable, unknown, or not a Throwable.
     */
    public KeyValueException(
        String message,
        String key,
        String value,
        Throwable cause)
    {
        // Key and value go on their own lines, so ("bad", "k", "v") gives "bad\nKey=k\nValue=v". A
        // null key or value shows as "null".
        super(message + "\nKey=" + key + "\nValue=" + value, cause);
    }
}
