/*
 * Builds the list of bindings that ties each field of one form section to a slash-separated data
 * path. The caller supplies a root CalculationContext and a contextMap. buildFields derives one
 * child context per path group from that root, resolves each group prefix and each field path
 * through resolvePath with the same map, and adds one binding per field in a fixed order. The
 * single local variable ctx carries the current group from one bindField call to the next, so
 * statement order decides which parent each field is bound under. Only the property table goes
 * through bindTable and bindRows, and the row binding depends on hasField.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Maps the fields of PersonalDataSection to data paths under /expenditureTaxation/ and
 * /personalData/. All of the mapping is in buildFields. The constructor only passes its three
 * arguments on to FieldMapper.
 */
public class TaxFormFieldMapper extends FieldMapper {

    /**
     * The class declares no fields of its own, so everything an instance knows comes from what
     * FieldMapper keeps from these three arguments, plus the two arguments of each buildFields
     * call.
     */
    public TaxFormFieldMapper(DocumentPart documentPart, BindingOwner bindingOwner, BindingFactory bindingFactory) {
        super(documentPart, bindingOwner, bindingFactory);
    }

    /**
     * Returns one binding for each bindField call, in call order. It also adds the property table
     * binding and, when the form has that table, a row binding. Every path goes through
     * resolvePath with the same contextMap, both the context prefixes and the full field paths. No
     * value is computed here. Totals, net amounts, maxima and the tax base are bound like any
     * other field.
     */
    @Override
    public List<Binding> buildFields(CalculationContext context, Map<String, String> contextMap) {
        // The position of each entry equals the order of its add call. Index 0 is the aircrafts
        // description binding for textField030, and index 1 is number035. Counting the bindField
        // calls below gives 168 field bindings, so a caller that looks bindings up by index
        // depends on this statement order staying fixed.
        List<Binding> bindings = new ArrayList<>();
        // This is reassigned before each group. Every bindField uses the context set last, so
        // moving a line into another group binds it under the wrong parent. Each field path
        // repeats, in full, the prefix of the context it sits under. A new field should keep that
        // match.
        CalculationContext ctx;

        // Groups follow the sorted order of their data paths, not the page layout. That is why a
        // parent such as /expenditureTaxation/expenditure/ is opened twice. costOfLiving sorts
        // between cars and employees, and relevantAmount sorts between ownedSingleDwelling and
        // remarks.
        ctx = childContext(context, resolvePath("/expenditureTaxation/expenditure/aircrafts/", contextMap));
        // Every childContext call in this method takes the root context argument, never the
        // previous ctx. Each group is therefore a sibling directly under the caller's context, not
        // nested inside the group before it. The aircrafts group has one description and one
        // value, while cars and watercrafts below have several indexed slots.
        bindings.add(bindField(PersonalDataSection.textField030, ctx, resolvePath("/expenditureTaxation/expenditure/aircrafts/description", contextMap)));
        bindings.add(bindField(PersonalDataSection.number035, ctx, resolvePath("/expenditureTaxation/expenditure/aircrafts/value", contextMap)));
        // The cars slots pair by index: description0 with value0, description1 with value1, and
        // description2 with value2. Their field numbers run in parallel five apart, so
        // description1 is textField028 and value1 is number033. A fourth car would need both a new
        // field and a new indexed path in each series.
        ctx = childContext(context, resolvePath("/expenditureTaxation/expenditure/cars/", contextMap));
        bindings.add(bindField(PersonalDataSection.textField027, ctx, resolvePath("/expenditureTaxation/expenditure/cars/description0", contextMap)));
        bindings.add(bindField(PersonalDataSection.textField028, ctx, resolvePath("/expenditureTaxation/expenditure/cars/description1", contextMap)));
        bindings.add(bindField(PersonalDataSection.textField029, ctx, resolvePath("/expenditureTaxation/expenditure/cars/description2", contextMap)));
        bindings.add(bindField(PersonalDataSection.number032, ctx, resolvePath("/expenditureTaxation/expenditure/cars/value0", contextMap)));
        bindings.add(bindField(PersonalDataSection.number033, ctx, resolvePath("/expenditureTaxation/expenditure/cars/value1", contextMap)));
        bindings.add(bindField(PersonalDataSection.number034, ctx, resolvePath("/expenditureTaxation/expenditure/cars/value2", contextMap)));
        // This is the first of two contexts for this prefix. The second is built again just before
        // relevantAmount.
        ctx = childContext(context, resolvePath("/expenditureTaxation/expenditure/", contextMap));
        // costOfLiving is a single value directly under the expenditure prefix, with no group
        // segment of its own. That is why it needs the bare /expenditureTaxation/expenditure/
        // context rather than a named subgroup.
        bindings.add(bindField(PersonalDataSection.number012, ctx, resolvePath("/expenditureTaxation/expenditure/costOfLiving", contextMap)));
        ctx = childContext(context, resolvePath("/expenditureTaxation/expenditure/employees/", contextMap));
        // The employee count is bound to its own path and is not derived here from how many of the
        // three nameAndAddress lines are filled. The form can hold a count above three while only
        // three name slots exist.
        bindings.add(bindField(PersonalDataSection.integer031, ctx, resolvePath("/expenditureTaxation/expenditure/employees/count", contextMap)));
        bindings.add(bindField(PersonalDataSection.textField024, ctx, resolvePath("/expenditureTaxation/expenditure/employees/nameAndAddress0", contextMap)));
        bindings.add(bindField(PersonalDataSection.textField025, ctx, resolvePath("/expenditureTaxation/expenditure/employees/nameAndAddress1", contextMap)));
        bindings.add(bindField(PersonalDataSection.textField026, ctx, resolvePath("/expenditureTaxation/expenditure/employees/nameAndAddress2", contextMap)));
        ctx = childContext(context, resolvePath("/expenditureTaxation/expenditure/horses/", contextMap));
        bindings.add(bindField(PersonalDataSection.integer038, ctx, resolvePath("/expenditureTaxation/expenditure/horses/count", contextMap)));
        bindings.add(bindField(PersonalDataSection.number039, ctx, resolvePath("/expenditureTaxation/expenditure/horses/value", contextMap)));
        // Inside a group the lines follow the sorted path names too, so field numbers can appear
        // out of order. Here annualRent is number026, dailyMonthlyRent is number025 and rent is
        // number027. Reordering these lines by field number would change their positions in the
        // returned list.
        ctx = childContext(context, resolvePath("/expenditureTaxation/expenditure/hotel/", contextMap));
        bindings.add(bindField(PersonalDataSection.number026, ctx, resolvePath("/expenditureTaxation/expenditure/hotel/annualRent", contextMap)));
        bindings.add(bindField(PersonalDataSection.number025, ctx, resolvePath("/expenditureTaxation/expenditure/hotel/dailyMonthlyRent", contextMap)));
        bindings.add(bindField(PersonalDataSection.number027, ctx, resolvePath("/expenditureTaxation/expenditure/hotel/rent", contextMap)));
        ctx = childContext(context, resolvePath("/expenditureTaxation/expenditure/householdEffects/", contextMap));
        bindings.add(bindField(PersonalDataSection.textField045, ctx, resolvePath("/expenditureTaxation/expenditure/householdEffects/description", contextMap)));
        bindings.add(bindField(PersonalDataSection.number040, ctx, resolvePath("/expenditureTaxation/expenditure/householdEffects/value", contextMap)));
        // floor is bound as a text field and not a number, so whatever is typed goes to the path
        // without numeric handling by this code. numberOfRooms and rentalValue use number fields.
        ctx = childContext(context, resolvePath("/expenditureTaxation/expenditure/ownedMultipleDwelling/", contextMap));
        bindings.add(bindField(PersonalDataSection.textField023, ctx, resolvePath("/expenditureTaxation/expenditure/ownedMultipleDwelling/floor", contextMap)));
        bindings.add(bindField(PersonalDataSection.number023, ctx, resolvePath("/expenditureTaxation/expenditure/ownedMultipleDwelling/numberOfRooms", contextMap)));
        bindings.add(bindField(PersonalDataSection.number024, ctx, resolvePath("/expenditureTaxation/expenditure/ownedMultipleDwelling/rentalValue", contextMap)));
        // The seven single-dwelling fields mix integer fields for years and counts (integer017 to
        // integer020) with number fields for amounts (number015, number016, number021). The field
        // type chosen here is what each path receives, so a year moved to a number field would
        // change its kind of value.
        ctx = childContext(context, resolvePath("/expenditureTaxation/expenditure/ownedSingleDwelling/", contextMap));
        bindings.add(bindField(PersonalDataSection.integer017, ctx, resolvePath("/expenditureTaxation/expenditure/ownedSingleDwelling/constructionYear", contextMap)));
        bindings.add(bindField(PersonalDataSection.number016, ctx, resolvePath("/expenditureTaxation/expenditure/ownedSingleDwelling/improvements", contextMap)));
        bindings.add(bindField(PersonalDataSection.integer020, ctx, resolvePath("/expenditureTaxation/expenditure/ownedSingleDwelling/numberOfGarages", contextMap)));
        bindings.add(bindField(PersonalDataSection.integer019, ctx, resolvePath("/expenditureTaxation/expenditure/ownedSingleDwelling/numberOfRooms", contextMap)));
        bindings.add(bindField(PersonalDataSection.number015, ctx, resolvePath("/expenditureTaxation/expenditure/ownedSingleDwelling/purchasePrice", contextMap)));
        bindings.add(bindField(PersonalDataSection.integer018, ctx, resolvePath("/expenditureTaxation/expenditure/ownedSingleDwelling/purchaseYear", contextMap)));
        bindings.add(bindField(PersonalDataSection.number021, ctx, resolvePath("/expenditureTaxation/expenditure/ownedSingleDwelling/rentalValue", contextMap)));
        // This has the same prefix as the context before costOfLiving. It is built again because
        // ctx has moved through other groups since then.
        ctx = childContext(context, resolvePath("/expenditureTaxation/expenditure/", contextMap));
        // relevantAmount is bound as a plain field like costOfLiving before it. Nothing in this
        // method relates the two values or combines them with the subgroup values around them.
        bindings.add(bindField(PersonalDataSection.number013, ctx, resolvePath("/expenditureTaxation/expenditure/relevantAmount", contextMap)));
        ctx = childContext(context, resolvePath("/expenditureTaxation/expenditure/remarks/", contextMap));
        // The remarks field names count from 1 and the paths count from 0: textRemarks1 goes to
        // text0 and textRemarks4 goes to text3. A new fifth remark line would be textRemarks5 on
        // text4.
        bindings.add(bindField(PersonalDataSection.textRemarks1, ctx, resolvePath("/expenditureTaxation/expenditure/remarks/text0", contextMap)));
        bindings.add(bindField(PersonalDataSection.textRemarks2, ctx, resolvePath("/expenditureTaxation/expenditure/remarks/text1", contextMap)));
        bindings.add(bindField(PersonalDataSection.textRemarks3, ctx, resolvePath("/expenditureTaxation/expenditure/remarks/text2", contextMap)));
        bindings.add(bindField(PersonalDataSection.textRemarks4, ctx, resolvePath("/expenditureTaxation/expenditure/remarks/text3", contextMap)));
        ctx = childContext(context, resolvePath("/expenditureTaxation/expenditure/rental/", contextMap));
        bindings.add(bindField(PersonalDataSection.number014, ctx, resolvePath("/expenditureTaxation/expenditure/rental/annualRent", contextMap)));
        bindings.add(bindField(PersonalDataSection.textField022, ctx, resolvePath("/expenditureTaxation/expenditure/rental/landlord", contextMap)));
        ctx = childContext(context, resolvePath("/expenditureTaxation/expenditure/supportedPersons/", contextMap));
        // family, other and total are three independent paths. If family holds 2 and other holds
        // 1, this code does not set total to 3; total holds whatever was stored for it.
        bindings.add(bindField(PersonalDataSection.integer029, ctx, resolvePath("/expenditureTaxation/expenditure/supportedPersons/family", contextMap)));
        bindings.add(bindField(PersonalDataSection.integer030, ctx, resolvePath("/expenditureTaxation/expenditure/supportedPersons/other", contextMap)));
        bindings.add(bindField(PersonalDataSection.integer028, ctx, resolvePath("/expenditureTaxation/expenditure/supportedPersons/total", contextMap)));
        ctx = childContext(context, resolvePath("/expenditureTaxation/expenditure/watercrafts/", contextMap));
        // The watercrafts group has two indexed slots, one fewer than cars. description0 and
        // description1 pair with value0 and value1 through textField031/032 and number036/037.
        bindings.add(bindField(PersonalDataSection.textField031, ctx, resolvePath("/expenditureTaxation/expenditure/watercrafts/description0", contextMap)));
        bindings.add(bindField(PersonalDataSection.textField032, ctx, resolvePath("/expenditureTaxation/expenditure/watercrafts/description1", contextMap)));
        bindings.add(bindField(PersonalDataSection.number036, ctx, resolvePath("/expenditureTaxation/expenditure/watercrafts/value0", contextMap)));
        bindings.add(bindField(PersonalDataSection.number037, ctx, resolvePath("/expenditureTaxation/expenditure/watercrafts/value1", contextMap)));
        // The address field names count from 1 and the paths count from 0: textAddress1 to line0,
        // up to textAddress6 to line5. The two sending-address lines follow the same shift onto
        // mailIn0 and mailIn1. checkboxUseRepresentative sits in this group only because its path
        // lies under address/.
        ctx = childContext(context, resolvePath("/expenditureTaxation/personalData/address/", contextMap));
        bindings.add(bindField(PersonalDataSection.textAddress1, ctx, resolvePath("/expenditureTaxation/personalData/address/line0", contextMap)));
        bindings.add(bindField(PersonalDataSection.textAddress2, ctx, resolvePath("/expenditureTaxation/personalData/address/line1", contextMap)));
        bindings.add(bindField(PersonalDataSection.textAddress3, ctx, resolvePath("/expenditureTaxation/personalData/address/line2", contextMap)));
        bindings.add(bindField(PersonalDataSection.textAddress4, ctx, resolvePath("/expenditureTaxation/personalData/address/line3", contextMap)));
        bindings.add(bindField(PersonalDataSection.textAddress5, ctx, resolvePath("/expenditureTaxation/personalData/address/line4", contextMap)));
        bindings.add(bindField(PersonalDataSection.textAddress6, ctx, resolvePath("/expenditureTaxation/personalData/address/line5", contextMap)));
        bindings.add(bindField(PersonalDataSection.textSendingAddress1, ctx, resolvePath("/expenditureTaxation/personalData/address/mailIn0", contextMap)));
        bindings.add(bindField(PersonalDataSection.textSendingAddress2, ctx, resolvePath("/expenditureTaxation/personalData/address/mailIn1", contextMap)));
        bindings.add(bindField(PersonalDataSection.checkboxUseRepresentative, ctx, resolvePath("/expenditureTaxation/personalData/address/useRepresentative", contextMap)));
        // locationAndDate lives directly under personalData/, so this context is opened for one
        // field. It sorts between address and p1, which places it between those two groups.
        ctx = childContext(context, resolvePath("/expenditureTaxation/personalData/", contextMap));
        bindings.add(bindField(PersonalDataSection.textPlaceDate, ctx, resolvePath("/expenditureTaxation/personalData/locationAndDate", contextMap)));
        // This context covers the p1 fields that sort before previousStay. It is opened again
        // after the four stay groups for the fields that sort after them.
        ctx = childContext(context, resolvePath("/expenditureTaxation/personalData/p1/", contextMap));
        bindings.add(bindField(PersonalDataSection.dateEntrySwitzerlandTaxpayer, ctx, resolvePath("/expenditureTaxation/personalData/p1/entryDateCH", contextMap)));
        bindings.add(bindField(PersonalDataSection.dateEntryMunicipalityTaxpayer, ctx, resolvePath("/expenditureTaxation/personalData/p1/entryDateMunicipality", contextMap)));
        // Both checkboxes share one path, so both read and write the single isOccupiedAbroad
        // value. The same pairing holds for isOccupiedLocal, wasOccupiedLast10y and
        // wasTaxableLast10y. It also holds for the matching Spouse checkboxes under p2.
        bindings.add(bindField(PersonalDataSection.checkbox011, ctx, resolvePath("/expenditureTaxation/personalData/p1/isOccupiedAbroad", contextMap)));
        bindings.add(bindField(PersonalDataSection.checkbox012, ctx, resolvePath("/expenditureTaxation/personalData/p1/isOccupiedAbroad", contextMap)));
        bindings.add(bindField(PersonalDataSection.checkbox005, ctx, resolvePath("/expenditureTaxation/personalData/p1/isOccupiedLocal", contextMap)));
        bindings.add(bindField(PersonalDataSection.checkbox006, ctx, resolvePath("/expenditureTaxation/personalData/p1/isOccupiedLocal", contextMap)));
        // Two nationality slots, indexed 0 and 1, take textOriginCountryTaxpayer0 and
        // textOriginCountryTaxpayer1. Here the field suffix and the path index match, unlike the
        // address and remarks series.
        bindings.add(bindField(PersonalDataSection.textOriginCountryTaxpayer0, ctx, resolvePath("/expenditureTaxation/personalData/p1/nationality0", contextMap)));
        bindings.add(bindField(PersonalDataSection.textOriginCountryTaxpayer1, ctx, resolvePath("/expenditureTaxation/personalData/p1/nationality1", contextMap)));
        // occupationAbroad is free text, bound next to the isOccupiedAbroad checkboxes but on its
        // own path. Neither value is set from the other here.
        bindings.add(bindField(PersonalDataSection.textField013, ctx, resolvePath("/expenditureTaxation/personalData/p1/occupationAbroad", contextMap)));
        // The number in the field names does not follow the stay index. previousStay0 uses the
        // fields ending in 1, and previousStay1 uses those ending in 3. previousStay2 uses those
        // ending in 2, and previousStay3 uses those ending in 4. The p2 groups repeat this pattern
        // with the Spouse fields.
        ctx = childContext(context, resolvePath("/expenditureTaxation/personalData/p1/previousStay0/", contextMap));
        bindings.add(bindField(PersonalDataSection.dateDurationFrom1, ctx, resolvePath("/expenditureTaxation/personalData/p1/previousStay0/begin", contextMap)));
        bindings.add(bindField(PersonalDataSection.textPlace1, ctx, resolvePath("/expenditureTaxation/personalData/p1/previousStay0/city", contextMap)));
        bindings.add(bindField(PersonalDataSection.dateDurationUntil1, ctx, resolvePath("/expenditureTaxation/personalData/p1/previousStay0/end", contextMap)));
        // Each stay group opens its own context, so after the last stay ctx points at
        // previousStay3 until it is reassigned.
        ctx = childContext(context, resolvePath("/expenditureTaxation/personalData/p1/previousStay1/", contextMap));
        bindings.add(bindField(PersonalDataSection.dateDurationFrom3, ctx, resolvePath("/expenditureTaxation/personalData/p1/previousStay1/begin", contextMap)));
        bindings.add(bindField(PersonalDataSection.textPlace3, ctx, resolvePath("/expenditureTaxation/personalData/p1/previousStay1/city", contextMap)));
        bindings.add(bindField(PersonalDataSection.dateDurationUntil3, ctx, resolvePath("/expenditureTaxation/personalData/p1/previousStay1/end", contextMap)));
        ctx = childContext(context, resolvePath("/expenditureTaxation/personalData/p1/previousStay2/", contextMap));
        bindings.add(bindField(PersonalDataSection.dateDurationFrom2, ctx, resolvePath("/expenditureTaxation/personalData/p1/previousStay2/begin", contextMap)));
        bindings.add(bindField(PersonalDataSection.textPlace2, ctx, resolvePath("/expenditureTaxation/personalData/p1/previousStay2/city", contextMap)));
        bindings.add(bindField(PersonalDataSection.dateDurationUntil2, ctx, resolvePath("/expenditureTaxation/personalData/p1/previousStay2/end", contextMap)));
        ctx = childContext(context, resolvePath("/expenditureTaxation/personalData/p1/previousStay3/", contextMap));
        bindings.add(bindField(PersonalDataSection.dateDurationFrom4, ctx, resolvePath("/expenditureTaxation/personalData/p1/previousStay3/begin", contextMap)));
        bindings.add(bindField(PersonalDataSection.textPlace4, ctx, resolvePath("/expenditureTaxation/personalData/p1/previousStay3/city", contextMap)));
        bindings.add(bindField(PersonalDataSection.dateDurationUntil4, ctx, resolvePath("/expenditureTaxation/personalData/p1/previousStay3/end", contextMap)));
        // Without this reassignment, signature and the 10-year checkboxes would be bound under the
        // previousStay3 context while their paths name p1. That is the mismatch the field paths
        // are meant to avoid.
        ctx = childContext(context, resolvePath("/expenditureTaxation/personalData/p1/", contextMap));
        bindings.add(bindField(PersonalDataSection.textSignatureTaxpayer, ctx, resolvePath("/expenditureTaxation/personalData/p1/signature", contextMap)));
        bindings.add(bindField(PersonalDataSection.checkbox009, ctx, resolvePath("/expenditureTaxation/personalData/p1/wasOccupiedLast10y", contextMap)));
        bindings.add(bindField(PersonalDataSection.checkbox010, ctx, resolvePath("/expenditureTaxation/personalData/p1/wasOccupiedLast10y", contextMap)));
        bindings.add(bindField(PersonalDataSection.checkbox007, ctx, resolvePath("/expenditureTaxation/personalData/p1/wasTaxableLast10y", contextMap)));
        bindings.add(bindField(PersonalDataSection.checkbox008, ctx, resolvePath("/expenditureTaxation/personalData/p1/wasTaxableLast10y", contextMap)));
        // This mirrors the p1 block field for field, with the Spouse variant of each field and the
        // same two-checkbox pairs on one path.
        ctx = childContext(context, resolvePath("/expenditureTaxation/personalData/p2/", contextMap));
        // The p2 group opens from the root context like every other group, not from the p1
        // context. p1 and p2 are siblings, and a change to one group's lines does not shift the
        // other's parent.
        bindings.add(bindField(PersonalDataSection.dateEntrySwitzerlandSpouse, ctx, resolvePath("/expenditureTaxation/personalData/p2/entryDateCH", contextMap)));
        bindings.add(bindField(PersonalDataSection.dateEntryMunicipalitySpouse, ctx, resolvePath("/expenditureTaxation/personalData/p2/entryDateMunicipality", contextMap)));
        bindings.add(bindField(PersonalDataSection.checkbox011Spouse, ctx, resolvePath("/expenditureTaxation/personalData/p2/isOccupiedAbroad", contextMap)));
        bindings.add(bindField(PersonalDataSection.checkbox012Spouse, ctx, resolvePath("/expenditureTaxation/personalData/p2/isOccupiedAbroad", contextMap)));
        bindings.add(bindField(PersonalDataSection.checkbox005Spouse, ctx, resolvePath("/expenditureTaxation/personalData/p2/isOccupiedLocal", contextMap)));
        bindings.add(bindField(PersonalDataSection.checkbox006Spouse, ctx, resolvePath("/expenditureTaxation/personalData/p2/isOccupiedLocal", contextMap)));
        bindings.add(bindField(PersonalDataSection.textOriginCountrySpouse0, ctx, resolvePath("/expenditureTaxation/personalData/p2/nationality0", contextMap)));
        bindings.add(bindField(PersonalDataSection.textOriginCountrySpouse1, ctx, resolvePath("/expenditureTaxation/personalData/p2/nationality1", contextMap)));
        // occupationAbroad for p2 uses textField013Spouse, the Spouse variant of the p1 text
        // field. The p1 and p2 blocks have the same count and order of bindings, 26 each.
        bindings.add(bindField(PersonalDataSection.textField013Spouse, ctx, resolvePath("/expenditureTaxation/personalData/p2/occupationAbroad", contextMap)));
        ctx = childContext(context, resolvePath("/expenditureTaxation/personalData/p2/previousStay0/", contextMap));
        bindings.add(bindField(PersonalDataSection.dateDurationFrom1Spouse, ctx, resolvePath("/expenditureTaxation/personalData/p2/previousStay0/begin", contextMap)));
        bindings.add(bindField(PersonalDataSection.textPlace1Spouse, ctx, resolvePath("/expenditureTaxation/personalData/p2/previousStay0/city", contextMap)));
        bindings.add(bindField(PersonalDataSection.dateDurationUntil1Spouse, ctx, resolvePath("/expenditureTaxation/personalData/p2/previousStay0/end", contextMap)));
        ctx = childContext(context, resolvePath("/expenditureTaxation/personalData/p2/previousStay1/", contextMap));
        bindings.add(bindField(PersonalDataSection.dateDurationFrom3Spouse, ctx, resolvePath("/expenditureTaxation/personalData/p2/previousStay1/begin", contextMap)));
        bindings.add(bindField(PersonalDataSection.textPlace3Spouse, ctx, resolvePath("/expenditureTaxation/personalData/p2/previousStay1/city", contextMap)));
        bindings.add(bindField(PersonalDataSection.dateDurationUntil3Spouse, ctx, resolvePath("/expenditureTaxation/personalData/p2/previousStay1/end", contextMap)));
        ctx = childContext(context, resolvePath("/expenditureTaxation/personalData/p2/previousStay2/", contextMap));
        bindings.add(bindField(PersonalDataSection.dateDurationFrom2Spouse, ctx, resolvePath("/expenditureTaxation/personalData/p2/previousStay2/begin", contextMap)));
        bindings.add(bindField(PersonalDataSection.textPlace2Spouse, ctx, resolvePath("/expenditureTaxation/personalData/p2/previousStay2/city", contextMap)));
        bindings.add(bindField(PersonalDataSection.dateDurationUntil2Spouse, ctx, resolvePath("/expenditureTaxation/personalData/p2/previousStay2/end", contextMap)));
        ctx = childContext(context, resolvePath("/expenditureTaxation/personalData/p2/previousStay3/", contextMap));
        bindings.add(bindField(PersonalDataSection.dateDurationFrom4Spouse, ctx, resolvePath("/expenditureTaxation/personalData/p2/previousStay3/begin", contextMap)));
        bindings.add(bindField(PersonalDataSection.textPlace4Spouse, ctx, resolvePath("/expenditureTaxation/personalData/p2/previousStay3/city", contextMap)));
        bindings.add(bindField(PersonalDataSection.dateDurationUntil4Spouse, ctx, resolvePath("/expenditureTaxation/personalData/p2/previousStay3/end", contextMap)));
        ctx = childContext(context, resolvePath("/expenditureTaxation/personalData/p2/", contextMap));
        // After the four p2 stay groups ctx points at previousStay3 under p2, so p2 is opened
        // again here for the same reason as the p1 reopening.
        bindings.add(bindField(PersonalDataSection.textSignatureSpouse, ctx, resolvePath("/expenditureTaxation/personalData/p2/signature", contextMap)));
        bindings.add(bindField(PersonalDataSection.checkbox009Spouse, ctx, resolvePath("/expenditureTaxation/personalData/p2/wasOccupiedLast10y", contextMap)));
        bindings.add(bindField(PersonalDataSection.checkbox010Spouse, ctx, resolvePath("/expenditureTaxation/personalData/p2/wasOccupiedLast10y", contextMap)));
        bindings.add(bindField(PersonalDataSection.checkbox007Spouse, ctx, resolvePath("/expenditureTaxation/personalData/p2/wasTaxableLast10y", contextMap)));
        bindings.add(bindField(PersonalDataSection.checkbox008Spouse, ctx, resolvePath("/expenditureTaxation/personalData/p2/wasTaxableLast10y", contextMap)));
        // The four abroad totals are bound as plain fields. Sorted path order puts assetManagement
        // (numberZ15a) before expenses (numberZ15), grossTotal (numberZ14) and netTotal
        // (numberZ16), so the Z numbers run out of order.
        ctx = childContext(context, resolvePath("/expenditureTaxation/revenue/abroad/", contextMap));
        bindings.add(bindField(PersonalDataSection.numberZ15a, ctx, resolvePath("/expenditureTaxation/revenue/abroad/assetManagement", contextMap)));
        // This expenses path at the abroad level is separate from the other1 and other2 expenses
        // paths below. The amounts in numberZ15b1 and numberZ15b2 are not added into it by this
        // code.
        bindings.add(bindField(PersonalDataSection.numberZ15, ctx, resolvePath("/expenditureTaxation/revenue/abroad/expenses", contextMap)));
        bindings.add(bindField(PersonalDataSection.numberZ14, ctx, resolvePath("/expenditureTaxation/revenue/abroad/grossTotal", contextMap)));
        bindings.add(bindField(PersonalDataSection.numberZ16, ctx, resolvePath("/expenditureTaxation/revenue/abroad/netTotal", contextMap)));
        // other1 and other2 each pair a description with an expenses amount. Each has its own path
        // segment, so each gets its own context.
        ctx = childContext(context, resolvePath("/expenditureTaxation/revenue/abroad/other1/", contextMap));
        bindings.add(bindField(PersonalDataSection.textZ15b1, ctx, resolvePath("/expenditureTaxation/revenue/abroad/other1/description", contextMap)));
        bindings.add(bindField(PersonalDataSection.numberZ15b1, ctx, resolvePath("/expenditureTaxation/revenue/abroad/other1/expenses", contextMap)));
        ctx = childContext(context, resolvePath("/expenditureTaxation/revenue/abroad/other2/", contextMap));
        bindings.add(bindField(PersonalDataSection.textZ15b2, ctx, resolvePath("/expenditureTaxation/revenue/abroad/other2/description", contextMap)));
        bindings.add(bindField(PersonalDataSection.numberZ15b2, ctx, resolvePath("/expenditureTaxation/revenue/abroad/other2/expenses", contextMap)));
        // ctx returns to revenue/abroad for the per-country amounts. This is the second context on
        // this prefix in the abroad section.
        ctx = childContext(context, resolvePath("/expenditureTaxation/revenue/abroad/", contextMap));
        // Paths starting with other_ go to Z14b fields, and paths starting with securities_ go to
        // Z14a fields. For most countries the path suffix and the field suffix match letter for
        // letter. Two do not: _at goes to the OS fields and _ca goes to the KA fields.
        bindings.add(bindField(PersonalDataSection.numberZ14bOS, ctx, resolvePath("/expenditureTaxation/revenue/abroad/other_at", contextMap)));
        // Example of the matching suffixes: other_be goes to numberZ14bBE and other_de to
        // numberZ14bDE. Adding a country means adding one other_ line and one securities_ line,
        // each in its sorted place.
        bindings.add(bindField(PersonalDataSection.numberZ14bBE, ctx, resolvePath("/expenditureTaxation/revenue/abroad/other_be", contextMap)));
        bindings.add(bindField(PersonalDataSection.numberZ14bKA, ctx, resolvePath("/expenditureTaxation/revenue/abroad/other_ca", contextMap)));
        bindings.add(bindField(PersonalDataSection.numberZ14bDE, ctx, resolvePath("/expenditureTaxation/revenue/abroad/other_de", contextMap)));
        bindings.add(bindField(PersonalDataSection.numberZ14bIT, ctx, resolvePath("/expenditureTaxation/revenue/abroad/other_it", contextMap)));
        bindings.add(bindField(PersonalDataSection.numberZ14bNO, ctx, resolvePath("/expenditureTaxation/revenue/abroad/other_no", contextMap)));
        bindings.add(bindField(PersonalDataSection.numberZ14bUS, ctx, resolvePath("/expenditureTaxation/revenue/abroad/other_us", contextMap)));
        // The securities_ series lists the same seven suffixes in the same order as the other_
        // series. Each country therefore has its Z14a and Z14b bindings exactly seven positions
        // apart in the returned list.
        bindings.add(bindField(PersonalDataSection.numberZ14aOS, ctx, resolvePath("/expenditureTaxation/revenue/abroad/securities_at", contextMap)));
        bindings.add(bindField(PersonalDataSection.numberZ14aBE, ctx, resolvePath("/expenditureTaxation/revenue/abroad/securities_be", contextMap)));
        bindings.add(bindField(PersonalDataSection.numberZ14aKA, ctx, resolvePath("/expenditureTaxation/revenue/abroad/securities_ca", contextMap)));
        bindings.add(bindField(PersonalDataSection.numberZ14aDE, ctx, resolvePath("/expenditureTaxation/revenue/abroad/securities_de", contextMap)));
        bindings.add(bindField(PersonalDataSection.numberZ14aIT, ctx, resolvePath("/expenditureTaxation/revenue/abroad/securities_it", contextMap)));
        bindings.add(bindField(PersonalDataSection.numberZ14aNO, ctx, resolvePath("/expenditureTaxation/revenue/abroad/securities_no", contextMap)));
        bindings.add(bindField(PersonalDataSection.numberZ14aUS, ctx, resolvePath("/expenditureTaxation/revenue/abroad/securities_us", contextMap)));
        // The cantonal and federal groups both bind a max and a total. The max goes to a field
        // whose name starts with label and is bound the same way as the input fields around it.
        ctx = childContext(context, resolvePath("/expenditureTaxation/revenue/cantonal/", contextMap));
        bindings.add(bindField(PersonalDataSection.labelMaxIcc, ctx, resolvePath("/expenditureTaxation/revenue/cantonal/max", contextMap)));
        bindings.add(bindField(PersonalDataSection.numberZ20ICC, ctx, resolvePath("/expenditureTaxation/revenue/cantonal/total", contextMap)));
        ctx = childContext(context, resolvePath("/expenditureTaxation/revenue/federal/", contextMap));
        bindings.add(bindField(PersonalDataSection.labelMaxIfd, ctx, resolvePath("/expenditureTaxation/revenue/federal/max", contextMap)));
        // mode appears only in the federal group. It sits between max and total because its path
        // sorts between them, and it uses a list field, listItem003.
        bindings.add(bindField(PersonalDataSection.listItem003, ctx, resolvePath("/expenditureTaxation/revenue/federal/mode", contextMap)));
        bindings.add(bindField(PersonalDataSection.numberZ20IFD, ctx, resolvePath("/expenditureTaxation/revenue/federal/total", contextMap)));
        ctx = childContext(context, resolvePath("/expenditureTaxation/revenue/local/", contextMap));
        // This is the first of three contexts on revenue/local, because the licenses subgroup and
        // the later pensions subgroup each move ctx away from it. doubleTaxationRequest uses a
        // list field, listItem13, among the number fields.
        bindings.add(bindField(PersonalDataSection.numberZ11b, ctx, resolvePath("/expenditureTaxation/revenue/local/assetManagement", contextMap)));
        bindings.add(bindField(PersonalDataSection.number6b, ctx, resolvePath("/expenditureTaxation/revenue/local/debits", contextMap)));
        bindings.add(bindField(PersonalDataSection.numberZ11, ctx, resolvePath("/expenditureTaxation/revenue/local/deductions", contextMap)));
        bindings.add(bindField(PersonalDataSection.listItem13, ctx, resolvePath("/expenditureTaxation/revenue/local/doubleTaxationRequest", contextMap)));
        bindings.add(bindField(PersonalDataSection.numberZ11c, ctx, resolvePath("/expenditureTaxation/revenue/local/foreignSourceTaxes", contextMap)));
        bindings.add(bindField(PersonalDataSection.numberZ10, ctx, resolvePath("/expenditureTaxation/revenue/local/grossTotal", contextMap)));
        // licenses pairs a text description with an amount, like other1 and other2 under abroad.
        ctx = childContext(context, resolvePath("/expenditureTaxation/revenue/local/licenses/", contextMap));
        bindings.add(bindField(PersonalDataSection.textZ7, ctx, resolvePath("/expenditureTaxation/revenue/local/licenses/description", contextMap)));
        bindings.add(bindField(PersonalDataSection.number7, ctx, resolvePath("/expenditureTaxation/revenue/local/licenses/fees", contextMap)));
        // ctx is reset to revenue/local here. Without it, movables and netTotal would be bound
        // under the licenses context while their paths name revenue/local.
        ctx = childContext(context, resolvePath("/expenditureTaxation/revenue/local/", contextMap));
        // Only movables, netTotal and the fields after the table fall back under revenue/local.
        // Their paths sort after licenses, so the group is split around it.
        bindings.add(bindField(PersonalDataSection.number5, ctx, resolvePath("/expenditureTaxation/revenue/local/movables", contextMap)));
        // numberZ12 and numberZ17 share netTotal, so the same value appears in both fields.
        bindings.add(bindField(PersonalDataSection.numberZ12, ctx, resolvePath("/expenditureTaxation/revenue/local/netTotal", contextMap)));
        bindings.add(bindField(PersonalDataSection.numberZ17, ctx, resolvePath("/expenditureTaxation/revenue/local/netTotal", contextMap)));
        // Within this subgroup amount sorts before description, so the number field number9b is
        // added before the text field textZ9b. In licenses above, description is added first.
        ctx = childContext(context, resolvePath("/expenditureTaxation/revenue/local/otherDoubleTaxation/", contextMap));
        bindings.add(bindField(PersonalDataSection.number9b, ctx, resolvePath("/expenditureTaxation/revenue/local/otherDoubleTaxation/amount", contextMap)));
        bindings.add(bindField(PersonalDataSection.textZ9b, ctx, resolvePath("/expenditureTaxation/revenue/local/otherDoubleTaxation/description", contextMap)));
        // pensions binds amount, grossAmount and taxRate as three separate paths. This code does
        // not derive amount from grossAmount and taxRate; number8Franken and number8Percent are
        // plain bound fields.
        ctx = childContext(context, resolvePath("/expenditureTaxation/revenue/local/pensions/", contextMap));
        bindings.add(bindField(PersonalDataSection.number8, ctx, resolvePath("/expenditureTaxation/revenue/local/pensions/amount", contextMap)));
        bindings.add(bindField(PersonalDataSection.textZ8, ctx, resolvePath("/expenditureTaxation/revenue/local/pensions/description", contextMap)));
        bindings.add(bindField(PersonalDataSection.number8Franken, ctx, resolvePath("/expenditureTaxation/revenue/local/pensions/grossAmount", contextMap)));
        bindings.add(bindField(PersonalDataSection.number8Percent, ctx, resolvePath("/expenditureTaxation/revenue/local/pensions/taxRate", contextMap)));
        // ctx returns to revenue/local. The table, its rows and the three fields that follow are
        // all bound under this context.
        ctx = childContext(context, resolvePath("/expenditureTaxation/revenue/local/", contextMap));
        // Property table: each column name maps to the field at the same index
        bindings.add(bindTable(PersonalDataSection.tableZ04, ctx, resolvePath("/expenditureTaxation/revenue/local/property", contextMap), new String[]{"description", "type", "constructionYear", "taxableCantonal", "amount"}, new ConverterSpec[]{PersonalDataSection.textZ4Location, PersonalDataSection.textZ4Type, PersonalDataSection.integer4Year, PersonalDataSection.number4Value, PersonalDataSection.number4}));
        // Rows are bound only when the form has tableZ04. Without it, the list holds the table
        // binding alone and is one entry shorter. bindRows must use the same resolved path as
        // bindTable above, or the rows and the table point at different data. The cast to
        // ListComponent throws ClassCastException if getFormModel returns any other type.
        if (hasField(PersonalDataSection.tableZ04)) {
            // With tableZ04 present the returned list has 170 entries: 168 field bindings, the
            // table binding and this row binding. Without it the list has 169, and every binding
            // added after this point sits one position earlier. The mapper passes itself as the
            // last argument.
            bindings.add(bindRows((ListComponent) getFormModel(), ctx, resolvePath("/expenditureTaxation/revenue/local/property", contextMap), this));
        }
        // No new context is opened here, because ctx is still revenue/local from before the table.
        bindings.add(bindField(PersonalDataSection.numberZ11a, ctx, resolvePath("/expenditureTaxation/revenue/local/propertyMaintenance", contextMap)));
        // The a/b letters pair up across this group: number6a (securities) with number6b (debits),
        // and number9a (securitiesDoubleTaxation) with number9b (otherDoubleTaxation/amount). Only
        // the sorted path order separates the members of each pair in the list.
        bindings.add(bindField(PersonalDataSection.number6a, ctx, resolvePath("/expenditureTaxation/revenue/local/securities", contextMap)));
        bindings.add(bindField(PersonalDataSection.number9a, ctx, resolvePath("/expenditureTaxation/revenue/local/securitiesDoubleTaxation", contextMap)));
        // taxBase and total sit directly under revenue/ and are bound after all revenue subgroups,
        // because revenue/taxBase and revenue/total sort after revenue/local. numberZ19 is added
        // before numberZ18 for the same reason.
        ctx = childContext(context, resolvePath("/expenditureTaxation/revenue/", contextMap));
        bindings.add(bindField(PersonalDataSection.numberZ19, ctx, resolvePath("/expenditureTaxation/revenue/taxBase", contextMap)));
        bindings.add(bindField(PersonalDataSection.numberZ18, ctx, resolvePath("/expenditureTaxation/revenue/total", contextMap)));
        // From here on, paths are under /personalData/ at the root, not under
        // /expenditureTaxation/personalData/. The two trees are bound separately, with their own
        // p1 and p2 groups.
        ctx = childContext(context, resolvePath("/personalData/", contextMap));
        // identification is bound to a text field, textRegisterNumber, so the stored value is
        // handled as text here.
        bindings.add(bindField(PersonalDataSection.textRegisterNumber, ctx, resolvePath("/personalData/identification", contextMap)));
        // All five checkboxes bind the single maritalState path, so they all reflect one value.
        bindings.add(bindField(PersonalDataSection.checkboxDivorced, ctx, resolvePath("/personalData/maritalState", contextMap)));
        bindings.add(bindField(PersonalDataSection.checkboxSeparated, ctx, resolvePath("/personalData/maritalState", contextMap)));
        bindings.add(bindField(PersonalDataSection.checkboxSingle, ctx, resolvePath("/personalData/maritalState", contextMap)));
        bindings.add(bindField(PersonalDataSection.checkboxMarried, ctx, resolvePath("/personalData/maritalState", contextMap)));
        bindings.add(bindField(PersonalDataSection.checkboxWidowed, ctx, resolvePath("/personalData/maritalState", contextMap)));
        ctx = childContext(context, resolvePath("/personalData/p1/", contextMap));
        // The p1 fields carry Taxpayer in their names and the p2 fields carry Spouse, matching the
        // split in the /expenditureTaxation/personalData/ groups above.
        bindings.add(bindField(PersonalDataSection.dateBirthTaxpayer, ctx, resolvePath("/personalData/p1/dateOfBirth", contextMap)));
        // Each person group binds three values: dateOfBirth through a date field, profession
        // through a text field and religion through a list field. p2 repeats this with the Spouse
        // fields in the same order.
        bindings.add(bindField(PersonalDataSection.textOccupationTaxpayer, ctx, resolvePath("/personalData/p1/profession", contextMap)));
        bindings.add(bindField(PersonalDataSection.listConfessionTaxpayer, ctx, resolvePath("/personalData/p1/religion", contextMap)));
        ctx = childContext(context, resolvePath("/personalData/p2/", contextMap));
        bindings.add(bindField(PersonalDataSection.dateBirthSpouse, ctx, resolvePath("/personalData/p2/dateOfBirth", contextMap)));
        bindings.add(bindField(PersonalDataSection.textOccupationSpouse, ctx, resolvePath("/personalData/p2/profession", contextMap)));
        bindings.add(bindField(PersonalDataSection.listConfessionSpouse, ctx, resolvePath("/personalData/p2/religion", contextMap)));
        ctx = childContext(context, resolvePath("/personalData/taxMunicipality/", contextMap));
        // taxMunicipality is the last group and holds a single city field, so
        // textAssessmentMunicipality is always the final entry in the returned list, whether or
        // not the row binding was added.
        bindings.add(bindField(PersonalDataSection.textAssessmentMunicipality, ctx, resolvePath("/personalData/taxMunicipality/city", contextMap)));
        // The list is created anew on each call, so the caller can change it without affecting
        // later calls.
        return bindings;
    }
}
