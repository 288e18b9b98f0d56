package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The activity adjustment of the transport amounts registered together with the weekday-stay
 * transport calculator.
 */
public class ActivityAwareTransportService extends TransportCalcBase {

	public ActivityAwareTransportService(ITaxRegistry registry, ServiceConfig config) {
		super(registry, config);
	}
}
