/*
 * Builds the bindings of one tax-summary page, where enumeration values, model paths and tax
 * figures reach form fields through converters that turn them into localized titles, texts or
 * percentages. collectBindings sets up all bindings in one builder initializer. Every converter
 * calls currentLocale() at conversion time, so looked-up texts follow the message locale when one
 * is set and the configured locale otherwise. After building, a document listener keeps the same
 * list and re-applies each binding on update or on a locale change, which is why the list is held
 * in a final local. onChange re-shows the canton title field in the header after the base class
 * has handled the change.
 */
package unnamed;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;
import java.util.logging.Logger;

public class ExchangeTaxPage extends Query implements BindingCollector, PageHandler {
    private static final Logger logger = Logger.getLogger(ExchangeTaxPage.class.getName());

    /**
     * Read from the application configuration once, when the page is created; currentLocale() only
     * falls back to it when Messages2 holds no locale.
     */
    private Locale locale = AppConfig.getInstance().getLocale();


    public ExchangeTaxPage(Document2 bw) {
        super(bw, (byte) -2);
    }

    @Override
    public String getCode() {
        return "EG_SB2";
    }

    @Override
    public void setEditable(boolean editable) {
    }

    @Override
    public void onChange(boolean firePageEvent) {
        super.onChange(firePageEvent);
        // The header is asked to show the canton title field on every change, and only after the
        // base class has processed it.
        getHeader().showField(getField(FormFields.CANTON_TITLE));
    }

    @Override
    public void bindSettings(SettingsSink settingsSink) {
        settingsSink.add(FormFields.OPTION_FIELD, false);
    }


    /**
     * Package-private so that TaxDataBinding can call it too. Because converters ask for the
     * locale at each conversion instead of storing it, a locale switch takes effect on the next
     * conversion without rebuilding any converter.
     */
    Locale currentLocale() {
        return Messages2.hasLocale() ? Messages2.getLocale() : locale;
    }

