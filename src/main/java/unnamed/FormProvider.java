package unnamed;

/**
 * A declaration as the builder of its pages reads its forms (getFormCode, allowsSave, ...).
 */
public interface FormProvider {
}
