package com.beltavia.tm.model.CH;

import java.util.regex.Pattern;

/**
 * Helpers for Kursliste searches: valor number and ISIN recognition, SQL string escaping.
 */
public final class KLUtil {

    /** Valor number: digits, optionally grouped by spaces, dots or apostrophes. */
    private static final Pattern VALOR = Pattern.compile("\\d+([ .']\\d+)*");
    /** ISIN: two letters country code, nine alphanumerics, one check digit. */
    private static final Pattern ISIN = Pattern.compile("[A-Za-z]{2}[A-Za-z0-9]{9}\\d");

    private KLUtil() {
    }

    public static String escapeSqlStringParameter(String value) {
        return value == null ? "" : value.replace("'", "''");
    }

    public static boolean isValorNumber(String value) {
        return value != null && VALOR.matcher(value.trim()).matches();
    }

    public static boolean isValorOrIsinNumber(String value) {
        return isValorNumber(value) || (value != null && ISIN.matcher(value.trim()).matches());
    }

    /**
     * Returns the valor number without group separators, or an empty array when the text is no
     * valor number.
     */
    public static String[] getValorCriteria(String value) {
        if (!isValorNumber(value)) {
            return new String[0];
        }
        return new String[] { value.trim().replaceAll("[ .']", "") };
    }
}
