/*
 * Builds the list of custom buttons from a JSON array of positional rows, each itself a JSON
 * array. Rows are kept only when field 3, the flow type, starts with "-N" and passes the login
 * filter; survivors become CustomButton objects sorted by their order field. Each stage runs over
 * a fresh list built from the previous one. Any exception in any stage is logged and an empty list
 * is returned, never a partial one.
 */
package app.rewards;

import app.config2.AppDataStore;
import app.util.StringUtils;

import app.model.CustomButton;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

import logging.Logger;

import org.json.JSONArray;

import app.locale.LocaleProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public final class CustomButtonParser {
    public static final CustomButtonParser INSTANCE =  new CustomButtonParser();

    private CustomButtonParser() {
    }

    /**
     * Orders buttons ascending by getOrder; the raw Comparator casts both arguments, so it only
     * works on CustomButton lists.
     */
    public static final class ButtonOrderComparator<T> implements Comparator{
        @Override
        public final int compare(Object a, Object b) {
            return ComparisonsKt.compareValues(((CustomButton)a).getOrder(), ((CustomButton)b).getOrder());
        }
    }

    public final List<CustomButton> parseCustomButtons(JSONArray customButtonsData) {
        Intrinsics.checkNotNullParameter(customButtonsData, "customButtonsData");
        List responseList = CollectionsKt.emptyList();
        try{
            // An empty array gives the range 0 to -1, which has no elements, so every stage sees
            // an empty list and the result is empty.
            IntRange range = new IntRange(0, customButtonsData.length() - 1);
            Iterable $this$map$iv = (Iterable)range;
            Collection destination$iv$iv =  new ArrayList(CollectionsKt.collectionSizeOrDefault($this$map$iv, 10));
            Iterable indices = $this$map$iv;
            IntIterator intIterator = (IntIterator) indices.iterator();
            while (intIterator.hasNext()){
                int item$iv$iv = intIterator.nextInt();
                // Each element must itself be a JSON array; any other element throws and the whole
                // parse returns empty.
                destination$iv$iv.add(customButtonsData.getJSONArray(item$iv$iv));
            }

            $this$map$iv = (Iterable) destination$iv$iv;
            destination$iv$iv = new ArrayList();
            Iterator i = $this$map$iv.iterator();

            while (i.hasNext()){
                Object element$iv$iv = i.next();
                // The prefix test is case-sensitive: "-NLOGIN" is kept, "NLOGIN" or "-nLOGIN" is
                // dropped.
                if (StringsKt.startsWith(((JSONArray)element$iv$iv).getString(3),"-N", false)) {
                    destination$iv$iv.add(element$iv$iv);
                }
            }


            $this$map$iv =  (Iterable) destination$iv$iv;
            destination$iv$iv =  new ArrayList();

            Iterator j = $this$map$iv.iterator();

            // Drops the buttons whose flow does not fit the login setting and state
            while (j.hasNext()) {
                Object element$iv$iv = j.next();
                JSONArray it = (JSONArray)element$iv$iv;
                boolean isHidden = false;
                String flowType = it.getString(3);
                // With login enabled, a logged-out user loses flows containing VIEWPROFILE, LOGOUT
                // or UPGRADE, and a logged-in user loses only those containing LOGIN; with login
                // disabled, LOGIN, VIEWPROFILE and LOGOUT flows are hidden but UPGRADE stays.
                // Matching is by case-sensitive substring, and "LOGOUT" does not contain "LOGIN".
                boolean isAvailable = StringUtils.toBoolean(AppDataStore.Companion.getParameter("enableLogin"));
                if(isAvailable){
                    if(!LocaleProvider.isLoggedIn()){
                        Intrinsics.checkNotNullExpressionValue(flowType, "flowType");

                        if (StringsKt.contains(  flowType, "VIEWPROFILE", false)
                                || StringsKt.contains(flowType, "LOGOUT", false)
                                ||  StringsKt.contains(flowType, "UPGRADE", false)) {
                            isHidden = true;
                        }
                    } else{
                        Intrinsics.checkNotNullExpressionValue(flowType, "flowType");
                        isHidden = StringsKt.contains(flowType,"LOGIN", false) ? true : false;
                    }
                }
                else{
                    Intrinsics.checkNotNullExpressionValue(flowType, "flowType");

                    if (StringsKt.contains(flowType, "LOGIN", false)
                            || StringsKt.contains(flowType, "VIEWPROFILE", false)
                            ||  StringsKt.contains(flowType, "LOGOUT", false)) {
                        isHidden = true;
                    }
                }
                if (!isHidden) {
                    destination$iv$iv.add(element$iv$iv);
                }
            }


            $this$map$iv =  (Iterable) destination$iv$iv;
            destination$iv$iv =  new ArrayList();

            Iterator k = $this$map$iv.iterator();
            while (k.hasNext()){
                Object item$iv$iv = k.next();
                JSONArray it = (JSONArray)item$iv$iv;
                // Fields sit at fixed positions: 1 id, 3 flow type, 4 order, 5 label, 7 url, 9
                // image type, 11 background colour, so each row needs at least twelve entries or
                // the parse fails.
                String id = it.getString(1);
                String flowType = it.getString(3);
                String label = it.getString(5);
                String url = it.getString(7);
                String typeImg = it.getString(9);
                String backgroundColor = it.getString(11);
                String orderNum = it.getString(4);
                Intrinsics.checkNotNullExpressionValue(orderNum, "it.getString(4)");

                destination$iv$iv.add(new CustomButton( id,
                        StringUtils.toIntOrZero(orderNum),
                        flowType,
                        label,
                        url, typeImg, 0, backgroundColor, 64, null));
            }
            List finalList =  (List)destination$iv$iv;
            // sortedWith is stable, so buttons with equal order keep their input order.
            responseList =  CollectionsKt.sortedWith(finalList, (Comparator)( new ButtonOrderComparator()));

        }catch (Exception e){
            Logger.error(e.getMessage());
        }
        return responseList;
    }
}
