package com.beltavia.app.tool;

/**
 * Whether the print pages, or the listing pages among them, are being built right now.
 */
public final class BuildFlags {

	private static volatile boolean building;

	private static volatile boolean buildingListings;

	private BuildFlags() {
	}

	public static void setBuilding(boolean value) {
		building = value;
	}

	public static void setBuildingListings(boolean value) {
		buildingListings = value;
	}
}
