package unnamed;

/**
 * An actual parameter of a processor, as the processor created it from the model.
 */
public interface ProcessorDescriptor {
}
