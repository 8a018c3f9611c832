/*
 * Turns a partners response into NearbyPartner objects. The top-level "data" value is read as an
 * array, each element goes through parsePartner, and only entries marked valid are kept. A
 * JSONException stops the loop and is logged, and any partners added before it are still returned.
 */
package app.rewards;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cardmodels.NearbyPartner;

import java.util.ArrayList;
import java.util.List;

public final class NearbyPartnerParser {
    public static final NearbyPartnerParser INSTANCE =new NearbyPartnerParser();
    private NearbyPartnerParser() {
    }
    /**
     * All four strings are read before any check, so a missing key, even the iOS URL that validity
     * ignores, throws JSONException and ends the whole parse.
     */
    private final Pair<Boolean, NearbyPartner> parsePartner(JSONObject partner) throws JSONException {

        String cityName = partner.getString("cityName");
        String cityCode = partner.getString("cityCode");
        String androidPartnerCollectionUrl = partner.getString("androidPartnerCollectionUrl");
        String iosPartnerCollectionUrl= partner.getString("iOSPartnerCollectionUrl");

        if (cityName == null) {
            cityName = "";
        } else {
            Intrinsics.checkNotNullExpressionValue(cityName, "getString(\"cityName\") ?: \"\"");
        }

        if (cityCode == null) {
            cityCode = "";
        } else {
            Intrinsics.checkNotNullExpressionValue(cityCode, "getString(\"cityCode\") ?: \"\"");
        }

        if (androidPartnerCollectionUrl == null) {
            androidPartnerCollectionUrl = "";
        } else {
            Intrinsics.checkNotNullExpressionValue(androidPartnerCollectionUrl, "getString(\"androidPartnerCollectionUrl\") ?: \"\"");
        }

        if (iosPartnerCollectionUrl == null) {
            iosPartnerCollectionUrl = "";
        } else {
            Intrinsics.checkNotNullExpressionValue(iosPartnerCollectionUrl, "getString(\"iOSPartnerCollectionUrl\") ?: \"\"");
        }

        // Valid means cityName, cityCode and the Android URL are all non-blank; whitespace counts
        // as blank, so a cityCode of "  " drops the partner, while an empty iOS URL is accepted.
        boolean    isValid = !StringsKt.isBlank(cityName) ? (!StringsKt.isBlank(cityCode) ? !StringsKt.isBlank(androidPartnerCollectionUrl) : false) : false;
        return new Pair(isValid, new NearbyPartner(cityName, cityCode, androidPartnerCollectionUrl, iosPartnerCollectionUrl));

    }



    public final List<NearbyPartner> parseNearbyPartners(String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        List partners = (List)(new ArrayList());
        try {
            JSONObject json = new JSONObject(data);
            // Re-parsing the text of "data" accepts either a nested array or a string holding
            // array JSON.
            JSONArray array = new JSONArray(json.get("data").toString());
            int count = array.length();
            for (int i = 0; i < count; ++i) {
                JSONObject partner = array.getJSONObject(i);
                Intrinsics.checkNotNullExpressionValue(partner, "partner");

                Pair partnerWithValidity = parsePartner(partner);
                if (((Boolean)partnerWithValidity.getFirst()).booleanValue()) {
                    partners.add(partnerWithValidity.getSecond());
                }
            }
        } catch (JSONException e) {
            Logger.error("Parsing nearby partner json failed");
        }
        return partners;
    }
}
