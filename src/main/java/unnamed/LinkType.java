package unnamed;

/**
 * An enum that defines the types to be used for links: unspecified, data source, and data sink.
 */
public enum LinkType {

    Undefined,

    DataSource,

    DataSink;

    /**
     * Return the opposite type.
     */
    public LinkType opposite() {
        // Undefined, and any other value, maps to Undefined.
        switch (this) {
        case DataSource:
            return DataSink;
        case DataSink:
            return DataSource;
        default:
            return Undefined;
        }
    }

}
