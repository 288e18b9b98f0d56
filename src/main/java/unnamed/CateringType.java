package unnamed;

/**
 * The catering amount a {@link CateringService} is asked for: the amount, the maximum (MAX_) or the
 * rate per day (RATE_) of a kind of catering, or the standard amount of all of them.
 */
public enum CateringType {
	SUBSIDIZED, UNSUBSIDIZED, SHIFT_SUBSIDIZED, SHIFT_UNSUBSIDIZED,
	MAX_SUBSIDIZED, MAX_UNSUBSIDIZED, MAX_SHIFT_SUBSIDIZED, MAX_SHIFT_UNSUBSIDIZED,
	RATE_SUBSIDIZED, RATE_UNSUBSIDIZED, RATE_SHIFT_SUBSIDIZED, RATE_SHIFT_UNSUBSIDIZED,
	STANDARD, MAXIMUM
}
