package unnamed;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.data.IDividendenprivileg;
import com.beltavia.tax.data.IModulParam;
import com.beltavia.tax.data.IModuleData;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.tax.data2016.TaxRates;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.Map;

/** Participation rules for tests, as the 2016 data holds none. */
final class ParticipationRules {

	private ParticipationRules() {
	}

	/** Rules that answer the given values by method name, and false, 0 or nothing otherwise. */
	static IDividendenprivileg of(Map<String, Object> values) {
		return (IDividendenprivileg) Proxy.newProxyInstance(IDividendenprivileg.class.getClassLoader(),
				new Class<?>[] { IDividendenprivileg.class }, (proxy, method, args) -> {
					Class<?> type = method.getReturnType();
					return values.containsKey(method.getName()) ? values.get(method.getName())
							: type == boolean.class ? Boolean.FALSE : type == double.class ? Double.valueOf(0) : null;
				});
	}

	/** The 2016 data with the given rules for every module. */
	static ITaxDataProvider provider(IDividendenprivileg rules) {
		return provider(rules, Map.of());
	}

	/**
	 * The 2016 data with the given rules for every module, whose data answer the given figures by
	 * method name (such as a tariff the data lacks).
	 */
	static ITaxDataProvider provider(IDividendenprivileg rules, Map<String, Object> figures) {
		ITaxRates rates = new TaxRates() {
			@Override
			public IModuleData getModuleData(Module module) {
				IModuleData data = super.getModuleData(module);
				return (IModuleData) Proxy.newProxyInstance(IModuleData.class.getClassLoader(),
						new Class<?>[] { IModuleData.class, IModulParam.class }, (proxy, method, args) -> {
							if (method.getName().equals("getBeteiligungsRegeln")) {
								return rules;
							}
							if (figures.containsKey(method.getName())) {
								return figures.get(method.getName());
							}
							try {
								return method.invoke(data, args);
							} catch (InvocationTargetException e) {
								throw e.getCause();
							}
						});
			}
		};
		return new ITaxDataProvider() {
			public ITaxRates getTaxData(int year) {
				return year == 2016 ? rates : null;
			}

			public boolean haveTaxData(int year) {
				return year == 2016;
			}
		};
	}
}
