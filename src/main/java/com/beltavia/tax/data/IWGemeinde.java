package com.beltavia.tax.data;

/**
 * A locality (place of residence) and the political municipality it belongs to.
 */
public interface IWGemeinde extends IAddressable {
	int getBFSNumber();

	int getVGemeindeId();
}
