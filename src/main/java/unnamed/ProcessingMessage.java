package unnamed;

/**
 * A message raised while a calculation processes a change, queued until the calculation is
 * flushed.
 */
public interface ProcessingMessage extends LocalizedMessage {
}
