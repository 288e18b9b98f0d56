package com.beltavia.module.NE.tax.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import unnamed.Binding;
import unnamed.BindingFactory;
import unnamed.BindingOwner;
import unnamed.DomainModel;
import unnamed.DomainModelLoader2;
import unnamed.FormBinding;
import unnamed.FormData;
import unnamed.FormDataMapper;
import unnamed.ListControl;
import unnamed.ListField;
import unnamed.ModelNode;
import unnamed.ProcessingEnvironment;
import unnamed.ValueBinding;

/**
 * The NE field bindings against the NE calculation model the program ships: every binding of
 * every NE mapper finds the entity of its path, every value the cantonal bindings bind has its
 * field on form GH, and a list element shown on a page gets its list binding.
 */
class NeBindingsTest {

	private static final String[] TABLES = { "alimony", "asset", "base", "children", "comments", "deductions",
			"health", "insurancefeereduction", "jobexpenses", "personsupport", "revenue", "revenuecalculation" };

	private final List<DomainModel> models = new ArrayList<>();
	private final Map<String, ValueBinding> shown = new HashMap<>();

	private final BindingOwner owner = new BindingOwner() {
		@Override
		public ModelNode resolve(String path) {
			for (DomainModel model : models) {
				String top = path.substring(1, path.indexOf('/', 1));
				if (model.getRoot() != null && model.getChild(top) != null) {
					return model.findEntityByPath(path);
				}
			}
			return null;
		}

		@Override
		public ValueBinding getComponent(String key) {
			return shown.get(key);
		}
	};

	@Test
	void everyNeBindingFindsItsEntityInTheShippedModel() throws Exception {
		for (String table : TABLES) {
			DomainModel model = new DomainModelLoader2().parseUrl(getClass().getResource("/tables/" + table + ".xml"), true);
			model.setDomainContext(new ProcessingEnvironment(null));
			models.add(model);
		}
		shown.put(ChildListFields.CHILDREN.getId(), new ListControl(null, null, new ListField(1, "children", new String[0])));
		BindingFactory factory = new BindingFactory(owner);
		FormDataMapper[] mappers = { new CantonalFieldBindings(null, owner, factory),
				new FederalFieldBindings(null, owner, factory), new ChildrenFormMapper(null, owner, factory),
				new ChildrenListMapper(null, owner, factory), new CommentsMapper(null, owner, factory),
				new HealthExpensesMapper(null, owner, factory), new InsuranceFeeReductionMapper(null, owner, factory),
				new PaidAlimonyMapper(null, owner, factory), new ReceivedAlimonyMapper(null, owner, factory) };
		int count = 0;
		for (FormDataMapper mapper : mappers) {
			for (Binding binding : mapper.createBindings(null, new HashMap<>())) {
				assertNotNull(binding.getTarget(), ((FormBinding) binding).getPath());
				count++;
			}
		}
		FormData gh = FormData.read(new BufferedReader(
				new InputStreamReader(getClass().getResourceAsStream("/forms/GH.form"), StandardCharsets.UTF_8)));
		List<String> notOnTheForm = new ArrayList<>();
		for (Binding binding : mappers[0].createBindings(null, new HashMap<>())) {
			String id = ((FormBinding) binding).getKey().getId();
			if (gh.findElement(id) == null) {
				notOnTheForm.add(id);
			}
		}
		assertEquals(List.of(), notOnTheForm);
		// the children list is shown, so it gets its list binding besides the table binding
		assertEquals(2, new ChildrenListMapper(null, owner, factory).createBindings(null, new HashMap<>()).size());

		List<Binding> health = new HealthExpensesMapper(null, owner, factory).createBindings(null,
				Map.of("/health/", "/health/"));
		FormBinding handicap = (FormBinding) health.get(1);
		assertSame(HealthFields.HANDICAP_EXPENSES, handicap.getKey());
		assertEquals("/health/handicap/expenses", handicap.getPath());
		assertEquals("expenses", handicap.getTarget().getId());
		// every binding the nine mappers make, the shown children list adding its list binding
		assertEquals(268, count);
	}
}
