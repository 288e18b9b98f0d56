/*
 * Collects named constraint declarations of five kinds and applies them to entities that refer to
 * them by name. Merging another instance of this class copies its decimal, date, string, array and
 * array-entry declarations into this object's JAXB lists and into id-keyed lookup maps. A later
 * declaration with the same id overrides the non-null fields of the earlier one. Merging an entity
 * splits its comma-separated constraint-set names and fills the entity's constraints from the
 * matching declarations. Entity lookup uses only the maps, so declarations must be merged before
 * the entities that name them, and the mergedIds flags let each entity be processed at most once.
 */
package unnamed;

import com.beltavia.core.domain.jaxb.ArrayConstraintDeclType;
import com.beltavia.core.domain.jaxb.ArrayEntryConstraintDeclType;
import com.beltavia.core.domain.jaxb.ArrayType;
import com.beltavia.core.domain.jaxb.ConstraintDeclarationsType;
import com.beltavia.core.domain.jaxb.DateConstraintDeclType;
import com.beltavia.core.domain.jaxb.DecimalConstraintDeclType;
import com.beltavia.core.domain.jaxb.StringConstraintDeclType;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import javax.xml.bind.annotation.XmlTransient;

public class MergeableConstraintDecls extends ConstraintDeclarationsType
		implements Mergeable {

	private static final Logger logger = Logger
			.getLogger(MergeableConstraintDecls.class.getName());
	/**
	 * Shared zero-length result for a null constraint-set string.
	 */
	private static final String[] EMPTY_ARRAY = new String[] {};

	/**
	 * Lookup maps from declaration id to the declaration held in this object's lists. They are
	 * filled only by the merge*Decls methods and are excluded from XML binding.
	 */
	@XmlTransient
	private Map<String, DecimalConstraintDeclType> decimalDecls = new HashMap<String, DecimalConstraintDeclType>();
	@XmlTransient
	private Map<String, DateConstraintDeclType> dateDecls = new HashMap<String, DateConstraintDeclType>();
	@XmlTransient
	private Map<String, StringConstraintDeclType> stringDecls = new HashMap<String, StringConstraintDeclType>();
	@XmlTransient
	private Map<String, ArrayConstraintDeclType> arrayDecls = new HashMap<String, ArrayConstraintDeclType>();
	@XmlTransient
	private Map<String, ArrayEntryConstraintDeclType> arrayEntryDecls = new HashMap<String, ArrayEntryConstraintDeclType>();
	/**
	 * Merged flags keyed by hashCode, so two objects with equal hash codes share one flag.
	 */
	@XmlTransient
	private Map<Integer, Boolean> mergedIds = new HashMap<Integer, Boolean>();

	/**
	 * Dispatches on the runtime type, testing the branches in order so the first matching type
	 * wins; other objects are ignored. Declaration sets are merged every time. Each entity is
	 * merged only once and then flagged, so repeated merges of the same entity do not apply its
	 * sets twice.
	 */
	@Override
	public void mergeIn(MergeContext context, java.lang.Object other) {
		if (other instanceof MergeableConstraintDecls) {
			mergeDeclarations((MergeableConstraintDecls) other);
		} else if (other instanceof DecimalEntity) {
			if (!isMerged(other)) {
				mergeDecimalConstraints((DecimalEntity) other);
				setMerged(other, true);
			}
		} else if (other instanceof DateConstraintEntity) {
			if (!isMerged(other)) {
				mergeDateConstraints((DateConstraintEntity) other);
				setMerged(other, true);
			}
		} else if (other instanceof StringEntity) {
			if (!isMerged(other)) {
				mergeStringConstraints((StringEntity) other);
				setMerged(other, true);
			}
		} else if (other instanceof ArrayEntity) {
			if (!isMerged(other)) {
				mergeArrayConstraints((ArrayEntity) other);
				setMerged(other, true);
			}
		} else if (other instanceof ArrayType) {
			if (!isMerged(other)) {
				mergeArrayEntityConstraints((ArrayType) other);
				setMerged(other, true);
			}
		}
	}

	@Override
	public String getMergeId() {
		return MergeUtil.mergeKey(this, "constraints");
	}

	/**
	 * Array-entry declarations are handled inside mergeArrayDecls.
	 */
	private void mergeDeclarations(MergeableConstraintDecls other) {
		mergeDecimalDecls(other);
		mergeDateDecls(other);
		mergeStringDecls(other);
		mergeArrayDecls(other);
	}

	/**
	 * Declarations with a blank id are skipped. For a known id only the non-null fields overwrite
	 * the stored declaration, so when an id repeats across sources the last non-null value wins.
	 * An unknown id adds the other object's declaration instance itself to this list and map. The
	 * date, string and array variants below follow the same pattern.
	 */
	private void mergeDecimalDecls(MergeableConstraintDecls other) {
		for (DecimalConstraintDeclType decl : other.getConstraintsDecimal()
				.getDeclaration()) {
			if (isNotBlank(decl.getId())) {
				DecimalConstraintDeclType existing = decimalDecls.get(decl
						.getId());
				if (null != existing) {
					if (null != decl.getMinValue()) {
						existing.setMinValue(decl.getMinValue());
					}
					if (null != decl.getMaxValue()) {
						existing.setMaxValue(decl.getMaxValue());
					}
					if (null != decl.getMaxDigits()) {
						existing.setMaxDigits(decl.getMaxDigits());
					}
				} else {
					getConstraintsDecimal().getDeclaration().add(decl);
					decimalDecls.put(decl.getId(), decl);
				}
			}
		}
	}

	private void mergeDateDecls(MergeableConstraintDecls other) {
		for (DateConstraintDeclType decl : other.getConstraintsDate()
				.getDeclaration()) {
			if (isNotBlank(decl.getId())) {
				DateConstraintDeclType existing = dateDecls
						.get(decl.getId());
				if (null != existing) {
					if (null != decl.getMinValue()) {
						existing.setMinValue(decl.getMinValue());
					}
					if (null != decl.getMaxValue()) {
						existing.setMaxValue(decl.getMaxValue());
					}
					if (null != decl.getFixedYear()) {
						existing.setFixedYear(decl.getFixedYear());
					}
				} else {
					getConstraintsDate().getDeclaration().add(decl);
					dateDecls.put(decl.getId(), decl);
				}
			}
		}
	}

	private void mergeStringDecls(MergeableConstraintDecls other) {
		for (StringConstraintDeclType decl : other.getConstraintsString()
				.getDeclaration()) {
			if (isNotBlank(decl.getId())) {
				StringConstraintDeclType existing = stringDecls.get(decl
						.getId());
				if (null != existing) {
					if (null != decl.getEnumeration()) {
						existing.setEnumeration(decl.getEnumeration());
					}
					if (null != decl.getMaxChars()) {
						existing.setMaxChars(decl.getMaxChars());
					}
				} else {
					getConstraintsString().getDeclaration().add(decl);
					stringDecls.put(decl.getId(), decl);
				}
			}
		}
	}

	private void mergeArrayDecls(MergeableConstraintDecls other) {
		for (ArrayConstraintDeclType decl : other.getConstraintsArray()
				.getDeclaration()) {
			if (isNotBlank(decl.getId())) {
				ArrayConstraintDeclType existing = arrayDecls
						.get(decl.getId());
				if (null != existing) {
					if (null != decl.getMinSize()) {
						existing.setMinSize(decl.getMinSize());
					}
				} else {
					getConstraintsArray().getDeclaration().add(decl);
					arrayDecls.put(decl.getId(), decl);
				}
			}
		}
		// Array-entry ids share one naming scheme with array declarations, so one set name can
		// match in both maps.
		for (ArrayEntryConstraintDeclType decl : other
				.getConstraintsArrayEntry().getDeclaration()) {
			if (isNotBlank(decl.getId())) {
				ArrayEntryConstraintDeclType existing = arrayEntryDecls
						.get(decl.getId());
				if (null != existing) {
					if (null != decl.getActive()) {
						existing.setActive(decl.getActive());
					}
					if (null != decl.getEnable()) {
						existing.setEnable(decl.getEnable());
					}
				} else {
					getConstraintsArrayEntry().getDeclaration().add(decl);
					arrayEntryDecls.put(decl.getId(), decl);
				}
			}
		}
	}

	/**
	 * Runs only when the entity names a set. The has-flags are taken once before the loop, so each
	 * listed set is applied in order against the entity's original state. If the entity's
	 * constraints are already a declaration object, each matching set overwrites their non-null
	 * fields. Otherwise the entity's own explicit values are kept. Only the fields it lacked are
	 * written, null included, so the last matching set decides them.
	 */
	private void mergeDecimalConstraints(DecimalEntity entity) {
		if (isNotBlank(entity.getConstraintSet())) {
			DecimalConstraints constraints = entity.getConstraints();
			boolean hasMin = null != constraints
					&& null != constraints.getMinValue();
			boolean hasMax = null != constraints
					&& null != constraints.getMaxValue();
			boolean hasMaxDigits = null != constraints
					&& null != constraints.getMaxDigits();
			for (String constraintSet : splitConstraintSet(entity
					.getConstraintSet())) {
				DecimalConstraintDeclType decl = decimalDecls
						.get(constraintSet);
				if (null != decl) {
					if (null != constraints) {
						if (constraints instanceof DecimalConstraintDeclType) {
							if (null != decl.getMinValue()) {
								constraints.setMinValue(decl.getMinValue());
							}
							if (null != decl.getMaxValue()) {
								constraints.setMaxValue(decl.getMaxValue());
							}
							if (null != decl.getMaxDigits()) {
								constraints.setMaxDigits(decl.getMaxDigits());
							}
						} else {
							if (!hasMin) {
								constraints.setMinValue(decl.getMinValue());
							}
							if (!hasMax) {
								constraints.setMaxValue(decl.getMaxValue());
							}
							if (!hasMaxDigits) {
								constraints.setMaxDigits(decl.getMaxDigits());
							}
						}
					} else {
						// An entity with no constraints gets a fresh declaration for each matching
						// set. Because constraints is read once before the loop, each later match
						// replaces that declaration, so with sets "a,b" both matching, only b's
						// values remain.
						DecimalConstraintDeclType newDecl = new DecimalConstraintDeclType();
						newDecl.setMinValue(decl.getMinValue());
						newDecl.setMaxValue(decl.getMaxValue());
						newDecl.setMaxDigits(decl.getMaxDigits());
						entity.setConstraints(newDecl);
					}
				}
			}
		}
	}

	/**
	 * Same rules as mergeDecimalConstraints, with the fixed year in place of max digits.
	 */
	private void mergeDateConstraints(DateConstraintEntity entity) {
		if (isNotBlank(entity.getConstraintSet())) {
			DateConstraints constraints = entity.getConstraints();
			boolean hasMin = null != constraints
					&& null != constraints.getMinValue();
			boolean hasMax = null != constraints
					&& null != constraints.getMaxValue();
			boolean hasFixedYear = null != constraints
					&& null != constraints.getFixedYear();
			for (String constraintSet : splitConstraintSet(entity
					.getConstraintSet())) {
				DateConstraintDeclType decl = dateDecls
						.get(constraintSet);
				if (null != decl) {
					if (null != constraints) {
						if (constraints instanceof DateConstraintDeclType) {
							if (null != decl.getMinValue()) {
								constraints.setMinValue(decl.getMinValue());
							}
							if (null != decl.getMaxValue()) {
								constraints.setMaxValue(decl.getMaxValue());
							}
							if (null != decl.getFixedYear()) {
								constraints.setFixedYear(decl.getFixedYear());
							}
						} else {
							if (!hasMin) {
								constraints.setMinValue(decl.getMinValue());
							}
							if (!hasMax) {
								constraints.setMaxValue(decl.getMaxValue());
							}
							if (!hasFixedYear) {
								constraints.setFixedYear(decl.getFixedYear());
							}
						}
					} else {
						DateConstraintDeclType newDecl = new DateConstraintDeclType();
						newDecl.setMinValue(decl.getMinValue());
						newDecl.setMaxValue(decl.getMaxValue());
						newDecl.setFixedYear(decl.getFixedYear());
						entity.setConstraints(newDecl);
					}
				}
			}
		}
	}

	/**
	 * Unlike the decimal and date variants, an existing enumeration on the entity's own
	 * constraints is combined with each matching set's enumeration through StringConstraintMerger
	 * rather than kept as is. Max chars follows the fill-only-if-absent rule.
	 */
	private void mergeStringConstraints(StringEntity entity) {
		StringConstraints constraints = entity.getConstraints();
		boolean hasEnum = null != constraints
				&& null != constraints.getEnumeration();
		boolean hasChars = null != constraints
				&& null != constraints.getMaxChars();
		if (isNotBlank(entity.getConstraintSet())) {
			for (String constraintSet : splitConstraintSet(entity
					.getConstraintSet())) {
				StringConstraintDeclType decl = stringDecls
						.get(constraintSet);
				if (null != decl) {
					if (null != constraints) {
						if (constraints instanceof StringConstraintDeclType) {
							if (null != decl.getEnumeration()) {
								constraints.setEnumeration(decl
										.getEnumeration());
							}
							if (null != decl.getMaxChars()) {
								constraints.setMaxChars(decl.getMaxChars());
							}
						} else {
							if (!hasEnum) {
								constraints.setEnumeration(decl
										.getEnumeration());
							} else if (null != decl.getEnumeration()) {
								StringConstraintMerger.mergeEnumeration(constraints, decl);
							}
							if (!hasChars) {
								constraints.setMaxChars(decl.getMaxChars());
							}
						}
					} else {
						StringConstraintDeclType newDecl = new StringConstraintDeclType();
						newDecl.setEnumeration(decl.getEnumeration());
						newDecl.setMaxChars(decl.getMaxChars());
						entity.setConstraints(newDecl);
					}
				}
			}
		}
	}

	/**
	 * One set name is looked up in both the array and the array-entry maps, and the two results
	 * are applied independently, so a set may supply min size, entry flags, or both.
	 */
	private void mergeArrayConstraints(ArrayEntity entity) {
		if (isNotBlank(entity.getConstraintSet())) {
			ArrayConstraints constraints = entity.getConstraints();
			boolean hasMin = null != constraints
					&& null != constraints.getMinSize();
			ArrayEntryConstraints entryConstraints = entity
					.getEntryConstraints();
			boolean hasActive = null != entryConstraints
					&& null != entryConstraints.getActive();
			boolean hasEnable = null != entryConstraints
					&& null != entryConstraints.getEnable();
			for (String constraintSet : splitConstraintSet(entity
					.getConstraintSet())) {
				ArrayConstraintDeclType decl = arrayDecls
						.get(constraintSet);
				if (null != decl) {
					if (null != constraints) {
						if (constraints instanceof ArrayConstraintDeclType) {
							if (null != decl.getMinSize()) {
								constraints.setMinSize(decl.getMinSize());
							}
						} else {
							if (!hasMin) {
								constraints.setMinSize(decl.getMinSize());
							}
						}
					} else {
						ArrayConstraintDeclType newDecl = new ArrayConstraintDeclType();
						newDecl.setMinSize(decl.getMinSize());
						entity.setConstraints(newDecl);
					}
				}
				// Entry constraints follow the same three cases as the array constraints above. A
				// declaration object has its fields overwritten by non-null values, the entity's
				// own object has only its absent fields filled, and an entity without entry
				// constraints gets a new entry declaration.
				ArrayEntryConstraintDeclType entryDecl = arrayEntryDecls
						.get(constraintSet);
				if (null != entryDecl) {
					if (null != entryConstraints) {
						if (entryConstraints instanceof ArrayEntryConstraintDeclType) {
							if (null != entryDecl.getActive()) {
								entryConstraints.setActive(entryDecl
										.getActive());
							}
							if (null != entryDecl.getEnable()) {
								entryConstraints.setEnable(entryDecl
										.getEnable());
							}
						} else {
							if (!hasActive) {
								entryConstraints.setActive(entryDecl
										.getActive());
							}
							if (!hasEnable) {
								entryConstraints.setEnable(entryDecl
										.getEnable());
							}
						}
					} else {
						ArrayEntryConstraintDeclType newEntry = new ArrayEntryConstraintDeclType();
						newEntry.setActive(entryDecl.getActive());
						newEntry.setEnable(entryDecl.getEnable());
						entity.setEntryConstraints(newEntry);
					}
				}
			}
		}
	}

	/**
	 * Variant for plain ArrayType objects: only the min size is resolved, with the same three
	 * cases, and entry constraints are not touched.
	 */
	private void mergeArrayEntityConstraints(
			ArrayType entity) {
		if (isNotBlank(entity.getConstraintSet())) {
			ArrayConstraints constraints = entity.getConstraints();
			boolean hasMin = null != constraints
					&& null != constraints.getMinSize();
			for (String constraintSet : splitConstraintSet(entity
					.getConstraintSet())) {
				ArrayConstraintDeclType decl = arrayDecls
						.get(constraintSet);
				if (null != decl) {
					if (null != constraints) {
						if (constraints instanceof ArrayConstraintDeclType) {
							if (null != decl.getMinSize()) {
								constraints.setMinSize(decl.getMinSize());
							}
						} else {
							if (!hasMin) {
								constraints.setMinSize(decl.getMinSize());
							}
						}
					} else {
						ArrayConstraintDeclType newDecl = new ArrayConstraintDeclType();
						newDecl.setMinSize(decl.getMinSize());
						entity.setConstraints(newDecl);
					}
				}
			}
		}
	}

	/**
	 * Null and objects never flagged count as not merged.
	 */
	private boolean isMerged(Object o) {
		Boolean merged = null;
		if (null != o) {
			merged = mergedIds.get(o.hashCode());
		}
		return null == merged ? false : merged.booleanValue();
	}

	private void setMerged(Object o, boolean merged) {
		if (null != o) {
			mergedIds.put(o.hashCode(), merged ? Boolean.TRUE : Boolean.FALSE);
		}
	}

	/**
	 * Splits on commas and trims each entry. Blank entries become empty strings, which never match
	 * a map key because blank ids are never stored. For example " a, ,b " yields "a", "", "b".
	 * String.split drops trailing empty strings, so "a,b," yields just "a" and "b".
	 */
	private static String[] splitConstraintSet(String constraintSet) {
		if (null != constraintSet) {
			String[] entries = constraintSet.split(",");
			if (null != entries) {
				for (int i = 0; i < entries.length; i++) {
					if (isNotBlank(entries[i])) {
						entries[i] = entries[i].trim();
					} else {
						entries[i] = "";
					}
				}
				return entries;
			}
		}

		return EMPTY_ARRAY;
	}

	/**
	 * Whitespace-only strings count as blank.
	 */
	private static boolean isNotBlank(String s) {
		return null != s && s.trim().length() > 0;
	}

}
