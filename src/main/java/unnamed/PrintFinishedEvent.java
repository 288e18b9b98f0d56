package unnamed;

/**
 * A print in a job language is over; the program's own language applies again.
 */
public class PrintFinishedEvent {
}