    @Override
    public List<Binding> collectBindings(final BindingOwner bindingOwner,
                                         final BindingFactory bindingFactory, CalculationContext context) {
        // The anonymous builder's instance initializer runs every bind call before build(context)
        // turns them into Binding objects. The resulting list is both returned and captured by the
        // listener registered below.
        final List<Binding> bindings = new BindingSetBuilder(this, bindingOwner, bindingFactory) {

            {
                final EnumerationData cantonen = getOwner().getModel()
                    .getEnumeration("cantons");

                // Maps a stored canton value to the title of its enumeration item. A value with no
                // matching item yields null, so the field is left empty instead of showing the raw
                // value.
                final EnumerationConverter cantonenConverter = new EnumerationConverter(
                    cantonen, "cantons") {

                    @Override
                    public Object convertWithPath(Object arg0, Object arg1,
                                                  Binding arg2, CalculationContext arg3) {
                        TitledItem titledItem = getItemsByValue().get(arg0);
                        return titledItem == null ? null : titledItem.getTitle();
                    }

                };

                bind(FormFields.CANTON_NAME, new BindingSpec(BindingMode.OneWayToSource, cantonenConverter, null));
                bind(FormFields.CANTON_TITLE, new BindingSpec(BindingMode.OneWayToSource, cantonenConverter, null));

                // The identification entity is resolved from the model once and handed to the
                // value provider as an object, while the tax period duration below is bound
                // through a path string. The cast throws ClassCastException if the entity at that
                // path is of another type.
                ConstrainedEntity personalData = (ConstrainedEntity) getOwner().getModel()
                    .getEntity("/personalData/identification");
                bind(FormFields.IDENTIFICATION, new BindingSpec(BindingMode.TwoWay, new PathValueProvider(personalData) , null));

                bind(FormFields.TAX_PERIOD_DURATION, new BindingSpec(BindingMode.TwoWay, new PathValueProvider("taxcalc2.cantonal.taxPeriodDuration"), null));

                final EnumerationData religionen = bindingOwner.getModel().getEnumeration("religion");

                // Translates a religion value to its title but, unlike the canton converter,
                // returns the value itself when the enumeration has no item for it; an unknown
                // value X is shown as X.
                final EnumerationConverter deklarationsConverter = new EnumerationConverter(
                    religionen, "religion") {

                    @Override
                    public Object convertWithPath(Object arg0, Object arg1,
                                                  Binding arg2, CalculationContext arg3) {
                        TitledItem titledItem = getItemsByValue().get(arg0);
                        if (titledItem == null) {
                            return arg0;
                        }
                        return titledItem.getTitle();

                    }
                };

                bind(FormFields.RELIGION, new BindingSpec(BindingMode.TwoWay, deklarationsConverter, null));

                bind(FormFields.RELIGION_SECOND, new BindingSpec(BindingMode.TwoWay, deklarationsConverter, null));

                // Second binding of the same field with the same converter, one-way and carrying
                // the RELIGION_CONDITION field as its extra argument; the two-way binding above is
                // kept as well.
                bind(FormFields.RELIGION, new BindingSpec(BindingMode.OneWayToSource, deklarationsConverter, null, ExchangeTaxPage.this.getField(FormFields.RELIGION_CONDITION)));

                // Same pairing as for RELIGION, here with the RELIGION_SECOND_CONDITION field.
                bind(FormFields.RELIGION_SECOND, new BindingSpec(BindingMode.OneWayToSource, deklarationsConverter, null, ExchangeTaxPage.this.getField(FormFields.RELIGION_SECOND_CONDITION)));


                bind(FormFields.TARIFF_CANTONAL, new BindingSpec(BindingMode.OneWayToSource, new PathValueProvider("taxTariff.cantonal"), null));

                bind(FormFields.TARIFF_FEDERAL, new BindingSpec(BindingMode.OneWayToSource, new PathValueProvider("taxTariff.federal"), null));


                // Looks up a text in the Framework resources. The key is the parameter given in
                // the BindingSpec, and the value, turned into a string, is its one argument; for
                // example HEADER_TITLE uses the key SB.header.title.
                AbstractConverter<String> detailsConverter = new AbstractConverter<String>() {
                    // Only the context-aware variant produces text; this variant always yields
                    // null, and the same holds for the other converters on this page.
                    @Override
                    public Object convert(Object value, String param, Binding binding) {
                        return null;
                    }

                    @Override
                    public Object convertWithPath(Object value, String param, Binding binding, CalculationContext context) {
                        // The value reaches the lookup as a string; as in detailsDaysConverter, a
                        // missing value leaves the field empty.
                        if (value == null) {
                            return null;
                        }
                        return TaxManagerLookup.forLocale(currentLocale()).getText(
                            "Framework", param, String.valueOf(value));
                    }
                };

                bind(FormFields.HEADER_TITLE, new BindingSpec(BindingMode.OneWayToSource, detailsConverter,
                    "SB.header.title"));

                bind(FormFields.TAXABLE_LOCAL, new BindingSpec(BindingMode.OneWayToSource, detailsConverter,
                    "SB.taxable.local"));

                bind(FormFields.TAXABLE_EXTERNAL, new BindingSpec(BindingMode.OneWayToSource, detailsConverter,
                    "SB.taxable.external"));

                // The two alternate fields reuse the keys of TAXABLE_LOCAL and TAXABLE_EXTERNAL,
                // so each pair is rendered from the same text pattern.
                bind(FormFields.TAXABLE_LOCAL_ALT, new BindingSpec(BindingMode.OneWayToSource, detailsConverter,
                    "SB.taxable.local"));


                bind(FormFields.TAXABLE_EXTERNAL_ALT, new BindingSpec(BindingMode.OneWayToSource, detailsConverter,
                    "SB.taxable.external"));

                bind(FormFields.TAX_DUE_BRUTTO, new BindingSpec(BindingMode.OneWayToSource, detailsConverter,
                    "SB.tax.due.brutto"));

                // Same lookup as detailsConverter, but in the TaxData resources, and the value is
                // passed as the original object instead of its String.valueOf form. A null value
                // still leaves the field empty.
                AbstractConverter<String> detailsDaysConverter = new AbstractConverter<String>() {
                    @Override
                    public Object convert(Object value, String param, Binding binding) {
                        return null;
                    }

                    @Override
                    public Object convertWithPath(Object value, String param, Binding binding, CalculationContext context) {
                        if (value == null) {
                            return null;
                        }

                        return TaxManagerLookup.forLocale(currentLocale()).getText(
                            "TaxData", param, value);
                    }
                };

                bind(FormFields.TAX_TOTAL_MUNICIPAL, new BindingSpec(BindingMode.OneWayToSource,
                    detailsDaysConverter, "SB.tax.total.municipal"));
                bind(FormFields.DAYS, new BindingSpec(BindingMode.OneWayToSource,
                    detailsDaysConverter, "SB.days"));

                bind(FormFields.TAX_FREEDOM_DAYS, new BindingSpec(BindingMode.OneWayToSource,
                    detailsDaysConverter, "SB.tax.freedom.days"));

                // Item names on the left, text keys on the right. The map is handed to a
                // TaxDataBinding through setLabels, and incomeTaxReductionChildren appears with
                // the same key in tarifLabels too.
                LabelMap labels = new LabelMap();
                labels.put("incomeRegular", "SB.income.regular");
                labels.put("incomeQualifiedPrivate", "SB.income.qualified.private");
                labels.put("incomeQualifiedBusiness", "SB.income.qualified.business");
                labels.put("incomeLottery", "SB.income.lottery");
                labels.put("incomePensionCapital", "SB.income.capital.payment");

                labels.put("assetRegular", "SB.asset.regular");
                labels.put("assetQualifiedPrivate", "SB.asset.qualified.private");
                labels.put("assetQualifiedBusiness", "SB.asset.qualified.business");


                labels.put("incomeTaxReductionChildren", "SB.tax.reduction.children");
                labels.put("taxReductionChildrenSuppPers", "SB.tax.reduction.childrenSuppPers");

                labels.put("incomeWealth", "SB.income.wealth");


                TaxDataBinding taxDataBinding = new TaxDataBinding(ExchangeTaxPage.this, "TaxData");
                taxDataBinding.setLabels(labels);

                // The income and asset label fields share this one converter instance.
                bind(FormFields.INCOME_LABEL, new BindingSpec(BindingMode.OneWayToSource, taxDataBinding, null));
                bind(FormFields.ASSET_LABEL, new BindingSpec(BindingMode.OneWayToSource, taxDataBinding, null));


                //Steuerbetrag
                LabelMap tarifLabels = new LabelMap();
                // A separate map and converter instance serve the four TAX_LABEL fields below.
                tarifLabels.put("taxCantonal", "SB.tax.cantonal");
                tarifLabels.put("incomeTaxReductionChildren", "SB.tax.reduction.children");
                tarifLabels.put("taxMunicipal", "SB.tax.municipal");
                tarifLabels.put("taxChurchReformed", "SB.tax.church.reformed");
                tarifLabels.put("taxChurchRomanCatholic", "SB.tax.church.romancatholic");
                tarifLabels.put("taxChurchChristianCatholic", "SB.tax.church.christiancatholic");
                tarifLabels.put("taxChurchIsraelic", "SB.tax.church.israelic");
                tarifLabels.put("taxPersonal", "SB.tax.personal");
                tarifLabels.put("taxFireservice", "SB.tax.fireservice");
                tarifLabels.put("taxLottery", "SB.tax.lottery");
                tarifLabels.put("taxOther", "SB.tax.other");
                tarifLabels.put("taxReduction", "SB.tax.reduction");
                tarifLabels.put("taxTotalSchool", "SB.tax.school");
                tarifLabels.put("taxProperty", "SB.tax.property");
                // canton-specific label for the tax reduction in mode 0
                if ("GE".equalsIgnoreCase(AppContext.getInstance().getCanton().getCode()) && ExchangeTaxPage.this.getMode() == 0) {
                    tarifLabels.put("taxReduction", "SB.tax.reduction.GE");
                }
                if ("AG".equalsIgnoreCase(AppContext.getInstance().getCanton().getCode()) && ExchangeTaxPage.this.getMode() == 0) {
                    tarifLabels.put("taxReduction", "SB.tax.reduction.AG");
                }

                TaxDataBinding taxTarifBinding = new TaxDataBinding(ExchangeTaxPage.this, "TaxData");
                taxTarifBinding.setLabels(tarifLabels);


                bind(FormFields.TAX_LABEL_MAIN, new BindingSpec(BindingMode.OneWayToSource, taxTarifBinding, null));
                bind(FormFields.TAX_LABEL_CANTON, new BindingSpec(BindingMode.OneWayToSource, taxTarifBinding, null));
                bind(FormFields.TAX_LABEL_MUNICIPAL, new BindingSpec(BindingMode.OneWayToSource, taxTarifBinding, null));
                bind(FormFields.TAX_LABEL_OTHER, new BindingSpec(BindingMode.OneWayToSource, taxTarifBinding, null));

                // Supplies the child religion summary for CHILD_RELIGION_COUNT. isActive2 is true
                // only when that text is non-empty, and convertWithPath ignores the bound value
                // and builds the same text again from the model.
                AbstractConverter<Object> ccc = new AbstractConverter<Object>() {

                    @Override
                    public boolean isActive2(Object value, Binding binding, CalculationContext context) {
                        return !StringUtils.isEmpty(childReligionText());
                    }

                    @Override
                    public Object convert(Object arg0, Object arg1, Binding arg2) {
                        return null;
                    }

                    @Override
                    public Object convertWithPath(Object value, Object param, Binding binding, CalculationContext context) {
                        return childReligionText();
                    }

                    // Resolves six counts under /taxcalc2/childReligionCount and adds other and
                    // none into one figure. It then formats SB.childReligionCount with five
                    // arguments; for example, other 1 and none 2 give 3 as the last argument. A
                    // value in other or none that isn't a BigDecimal makes the cast throw
                    // ClassCastException.
                    protected String childReligionText() {
                        final ValueModel romCath = bindingOwner.resolve(bindingOwner.pathOf("/taxcalc2/childReligionCount/romCath"));
                        final ValueModel evRef = bindingOwner.resolve(bindingOwner.pathOf("/taxcalc2/childReligionCount/evRef"));
                        final ValueModel christCath = bindingOwner.resolve(bindingOwner.pathOf("/taxcalc2/childReligionCount/christCath"));
                        final ValueModel israelic = bindingOwner.resolve(bindingOwner.pathOf("/taxcalc2/childReligionCount/israelic"));
                        final ValueModel other = bindingOwner.resolve(bindingOwner.pathOf("/taxcalc2/childReligionCount/other"));
                        final ValueModel none = bindingOwner.resolve(bindingOwner.pathOf("/taxcalc2/childReligionCount/none"));
                        final BigDecimal andere = DecimalMath.add((BigDecimal) other.getValue(), (BigDecimal) none.getValue());

                        return TaxManagerLookup.forLocale(currentLocale()).getText(
                            "TaxData", "SB.childReligionCount", romCath.getValue(), evRef.getValue(),
                            christCath.getValue(), israelic.getValue(), andere);
                    }
                };

                // As with the religion bindings, the condition field goes along as the extra
                // argument.
                bind(FormFields.CHILD_RELIGION_COUNT, new BindingSpec(BindingMode.OneWayToSource, ccc, null, ExchangeTaxPage.this.getField(FormFields.CHILD_RELIGION_CONDITION)));

                // Formats the bound value with the DecimalFormat pattern passed as the binding
                // parameter. A null value stays null, so the field is left empty.
                AbstractConverter<String> trimr = new AbstractConverter<String>() {


                    @Override
                    public Object convert(Object arg0, String arg1, Binding binding) {
                        return null;
                    }

                    @Override
                    public Object convertWithPath(Object obj, String param, Binding binding, CalculationContext context) {
                        String rueckgabe = null;
                        if (obj != null) {
                            // The % suffix makes DecimalFormat multiply by 100, e.g. 0.1234 gives
                            // "12.34%" with "#0.00%" and "12.3400%" with "#0.0000%". The
                            // separators follow currentLocale(), and a non-Number value makes
                            // format throw IllegalArgumentException.
                            rueckgabe = new DecimalFormat(param,
                                DecimalFormatSymbols.getInstance(currentLocale())).format(obj);
                        }
                        return rueckgabe;
                    }
                };

                // The two rate fields differ only in the number of decimals of their pattern.
                bind(FormFields.TAX_RATE_PERCENT, new BindingSpec(BindingMode.OneWayToSource, trimr, "#0.00%"));
                bind(FormFields.TAX_RATE_PRECISE, new BindingSpec(BindingMode.OneWayToSource, trimr, "#0.0000%"));
                bind(FormFields.RAW_VALUE, new BindingSpec(BindingMode.OneWayToSource, new PassThroughConverter(), null));

                bind(FormFields.CONVERTED_VALUE, new BindingSpec(BindingMode.OneWayToSource, new ValueConverter(), null, ExchangeTaxPage.this.getField(FormFields.CONVERTED_VALUE_CONDITION)));

            }

        }.build(context);

        // A new listener is added on every collectBindings call. It keeps references to this
        // call's bindings list and bindingOwner, and its dispose does nothing.
        getDocument().addListener(new DisposableListener() {

            @Override
            public void dispose() {
            }

            @Override
            public void update() {
                refreshBindings();
            }

            @Override
            public void localeChanged(Locale locale) {
                refreshBindings();
            }

            // The locale is read once per refresh, so every list binding is relocalized with the
            // same one. For each binding, the calculation context of its target path is looked up.
            // List bindings are localized with that context; any other binding first has its
            // converter reset when the converter is a ValueProvider, then receives the fresh
            // context through setPath.
            private void refreshBindings() {
                final Locale loc = currentLocale();
                for (final Binding binding : bindings) {
                    final CalculationContext context = bindingOwner.contextOf(binding.getTarget()
                        .getPath());
                    if (binding instanceof ListBinding) {
                        ((ListBinding) binding).localize(context, loc);
                    } else {
                        if (binding.getConverter() instanceof ValueProvider) {
                            ((ValueProvider) binding.getConverter()).reset();
                        }

                        binding.setPath(context);
                    }
                }
            }
        });
        return bindings;
    }

    @Override
    public void initComponent(DocumentPart docu, ImportOptions importArgs) {
        // The helper is reset before linking HELPER_SOURCE to HELPER_TARGET, and then applied with
        // 1 and the default mode.
        final ComponentHelper component = createHelper(docu);
        component.reset();

        component.link(FormFields.HELPER_SOURCE, FormFields.HELPER_TARGET);

        applyHelper(component, 1, getDefaultMode());
    }
}
