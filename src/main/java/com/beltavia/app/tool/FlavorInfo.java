package com.beltavia.app.tool;

import unnamed.AppContext;
import unnamed.Messages2;

/**
 * The product and flavour of the program (bundle "Flavor"): names for the start page and the
 * about window. The program runs unlicensed: isLicensed() keeps its answer false.
 */
public class FlavorInfo extends StatusController {

	@Override
	protected String getConfigName() {
		return "Flavor";
	}

	/** No feature beyond the edition is unlocked. */
	@Override
	public boolean isFeatureEnabled() {
		return false;
	}

	@Override
	public String getProductName() {
		return Messages2.getString("Framework", "Application.productName.text");
	}

	@Override
	public String getProductId() {
		return AppContext.getInstance().getProductCode();
	}

	@Override
	public String getVendorName() {
		return getCustomerName();
	}
}
