package unnamed;

/**
 * Change of value
 */
enum DeltaDirection
{
	/*
	 * Tax due lowered or refund amount higher
	 */
	GOOD,
	/*
	 * Tax due raised or refund amount lower
	 */
	BAD,
	/*
	 * No change
	 */
	SAME;
}
