/*
 * Turns requested image keys into CityImage objects and posts them as one numbered form request.
 * buildImageRequests builds either a recent-search image from the raw value or a city image whose
 * value is split into fallback index and dimension, then stamped with the current time and version
 * "1". buildImageRequestMap numbers those images from 1, writes per-index fields through
 * putImageDetails, and hands the map and a transaction-specific URL to RequestClient.postRequest.
 * INSTANCE holds no state between calls.
 */
package app.images;

import android.content.Context;
import android.net.Uri;

import app.network.DapiClient;

import imagemodel.CityImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import logging.Logger;

import app.flight.request.RequestClient;

import app.locale.LocaleProvider;

public final class ImageRequestBuilder {
    public static final ImageRequestBuilder INSTANCE = new ImageRequestBuilder();

    private ImageRequestBuilder() {
    }

    /**
     * Builds one CityImage per requested value. A value already present as a key in
     * imagesAlreadyPresent is skipped. Output order follows HashMap iteration, not the Integer
     * keys. Any exception for one entry is logged, that entry is dropped, and the loop goes on.
     */
    public final ArrayList<CityImage> buildImageRequests(HashMap<Integer, String> imagesRequested, HashMap<String, String> imagesAlreadyPresent, boolean isRecentSearch) {
        ArrayList imageObjects = new ArrayList();
        for (Map.Entry<Integer, String> entry : imagesRequested.entrySet()) {
            String value = entry.getValue();
            try {
                if (!imagesAlreadyPresent.isEmpty() && imagesAlreadyPresent.containsKey(value)) {
                    continue;
                } else if (isRecentSearch) {
                    // the trailing mask and null select the constructor that fills in default values
                    imageObjects.add(new CityImage(null, null, null, null, null, value, 31, null));
                } else {
                    // value holds two parts separated by "###"
                    String[] stringArrayPluck0 = value.split("###", 0);
                    // Index 0 becomes the fallback index and index 1 the dimension, so "A###B"
                    // gives fallback "A" and dimension "B". split with limit 0 drops trailing
                    // empty strings, so a value with no separator, or one like "A###", yields a
                    // single element and reading index 1 throws. The catch below logs that and
                    // drops only that entry.
                    String fallbackIndex = stringArrayPluck0[0];
                    String[] stringArrayPluck = value.split("###", 0);
                    String dimension = stringArrayPluck[1];
                    CityImage amadeusImage = new CityImage(null, null, null, null, null, null, 63, null);
                    amadeusImage.setDimension(dimension);
                    amadeusImage.setFallbackIndex(fallbackIndex);
                    // The date is the current epoch time in milliseconds as text, so these images
                    // are given a non-empty date and putImageDetails will send a date_ field for
                    // them.
                    amadeusImage.setDate(String.valueOf(System.currentTimeMillis()));
                    amadeusImage.setVersion("1");
                    imageObjects.add(amadeusImage);
                }
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        return imageObjects;
    }

    /**
     * Numbering starts at 1 and follows the list order, so the second image's fields end in _2.
     * Recent searches send airportCode_i, while other searches send cityCode_i and countryCode_i,
     * and each kind puts a different UI_EMBEDDED_TRANSACTION value on the URL. The result is
     * whatever postRequest returns.
     */
    public final Map<String, Object> buildImageRequestMap(Context context, ArrayList<CityImage> amadeusImages, boolean isRecentSearch) {
        HashMap requestMap = new HashMap();
        Uri.Builder amadeusUrlBuilder = RequestClient.INSTANCE.buildUrl(context, LocaleProvider.getLocale(), DapiClient.RequestDispatcher.getEndpoint()).buildUpon();
        Uri amadeusUri = isRecentSearch ? amadeusUrlBuilder.appendQueryParameter("UI_EMBEDDED_TRANSACTION", "MRecentSearchImages").build() : amadeusUrlBuilder.appendQueryParameter("UI_EMBEDDED_TRANSACTION", "MGetCityImg").build();
        int i = 1;
        if (isRecentSearch) {
            for (CityImage amadeusImage : amadeusImages) {
                requestMap.put("airportCode_" + i, amadeusImage.getAirportCode());
                putImageDetails(amadeusImage, requestMap, i);
                i++;
            }
        } else {
            for (CityImage amadeusImage2 : amadeusImages) {
                requestMap.put("cityCode_" + i, amadeusImage2.getCityCode());
                requestMap.put("countryCode_" + i, amadeusImage2.getCountryCode());
                putImageDetails(amadeusImage2, requestMap, i);
                i++;
            }
        }
        // This flag is added once, after all numbered fields, for both kinds of request.
        requestMap.put("doNotProcessFareData", "TRUE");
        RequestClient requestClient = RequestClient.INSTANCE;
        String uri = amadeusUri.toString();
        return requestClient.postRequest(uri, requestMap);
    }

    /**
     * Each of the three fields is written only when non-empty, so an image with an empty dimension
     * simply has no dimension_i key. length() is called on each getter result, so a null value
     * throws here, and buildImageRequestMap does not catch it.
     */
    private void putImageDetails(CityImage amadeusImage, HashMap<String, String> requestMap, int i) {
        int length = amadeusImage.getFallbackIndex().length();
        boolean z = true;
        if (length > 0) {
            requestMap.put("fallbackIndex_" + i, amadeusImage.getFallbackIndex());
        }
        if (amadeusImage.getDimension().length() > 0) {
            requestMap.put("dimension_" + i, amadeusImage.getDimension());
        }
        if (amadeusImage.getDate().length() <= 0) {
            z = false;
        }
        if (z) {
            requestMap.put("date_" + i, amadeusImage.getDate());
        }
    }
}
