package com.beltavia.tax.data2016;

import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.const_np.IBaPriceKM;
import com.beltavia.tax.data.IConfiguration;
import com.beltavia.tax.data.IModuleConstantsNp;
import com.beltavia.tax.data.ITaxRates;

import java.lang.reflect.Proxy;
import java.util.Map;

/** Job-expense figures for tests, as the 2016 data holds none. */
public final class JobExpenseFigures {

	/** Car prices: 0.70 per km up to 10000 km, 0.60 beyond. */
	public static final IBaPriceKM CAR = new IBaPriceKM() {
		private final double[] prices = { 0.70, 0.60 };
		private final double[] distances = { 10000, 0 };

		public double getPriceMoto() {
			return 0;
		}

		public double[] getAutoPrices() {
			return prices.clone();
		}

		public double getPriceAuto(int band) {
			return prices[band];
		}

		public double getDistance(int band) {
			return distances[band];
		}
	};

	private JobExpenseFigures() {
	}

	/**
	 * Figures that answer the given values by getter name, 0 for any other figure and, for a table, a
	 * table of the same kind.
	 */
	public static IModuleConstantsNp of(Map<String, Object> values) {
		return (IModuleConstantsNp) figures(values, IModuleConstantsNp.class, IConfiguration.class);
	}

	/** The 2016 data with those figures for every module and the federal level. */
	public static ITaxRates rates(Map<String, Object> values) {
		IModuleConstantsNp figures = of(values);
		return new TaxRates() {
			@Override
			public IModuleConstantsNp getModuleConstantsNp(Module module) {
				return figures;
			}

			@Override
			public IModuleConstantsNp getFederalConstantsNp() {
				return figures;
			}
		};
	}

	private static Object figures(Map<String, Object> values, Class<?>... types) {
		return Proxy.newProxyInstance(JobExpenseFigures.class.getClassLoader(), types, (proxy, method, args) -> {
			Class<?> type = method.getReturnType();
			if (values.containsKey(method.getName())) {
				return values.get(method.getName());
			}
			return type == double.class ? Double.valueOf(0) : type == int.class ? Integer.valueOf(0) : type == boolean.class ? Boolean.FALSE
					: type.isInterface() ? figures(values, type) : null;
		});
	}
}
