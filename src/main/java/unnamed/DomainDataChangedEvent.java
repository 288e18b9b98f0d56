package unnamed;

/**
 * Posted on the application's event bus when values of the declaration changed outside the view
 * that shows them (a form cleared, a declaration loaded); tables then show their rows again.
 */
public class DomainDataChangedEvent {
}
