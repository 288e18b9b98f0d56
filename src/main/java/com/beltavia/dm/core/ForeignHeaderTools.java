package com.beltavia.dm.core;

import com.beltavia.dm.model.IContentMarkers;
import com.beltavia.dm.model.IProperty;

import java.nio.charset.Charset;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.PropertyBagException;

/**
 * utility routines for generating and retrieving document headers with import
 * options and other foreign content related information
 * 
 * 
 */
public final class ForeignHeaderTools implements IContentMarkers {
	/**
	 * Throwing here blocks instances even from inside the class or through reflection.
	 */
	private ForeignHeaderTools() {
		throw new Error(
				"Attempt to instantiate static class ForeignHeaderTools");
	}

	/**
	 * Now reports the version 3 length, 63 bytes.
	 */
	@Deprecated
	public static int getPrevYearDCHeaderLength() {
		return getPrevYearDCHeaderLength3();
	}

	/**
	 * The length is counted in UTF-8 bytes, and the separator U+00A6 takes two bytes. 38 prefix
	 * bytes, plus "[" 1, plus "1¦1" 4, plus "]" 1, plus ":FOREIGN_CONTENT" 16, gives 60. Every
	 * flag digit is one byte, so the flag values don't change the length.
	 */
	public static int getPrevYearDCHeaderLength2() {
		StringBuilder sb = new StringBuilder();
		sb.append("FOREIGN_CONTENT:PREVIOUS_YEAR_IMPORT_2").append("[");
		sb.append('1').append("\u00a6").append('1');
		sb.append("]").append(":FOREIGN_CONTENT");
		Charset charset = Charset.forName("UTF-8");
		return sb.toString().getBytes(charset).length;
	}

	/**
	 * The extra "¦0" adds 3 bytes to the version 2 length, so this is 63 bytes for any flag
	 * values.
	 */
	public static int getPrevYearDCHeaderLength3() {
		StringBuilder sb = new StringBuilder();
		sb.append("FOREIGN_CONTENT:PREVIOUS_YEAR_IMPORT_3").append("[");
		sb.append('1').append("\u00a6").append('1')
				.append("\u00a6").append('0');
		sb.append("]").append(":FOREIGN_CONTENT");
		Charset charset = Charset.forName("UTF-8");
		return sb.toString().getBytes(charset).length;
	}

	/**
	 * forms initial ForeignContent header basing on content metadata in the
	 * passed PropertyBag instance. the information is encoded as follows:
	 * 
	 * FOREIGN_CONTENT:PREVIOUS_YEAR_IMPORT_3[0 or 1|0 or 1|0 or 1]:FOREIGN_CONTENT
	 * 
	 * where first 1 or 0 reflects import options for "Debt" value, second 1 or
	 * 0 reflects import options for "Income" value and third 1 or 0 reflects
	 * import options for control number field.
	 * 
	 * @param props
	 *            PropertyBag containing content metadata describes previous
	 *            year content in terms of tax data
	 * @return encoded header
	 */
	public static byte[] encodePrevYearDCHeader(PropertyBag props) {
		// Each flag starts as false and is read in its own try block. A missing or non-boolean
		// property, whose getBooleanValue throws, leaves only that flag false.
		boolean importDebt = false;
		boolean importIncome = false;
		boolean importControlNumber = false;
		try {
			if (props != null) {
				IProperty imParam = props.getProperty("Import.Schuld.Betrag");
				if (imParam != null) {

					importDebt = imParam.getBooleanValue();

				}

			}
		} catch (Throwable e) {
			// a failing option keeps its default
		}
		try {
			if (props != null) {
				IProperty imParam = props.getProperty("Import.Ertrag.Liegenschaften");
				if (imParam != null) {

					importIncome = imParam.getBooleanValue();

				}

			}
		} catch (Throwable e) {
			// a failing option keeps its default
		}

		try {
			if (props != null) {
				IProperty imParam = props.getProperty("Import.Control.Number");
				if (imParam != null) {

					importControlNumber = imParam.getBooleanValue();

				}

			}
		} catch (Throwable e) {
			// a failing option keeps its default
		}

		// This layout must stay in step with the version 3 pattern in decodePrevYearDCHeader and
		// with getPrevYearDCHeaderLength3.
		StringBuilder sb = new StringBuilder();
		sb.append("FOREIGN_CONTENT:PREVIOUS_YEAR_IMPORT_3").append("[");
		sb.append(importDebt ? '1' : '0').append("\u00a6");
		sb.append(importIncome ? '1' : '0').append("\u00a6");
		sb.append(importControlNumber ? '1' : '0');
		sb.append("]").append(":FOREIGN_CONTENT");
		Charset charset = Charset.forName("UTF-8");
		return sb.toString().getBytes(charset);
	}

