/*
 * Static string helpers. They parse flags, and parse numbers and dates that fall back to 0 or null
 * and log the failure, while reformatDate lets its failure propagate. They map between the app's
 * two-letter codes, language codes and Locale objects, fill {n} placeholders and title-case text.
 * Labels come from AppDataStore.shared, and null string arguments are rejected up front.
 */
package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import app.config2.AppDataStore;
import logging.Logger;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.SimpleTimeZone;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class StringUtils {
    /**
     * True only for TRUE, Y or YES in any case, so "yes" gives true while "1" and "" give false.
     */
    public static final boolean toBoolean(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        return str.length() > 0 && (StringsKt.equals(str, "TRUE", true) || StringsKt.equals(str, "Y", true) || StringsKt.equals(str, "YES", true));
    }

    /**
     * Only an empty string yields defaultValue; any other text that is not TRUE, Y or YES gives
     * false, so "no" with default true returns false.
     */
    public static final boolean toBooleanOrDefault(String str, boolean defaultValue) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        return str.length() > 0 ? StringsKt.equals(str, "TRUE", true) || StringsKt.equals(str, "Y", true) || StringsKt.equals(str, "YES", true) : defaultValue;
    }

    /**
     * Resolves the name as a drawable resource of the app's package. An unknown name resolves to
     * id 0, getDrawable throws Resources.NotFoundException, and the error is logged and null
     * returned.
     */
    public static final Drawable loadDrawable(String str, Context context) {
        Drawable drawable;
        Intrinsics.checkNotNullParameter(str, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            drawable = ContextCompat.getDrawable(context, context.getResources().getIdentifier(str, "drawable", context.getPackageName()));
        } catch (Exception e) {
            Logger.error(e.toString());
            drawable = null;
        }
        return drawable;
    }

    /**
     * Case-sensitive match on the app's codes; an unlisted code is just lower-cased, so "DE" gives
     * "de" and "br" gives "br".
     */
    public static final String toLanguageCode(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        switch (str) {
            case "BR":
            case "PO":
                return "pt";
            case "CN":
            case "TW":
                return "zh";
            case "DK":
                return "da";
            case "FC":
                return "fr-ca";
            case "GB":
            case "US":
                return "en";
            case "IR":
                return "fa";
            case "JP":
                return "ja";
            case "KR":
                return "ko";
            case "LK":
                return "si";
            case "MM":
                return "my";
            case "MY":
                return "ms";
            case "RS":
                return "sr";
            case "SE":
                return "sv";
            case "TK":
                return "tr";
            case "VN":
                return "vi";
            default:
                String lowerCase = str.toLowerCase();
                Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase()");
                return lowerCase;
        }
    }

    /**
     * A displayLocaleCalendar with at least two "_" parts decides alone, and the country code is
     * ignored: "fr_CA" gives Locale("fr", "CA") and "a_b_c" uses only a and b. Otherwise the
     * country code decides.
     */
    public static final Locale toLocale(String str, String displayLocaleCalendar) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        Intrinsics.checkNotNullParameter(displayLocaleCalendar, "displayLocaleCalendar");
        String[] array = new Regex("_").split(displayLocaleCalendar, 0).toArray(new String[0]);
        if (array.length > 1) {
            return new Locale(array[0], array[1]);
        }
        return toLocaleFromCountry(str);
    }

    /**
     * Pairs a language with the code as its country, except FC, which becomes French in Canada.
     * Unlisted codes, TK included unlike toLanguageCode, become the lower-cased code plus the
     * code, so "DE" gives de_DE.
     */
    public static final Locale toLocaleFromCountry(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        switch (str) {
            case "BR":
                return new Locale("pt", str);
            case "CN":
                return new Locale("zh", str);
            case "DK":
                return new Locale("da", str);
            case "FC":
                return new Locale("fr", "CA");
            case "GB":
                return new Locale("en", str);
            case "IR":
                return new Locale("fa", str);
            case "JP":
                return new Locale("ja", str);
            case "KR":
                return new Locale("ko", str);
            case "LK":
                return new Locale("si", str);
            case "MM":
                return new Locale("my", str);
            case "MY":
                return new Locale("ms", str);
            case "PO":
                return new Locale("pt", str);
            case "RS":
                return new Locale("sr", str);
            case "SE":
                return new Locale("sv", str);
            case "TW":
                return new Locale("zh", str);
            case "US":
                return new Locale("en", str);
            case "VN":
                return new Locale("vi", str);
            default:
                String lowerCase = str.toLowerCase();
                Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase()");
                return new Locale(lowerCase, str);
        }
    }

    public static final String toLocaleTag(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        // Only GB is expanded, to en-GB; every other code is returned unchanged.
        return Intrinsics.areEqual(str, "GB") ? "en-GB" : str;
    }

    /**
     * The language part before the first "_" picks the code, and it is matched case-sensitively.
     * The region part after it is compared ignoring case, and only for en, fr and zh: en_US gives
     * US and other en gives GB, fr_CA gives FC, zh_TW gives TW. An unknown language, "EN_US" or ""
     * returns null.
     */
    public static final String countryFromLocale(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        List list = StringsKt.split(str, new String[]{"_"}, false, 0);
        String language = (String) list.get(0);
        switch (language) {
            case "ar":
                return "AR";
            case "az":
                return "AZ";
            case "bg":
                return "BG";
            case "cs":
                return "CS";
            case "da":
                return "DK";
            case "de":
                return "DE";
            case "en":
                if (list.size() > 1 && StringsKt.equals((String) list.get(1), "US", true)) {
                    return "US";
                }
                return "GB";
            case "es":
                return "ES";
            case "fi":
                return "FI";
            case "fo":
                return "FO";
            case "fr":
                return (list.size() > 1 && StringsKt.equals((String) list.get(1), "CA", true)) ? "FC" : "FR";
            case "he":
                return "HE";
            case "hu":
                return "HU";
            case "is":
                return "IS";
            case "it":
                return "IT";
            case "ja":
                return "JP";
            case "ko":
                return "KO";
            case "ms":
                return "MY";
            case "nl":
                return "NL";
            case "no":
                return "NO";
            case "pl":
                return "PL";
            case "pt":
                return "PO";
            case "ru":
                return "RU";
            case "sk":
                return "SK";
            case "sv":
                return "SE";
            case "th":
                return "TH";
            case "tr":
                return "TR";
            case "vi":
                return "VN";
            case "zh":
                if (list.size() > 1 && StringsKt.equals((String) list.get(1), "TW", true)) {
                    return "TW";
                }
                return "CN";
            default:
                return null;
        }
    }

    public static final String formatMilesBalance(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        // With a label "Balance" and "1200" the result is "(Balance: 1200)".
        return "(" + AppDataStore.shared.getLabel("tx_merciapps_miles_balance") + ": " + str + ")";
    }

    /**
     * Any parse failure is logged and gives 0, so "abc", "12.5" and "99999999999", which overflows
     * int, all return 0, the same as "0".
     */
    public static final int toIntOrZero(String str) {
        Integer num;
        Intrinsics.checkNotNullParameter(str, "<this>");
        try {
            num = Integer.valueOf(Integer.parseInt(str));
        } catch (Exception e) {
            Logger.error(e.toString());
            num = null;
        }
        if (num != null) {
            return num.intValue();
        }
        return 0;
    }

    /**
     * Failures are logged and give 0.0; Double.parseDouble trims surrounding whitespace first, so
     * " 1.5 " parses to 1.5.
     */
    public static final double toDoubleOrZero(String str) {
        Double value;
        Intrinsics.checkNotNullParameter(str, "<this>");
        try {
            value = Double.valueOf(Double.parseDouble(str));
        } catch (Exception e) {
            Logger.error(e.toString());
            value = null;
        }
        if (value != null) {
            return value.doubleValue();
        }
        return 0.0;
    }

    /**
     * Checks the indexes 0 to the template's length minus 1, not the value count, replacing every
     * occurrence of each {i} with values[i]. "{0} to {1}" with [LHR, JFK] gives "LHR to JFK". A
     * placeholder whose index has no value throws IndexOutOfBoundsException. Replacement runs in
     * index order, so a value ["{1}", "X"] inserted for {0} is itself replaced in the next round
     * and ends as "X".
     */
    public static final String fillPlaceholders(String str, List<String> list) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        Intrinsics.checkNotNullParameter(list, "values");
        int length = str.length();
        String result = str;
        for (int index = 0; index < length; index++) {
            String placeholder = "{" + index + "}";
            if (StringsKt.contains(result, placeholder, false)) {
                result = StringsKt.replace(result, placeholder, list.get(index), false);
            }
        }
        return result;
    }

    /**
     * ParseException from an unparsable input is rethrown unchecked through sneakyThrow, unlike
     * parseDate, which returns null. Mask 6 (2 + 4) leaves the two null arguments of
     * formatDateWithDefaults at their defaults.
     */
    public static final String reformatDate(String str, String inputPattern, String outputPattern) {
        try {
            Intrinsics.checkNotNullParameter(str, "<this>");
            Intrinsics.checkNotNullParameter(inputPattern, "inputPattern");
            Intrinsics.checkNotNullParameter(outputPattern, "outputPattern");
            Date parse = new SimpleDateFormat(inputPattern, Locale.getDefault()).parse(str);
            Intrinsics.checkNotNullExpressionValue(parse, "inputDate");
            String formatted = DateUtilsKt.formatDateWithDefaults(parse, outputPattern, null, null, 6, null);
            return formatted;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Splits on single spaces, capitalizes the first character of each non-empty word and
     * lower-cases the rest, then joins with one space and trims. "  hELLO   wORLD " gives "Hello
     * World", and all-space input gives "".
     */
    public static final String toTitleCase(String str) {
        Collection collection = null;
        Intrinsics.checkNotNullParameter(str, "<this>");
        String titleCase = "";
        if (!TextUtils.isEmpty(str)) {
            List<String> list = new Regex(" ").split(str, 0);
            // drop trailing empty parts
            if (!list.isEmpty()) {
                // After previous() returns the element at index i, nextIndex() is i, so take(i +
                // 1) keeps everything up to the last non-empty part; if every part is empty the
                // loop ends and collection stays null.
                ListIterator<String> listIterator = list.listIterator(list.size());
                while (listIterator.hasPrevious()) {
                    if (listIterator.previous().length() != 0) {
                        collection = CollectionsKt.take(list, listIterator.nextIndex() + 1);
                        break;
                    }
                }
            }
            if (collection == null) {
                collection = CollectionsKt.emptyList();
            }
            for (String word : (String[]) collection.toArray(new String[0])) {
                if (!TextUtils.isEmpty(word)) {
                    String substring = word.substring(0, 1);
                    Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
                    String upperCase = substring.toUpperCase();
                    Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase()");
                    String substring2 = word.substring(1);
                    Intrinsics.checkNotNullExpressionValue(substring2, "this as java.lang.String).substring(startIndex)");
                    String lowerCase = substring2.toLowerCase();
                    Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase()");
                    String capitalized = upperCase + lowerCase;
                    titleCase = titleCase + capitalized + " ";
                }
            }
        }
        // Strips chars with code <= 32 from both ends. An empty or all-blank titleCase ends with an
        // empty result.
        int length = titleCase.length() - 1;
        int start = 0;
        boolean startFound = false;
        while (start <= length) {
            // Before the first visible character is found the front character is tested; after
            // that the back one is.
            boolean blank = Intrinsics.compare(titleCase.charAt(!startFound ? start : length), 32) <= 0;
            if (!startFound) {
                if (!blank) {
                    startFound = true;
                } else {
                    start++;
                }
            } else if (!blank) {
                break;
            } else {
                length--;
            }
        }
        return titleCase.subSequence(start, length + 1).toString();
    }

    /**
     * Returns null instead of throwing when parsing fails. With inGmt set, the text is read as GMT;
     * otherwise it uses the default time zone.
     */
    public static final Date parseDate(String str, String sdfPattern, Locale locale, boolean inGmt) {
        Date date;
        Intrinsics.checkNotNullParameter(str, "<this>");
        Intrinsics.checkNotNullParameter(sdfPattern, "sdfPattern");
        Intrinsics.checkNotNullParameter(locale, "locale");
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(sdfPattern, locale);
            if (inGmt) {
                // Offset 0 with the id GMT, so the text is read without any daylight-saving shift.
                simpleDateFormat.setTimeZone(new SimpleTimeZone(0, "GMT"));
            }
            date = simpleDateFormat.parse(str);
        } catch (Exception e) {
            Logger.error(e.toString());
            date = null;
        }
        return date;
    }

    /**
     * Each bit of mask marks an omitted argument: 1 → "yyyyMMdd", 2 → default locale, 4 → inGmt
     * false. E.g. mask 5 keeps the caller's locale and defaults the other two.
     */
    public static Date parseDate$default(String str, String sdfPattern, Locale locale, boolean inGmt, int mask, Object obj) {
        if ((mask & 1) != 0) {
            sdfPattern = "yyyyMMdd";
        }
        if ((mask & 2) != 0) {
            locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
        }
        if ((mask & 4) != 0) {
            inGmt = false;
        }
        return parseDate(str, sdfPattern, locale, inGmt);
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so any Throwable, checked ones included, is thrown without
        // being declared; the RuntimeException return type only lets callers write "throw
        // sneakyThrow(...)", and it never returns.
        throw (T) thrown;
    }
}
