package format;

import app.analytics4.DateFormatter;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.text.StringsKt;

import app.auth.token.TokenFeatures;
import app.config2.AppDataStore;
import app.util.StringUtils;
import app.locale.LocaleProvider;

public final class FormatKt
{
    /**
     * Joins two display fields with a separator.
     * A field is skipped when it is empty or its flag is set.
     */
    public static StringBuilder joinDisplayParts(String field1, boolean fc1, String field2, boolean fc2)
    {
        StringBuilder auxiliaryInfo = new StringBuilder();
        // Both fields are dereferenced, so neither may be null. For example, ("AB", false, "CD",
        // false) gives "AB | CD" without "PG", and with fc1 true it gives just "CD".
        if (!field1.isEmpty() && !fc1)
        {
            auxiliaryInfo.append(field1);
            if (!field2.isEmpty() && !fc2)
            {
                // With "PG" enabled the separator is two spaces instead of " | ".
                if (TokenFeatures.isEnabled("PG"))
                {
                    auxiliaryInfo.append(StringsKt.repeat(" ", 2));
                }
                else
                {
                    auxiliaryInfo.append(" | ");
                }
                auxiliaryInfo.append(field2);
            }
        }
        else
        {
            if (!field2.isEmpty() && !fc2)
            {
                auxiliaryInfo.append(field2);
            }
        }
        return auxiliaryInfo;
    }

	public static String formatDate(Date date, String pattern)
	{
		// The pattern is applied with the default locale, while formatForLanguage gets its
		// language code from LocaleProvider.
		DateFormatter dateFormatter = new DateFormatter(pattern, Locale.getDefault());
		// A null date, or a null result from the formatter, yields an empty string.
		if (date != null)
		{
			final String formattedString = dateFormatter.formatForLanguage(date, LocaleProvider.getLanguageCode());
			if (formattedString != null) return formattedString;
		}
		return "";
	}

    public static String buildCabinInfo(String serviceIndicator, String classIndicator, String accessibilityRequest, String cabinClass, String seatLocation, String boardingGroup, String priorityInformation, String securityStatus, String businessId)
    {
        StringBuilder cabinTierInfo = new StringBuilder();
        String showCabinClassValue = AppDataStore.shared.getParameter("showCabinClassMBP");
        String ffTierValue = AppDataStore.shared.getParameter("displayFFTierMBP");
        boolean reverseOrder = false;
        if (!showCabinClassValue.isEmpty())
        {
            // The first ':'-separated token is compared with "swap", ignoring case. On a match the
            // first five characters are dropped, so "swap:AB" becomes "AB", and the two patterns
            // are later joined in reverse order.
            List<String> orderItems = StringsKt.split(showCabinClassValue, new String[]{":"}, false, 0);
            String orderName = orderItems.get(0);
            if (StringsKt.equals(orderName, "swap", true))
            {
                reverseOrder = true;
                showCabinClassValue = StringsKt.drop(showCabinClassValue, 5);
            }
        }
        // When all fields of a group are empty, that group's part of the pattern is left out.
        final boolean classIndicatorAndSeatLocationAreFC1 = (classIndicator == null || classIndicator.length() == 0) && (serviceIndicator == null || serviceIndicator.length() == 0) && (businessId == null || businessId.length() == 0);
        final boolean serviceIndicatorBoardingGroupSecurityStatusAccessibilityRequestAndPriorityInformationAreFC1 = (seatLocation == null || seatLocation.length() == 0) && (cabinClass == null || cabinClass.length() == 0) && (boardingGroup == null || boardingGroup.length() == 0) && (securityStatus == null || securityStatus.length() == 0) && (accessibilityRequest == null || accessibilityRequest.length() == 0) && (priorityInformation == null || priorityInformation.length() == 0);
        String displayInfo = (reverseOrder ? joinDisplayParts(ffTierValue, serviceIndicatorBoardingGroupSecurityStatusAccessibilityRequestAndPriorityInformationAreFC1, showCabinClassValue, classIndicatorAndSeatLocationAreFC1) : joinDisplayParts(showCabinClassValue, classIndicatorAndSeatLocationAreFC1, ffTierValue, serviceIndicatorBoardingGroupSecurityStatusAccessibilityRequestAndPriorityInformationAreFC1)).toString();
        // For example, without "PG", patterns "A-B" and "D" with classIndicator "J",
        // serviceIndicator "Y" and boardingGroup "3" join to "A-B | D" and produce "J-Y | 3".
        for (int i = 0, size = displayInfo.length(); i < size; i++)
        {
            final char value = displayInfo.charAt(i);
            // Upper-casing means lower-case pattern letters select fields too. An empty field adds
            // nothing, but the characters around it remain.
            switch (Character.toUpperCase(value))
            {
                case 'A':
                    if (classIndicator != null && classIndicator.length() != 0)
                    {
                        cabinTierInfo.append(classIndicator);
                    }
                    break;
                case 'B':
                    if (serviceIndicator != null && serviceIndicator.length() != 0)
                    {
                        if (TokenFeatures.isEnabled("PG"))
                        {
                            // With "PG" the service indicator is shown in title case.
                            cabinTierInfo.append(StringUtils.toTitleCase(serviceIndicator));
                        }
                        else
                        {
                            cabinTierInfo.append(serviceIndicator);
                        }
                    }
                    break;
                case 'C':
                    if (cabinClass != null && cabinClass.length() != 0)
                    {
                        cabinTierInfo.append(cabinClass);
                    }
                    break;
                case 'D':
                    if (boardingGroup != null && boardingGroup.length() != 0)
                    {
                        cabinTierInfo.append(boardingGroup);
                    }
                    break;
                case 'E':
                    if (securityStatus != null && securityStatus.length() != 0)
                    {
                        // With "PG" an exact, case-sensitive "Priority" is left out; any other
                        // value is shown.
                        if (!TokenFeatures.isEnabled("PG") || !StringsKt.equals(securityStatus, "Priority", false))
                        {
                            cabinTierInfo.append(securityStatus);
                        }
                    }
                    break;
                case 'F':
                    if (accessibilityRequest != null && accessibilityRequest.length() != 0)
                    {
                        cabinTierInfo.append(accessibilityRequest);
                    }
                    break;
                case 'G':
                    if (seatLocation != null && seatLocation.length() != 0)
                    {
                        // The seat location is marked with a leading asterisk and followed by a
                        // space.
                        cabinTierInfo.append("*" + seatLocation + " ");
                    }
                    break;
                case 'H':
                    if (priorityInformation != null && priorityInformation.length() != 0)
                    {
                        cabinTierInfo.append(String.valueOf(priorityInformation));
                    }
                    break;
                case 'I':
                    if (businessId != null && businessId.length() != 0)
                    {
                        cabinTierInfo.append(String.valueOf(businessId));
                    }
                    break;
                default:
                    // Any character that is not a field letter, such as separators and spaces, is
                    // copied unchanged.
                    cabinTierInfo.append(value);
                    break;
            }
        }
        // Trimming drops leading and trailing whitespace, such as the space left after a seat
        // location at the end.
        return StringsKt.trim(cabinTierInfo.toString()).toString();
    }
}
