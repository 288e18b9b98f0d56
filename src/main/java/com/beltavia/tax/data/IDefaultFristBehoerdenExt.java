package com.beltavia.tax.data;

/**
 * Default deadline authorities where legal persons of some company types go to another authority.
 */
public interface IDefaultFristBehoerdenExt extends IDefaultFristBehoerden {
	IBehoerde getJp(String companyType);
}
