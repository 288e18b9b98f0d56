package com.beltavia.dm.model;

import java.util.Date;

/**
 * A status property of an item: a value named by status and attribute key, with audit dates.
 */
public interface IItemStatusProperty extends IProperty {
	String getStatusKey();

	String getAttributeKey();

	Date getCreatedOn();

	Date getLastChangedOn();

	String getLastChangedBy();

	void setLastChangedOn(Date lastChangedOn);

	void setLastChangedBy(String lastChangedBy);
}
