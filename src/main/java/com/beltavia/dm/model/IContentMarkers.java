package com.beltavia.dm.model;

/**
 * Marks the classes that read and write the FOREIGN_CONTENT headers of imported documents.
 */
public interface IContentMarkers {
}
