/*
 * Keeps a history of airport codes in the app's shared preferences and shows airport pictures in
 * rounded image views. saveAirportCode appends each code to one comma-separated string, and
 * getAirportCodes reads it back as an index-to-code map, so duplicates are removed on read, not on
 * write. loadAirportImage asks DrawableResolver for a marker or an image location, then either
 * sets a bundled drawable or hands the location to Picasso; loadTopLayoutImage routes an
 * AirportView's top image through it.
 */
package app.airport;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;

import app.booking2.Trip;
import app.ids.LayoutIds;
import app.util.StringUtils;

import com.joooonho.SelectableRoundedImageView;
import com.squareup.picasso.Picasso;

import images.DrawableResolver;

import com.squareup.picasso.Callback;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import logging.Logger;

import prefs.AppPreferences;

public final class AirportImageUtils {

    /**
     * The one preferences key used by both the reader and the writer.
     */
    private static String airportCodesKey = "AIRPORT_CODES_FOR_IMAGE";


    public static final HashMap<Integer, String> getAirportCodes() {
        HashMap<Integer, String> airportCodesWithIndex = new HashMap<Integer, String>();
        String raw = AppPreferences.INSTANCE.getPreferences().getString(airportCodesKey, "");
        raw = raw != null ? raw : "";
        if(raw.length() > 0){
            int index = 0;
            List<String> codes = StringsKt.split(raw, new String[]{","}, false, 0);
            for(String code : codes) {
                // Codes are upper-cased with the default locale, so "lhr" and "LHR" count as one;
                // e.g. "lhr,JFK,LHR,cdg" gives {0=LHR, 1=JFK, 3=CDG}, with no key 2.
                String value = code.toUpperCase();
                if(!airportCodesWithIndex.values().contains(value)){
                    airportCodesWithIndex.put(index, value);
                }
                // The index advances for every stored code, duplicates included
                index = index + 1;
            }
        }
        return airportCodesWithIndex;
    }


    /**
     * Returns a map holding only key 0 with the upper-cased trip origin, or an empty map when the
     * origin is null.
     */
    public static final HashMap<Integer, String> getAirportCodeFromSearch(Trip $this$getAirportCodeFromSearch) {
        Intrinsics.checkNotNullParameter($this$getAirportCodeFromSearch, "<this>");
        HashMap<Integer, String> airportCodesWithIndex =  new HashMap<Integer, String>();
        if($this$getAirportCodeFromSearch.getOrigin() != null){
            airportCodesWithIndex.put(0, $this$getAirportCodeFromSearch.getOrigin().toUpperCase());
        }
        return airportCodesWithIndex;
    }

    /**
     * Returns false only for an empty resolver result or the "drawableDoesNotExist" marker;
     * otherwise returns true once loading has begun, even if the drawable is null or Picasso later
     * fails.
     */
    public static final boolean loadAirportImage(SelectableRoundedImageView $this$loadAirportImage, String airportCode, Context context) {
        String resolveImage = DrawableResolver.INSTANCE.resolve(context, airportCode, true);
        if(resolveImage.length() == 0 || Intrinsics.areEqual(resolveImage, "drawableDoesNotExist")){
            return false;
        }
        // The bundled drawable is looked up by the lower-cased code (Locale.ROOT, independent of
        // device language); a null result leaves the view unchanged.
        if (Intrinsics.areEqual(resolveImage, "drawableExists")) {
            Drawable image =  StringUtils.loadDrawable(airportCode.toLowerCase(Locale.ROOT), context);
            if (image != null){
                $this$loadAirportImage.setImageDrawable(image);
            }
        } else {
            // Any other result is loaded asynchronously as an image location; the placeholder
            // shows while loading and stays on failure, and fit() scales to the view's measured
            // size.
            Picasso.get()
                    .load(resolveImage)
                    .placeholder(LayoutIds.PLACEHOLDER_IMAGE)
                    .error(LayoutIds.PLACEHOLDER_IMAGE)
                    .fit()
                    .into($this$loadAirportImage,  new Callback(){
                        public void onSuccess() {
                            Logger.info("Image loaded");
                        }
                        public void onError(Exception ex) {
                            Logger.error("Image not received");
                        }
            });
        }
        return true;
    }

    public static final void loadTopLayoutImage(AirportView $this$loadTopLayoutImage, String airportCode) {
        Intrinsics.checkNotNullParameter($this$loadTopLayoutImage, "<this>");
        Intrinsics.checkNotNullParameter(airportCode, "airportCode");
        Logger.debug("LOAD IMAGE FOR" + airportCode);
        SelectableRoundedImageView topLayoutImage = $this$loadTopLayoutImage.getTopLayoutImage();
        Context context = $this$loadTopLayoutImage.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // The boolean result is dropped, so a missing image leaves the view as it was.
        loadAirportImage(topLayoutImage, airportCode, context);
    }

    /**
     * Appends the code as given, without changing case or checking duplicates: stored "LHR" plus
     * "jfk" gives "LHR,jfk". A null code rewrites the stored string unchanged.
     */
    public static final void saveAirportCode(final String airpotCode) {
        String updatedCodes = "";
        String existingAirports = AppPreferences.INSTANCE.getPreferences().getString(airportCodesKey, "");
        if(existingAirports == null){
            existingAirports = updatedCodes;
        }
        if(existingAirports.length() == 0){
            updatedCodes = airpotCode == null ? existingAirports : airpotCode;
        }else{
            updatedCodes = airpotCode != null ? existingAirports + "," + airpotCode : existingAirports;
        }

        SharedPreferences sharedPreferencesObject = AppPreferences.INSTANCE.getPreferences();
        SharedPreferences.Editor editorObj = sharedPreferencesObject.edit();
        Intrinsics.checkExpressionValueIsNotNull(editorObj, "editor");
        editorObj.putString(airportCodesKey, updatedCodes);
        // apply() updates the in-memory preferences at once and writes to disk later, so a
        // following getAirportCodes call already sees the new code.
        editorObj.apply();
    }
}