	/**
	 * parses the passed header in order to collect user specified content
	 * metadata regarding previous year and stores it in {PropertyBag}
	 * representation
	 * 
	 * @param header
	 *            geader data encoded as follows:
	 * 
	 *            FOREIGN_CONTENT:PREVIOUS_YEAR_IMPORT_3[0 or 1|0 or 1|0 or
	 *            1]:FOREIGN_CONTENT
	 * 
	 *            where first 1 or 0 reflects import options for "Debt" value,
	 *            second 1 or 0 reflects import options for "Income" value and
	 *            third 1 or 0 reflects import options for control number field
	 *            <br>
	 * @return PropertyBag containing user specified content metadata, or the
	 *         default import options if the header does not match
	 * @throws Exception
	 *             if the passed string is null
	 * @see PropertyBag
	 */
	public static PropertyBag decodePrevYearDCHeader(String header)
			throws Exception {
		if (header != null) {
			// The header is cut after the first closing marker, so document bytes that follow it
			// don't affect matching. A marker at index 0 is treated as no header.
			int bIndex = header.indexOf(":FOREIGN_CONTENT");
			if (bIndex > 0) {
				header = header.substring(0, bIndex + ":FOREIGN_CONTENT".length());
				// first parse header for version 2
				String pat2 = "FOREIGN_CONTENT:PREVIOUS_YEAR_IMPORT_2\\[([01])\\\u00a6([01])\\]:FOREIGN_CONTENT";

				Pattern pat2p = Pattern.compile(pat2);
				Matcher res2 = pat2p.matcher(header);
				// Version 2 headers carry no control number flag, so it is decoded as false.
				if (res2.matches()) {
					return getImportOptionsBag(
							Integer.parseInt(res2.group(1)) > 0,
							Integer.parseInt(res2.group(2)) > 0, false);
				} else {
					// parse header for version 3
					String pat3 = "FOREIGN_CONTENT:PREVIOUS_YEAR_IMPORT_3\\[([01])\\\u00a6([01])\\\u00a6([01])\\]:FOREIGN_CONTENT";

					Pattern pat3p = Pattern.compile(pat3);
					Matcher res3 = pat3p.matcher(header);
					if (res3.matches()) {
						return getImportOptionsBag(
								Integer.parseInt(res3.group(1)) > 0,
								Integer.parseInt(res3.group(2)) > 0,
								Integer.parseInt(res3.group(3)) > 0);
					} else {
						// A header that matches neither version falls back to the defaults instead
						// of failing.
						return getDefaultImportOptionsBag();
					}
				}
			} else {
				// defaulting to obsolete behavior
				return getDefaultImportOptionsBag();
			}
		} else {
			// Only null input throws. Every other input yields a bag.
			throw new Exception("header cannot be null");
		}
	}

	@Deprecated
	public static PropertyBag getImportOptionsBag(boolean importDebt,
			boolean importIncome) {
		return getImportOptionsBag(importDebt, importIncome, false);
	}

	/**
	 * These property names must match the ones read by encodePrevYearDCHeader.
	 */
	public static PropertyBag getImportOptionsBag(boolean importDebt,
			boolean importIncome, boolean importControlNumber) {
		PropertyBag props = new PropertyBag();
		try {
			props.putProperty(PropertyFactory.newProperty("Import.Schuld.Betrag",
					importDebt));
			props.putProperty(PropertyFactory.newProperty("Import.Ertrag.Liegenschaften",
					importIncome));
			props.putProperty(PropertyFactory.newProperty("Import.Control.Number",
					importControlNumber));
		} catch (PropertyBagException e) {
			// should never be here becasue of IProperty implementation
			// dependance
		}
		return props;
	}

	/**
	 * These are the same options used when no header is found: debt and income true, control
	 * number false.
	 */
	public static PropertyBag getDefaultImportOptionsBag() {
		return getImportOptionsBag(true, true, false);
	}
}
