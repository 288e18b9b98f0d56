package unnamed;

/**
 * An object that an evaluation hands what it comes across (field values, parameters, process
 * steps); its sub-interfaces say what.
 */
public interface EvaluationVisitor {
}
