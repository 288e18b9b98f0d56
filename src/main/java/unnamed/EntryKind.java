/*
 * Two kinds a report entry can have: a listing or a printout.
 */
package unnamed;

public enum EntryKind {

    LISTING,
    PRINTOUT

}
