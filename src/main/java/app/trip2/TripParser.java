/*
 * Turns a booking into a list of Trip objects, one for each air bound, either from raw JSON or
 * from a deserialized OrderReply. On the JSON path, parseBooking normalizes and deserializes the
 * "air" object, and buildTripsFromAirItem gathers price, traveler, e-ticket and creation data.
 * buildTripsFromBounds then fills each trip through fillTripObject, which matches flight items to
 * raw flight objects with findFlightData before buildSegment runs. On the order path,
 * parseOrderReply goes through the same buildTripsFromBounds but takes flights and locations from
 * the reply's dictionaries through buildSegmentsFromOrder. Both paths finish in buildTripObjects,
 * which stamps the same booking details on every trip and stores the JSON of the whole list on
 * each. The class keeps no fields besides the singleton, and the static *WithDefaults helpers null
 * out or zero arguments according to bits in their int mask.
 */
package app.trip2;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import com.dalrotia.dxapi.invoker.JsonConverter;

import app.util.StringUtils;

import app.analytics4.AppUtils;

import app.upgrade.MyPalUpgrade;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import model.AirBound;
import model.AirItem;
import api.model.Amount;
import api.model.CurrencyDictionaryItem;
import api.model.Flight;
import api.model.FlightEndPoint;
import model.FlightItem;
import api.model.ItemPrice;
import api.model.Location2;
import api.model.Name;
import api.model.OrderData;
import api.model.OrderDictionaries;
import api.model.OrderReply;
import api.model.PriceInfo;
import model.TravelDocument;
import api.model.Traveler;
import api.model.WarningMessage;

import app.booking2.FlightSegment;
import app.booking2.Trip;

public final class TripParser {
    /**
     * Singleton used by the static helpers and by several steps that call through INSTANCE rather
     * than this, so both refer to the same object and the same lock for the synchronized methods.
     */
    public static final TripParser INSTANCE = new TripParser();

    private TripParser() {
    }

    /**
     * Derives the summary from the already built segments: three segments give a stop count of
     * "2", and an empty list gives "-1". The bound duration is multiplied by 1000, so 7200 becomes
     * "7200000". With no segments the method returns before any departure or arrival time is set,
     * so those fields keep whatever the Trip held before. Otherwise the times come from the first
     * segment's departure and the last segment's arrival.
     */
    private final void fillFlightSummary(Trip trip, ArrayList<FlightSegment> arrayList, AirBound airBound) {
        trip.setStopCount(String.valueOf(arrayList.size() - 1));
        trip.setTotalDuration(String.valueOf(airBound.getDuration().intValue() * 1000));
        if (arrayList.isEmpty()) {
            return;
        }
        trip.setDepartureTime(String.valueOf(((FlightSegment) CollectionsKt.first(arrayList)).getDepartureTime()));
        trip.setArrivalTime(String.valueOf(((FlightSegment) CollectionsKt.last(arrayList)).getArrivalTime()));
        trip.setDepartureTimeUtc(String.valueOf(((FlightSegment) CollectionsKt.first(arrayList)).getDepartureTimeUtc()));
        trip.setArrivalTimeUtc(String.valueOf(((FlightSegment) CollectionsKt.last(arrayList)).getArrivalTimeUtc()));
    }

    /**
     * Each code is the carrier code followed directly by the flight number, so carrier "XY" and
     * number "123" give "XY123". The order of the codes follows the order of the segments, and
     * empty parts simply shorten the code.
     */
    private final void fillSegmentCodes(Trip trip, ArrayList<FlightSegment> arrayList) {
        ArrayList<String> flightSegmentCodes = new ArrayList<>();
        for (FlightSegment flightSegment : arrayList) {
            flightSegmentCodes.add(flightSegment.getCarrierCode() + flightSegment.getFlightNumber());
        }
        trip.setFlightCodes(flightSegmentCodes);
    }

    /**
     * City names and codes come from the location pair, while the origin and destination location
     * codes come from the bound itself. Each missing value becomes the empty string, and every
     * code that is present is upper-cased.
     */
    private final void fillLocations(Trip trip, Pair<? extends Location2, ? extends Location2> pair, AirBound airBound) {
        String origin;
        String dest;
        // str is the shared empty fallback until it is overwritten with the destination country
        // code as the very last use. Any new use of it must therefore come before that assignment.
        String str = "";
        String departureCityName = pair.getFirst().getCityName();
        if (departureCityName == null) {
            departureCityName = str;
        }
        trip.setOriginCityName(departureCityName);
        String arrivalCityName = pair.getSecond().getCityName();
        if (arrivalCityName == null) {
            arrivalCityName = str;
        }
        trip.setDestinationCityName(arrivalCityName);
        String departureCityCode = pair.getFirst().getCityCode();
        trip.setOriginCityCode(departureCityCode == null ? str : departureCityCode.toUpperCase());
        String arrivalCityCode = pair.getSecond().getCityCode();
        trip.setDestinationCityCode(arrivalCityCode == null ? str : arrivalCityCode.toUpperCase());
        String originLocationCode = airBound.getOriginLocationCode();
        if (originLocationCode == null) {
            origin = str;
        } else {
            origin = originLocationCode.toUpperCase();
        }
        trip.setOriginLocationCode(origin);
        String destinationLocationCode = airBound.getDestinationLocationCode();
        if (destinationLocationCode == null) {
            dest = str;
        } else {
            dest = destinationLocationCode.toUpperCase();
        }
        trip.setDestinationLocationCode(dest);
        String departureCountryCode = pair.getFirst().getCountryCode();
        trip.setOriginCountryCode(departureCountryCode == null ? str : departureCountryCode.toUpperCase());
        String arrivalCountryCode = pair.getSecond().getCountryCode();
        if (arrivalCountryCode != null) {
            str = arrivalCountryCode.toUpperCase();
        }
        trip.setDestinationCountryCode(str);
        // Shown as "name (code)", or just the code when no name is known
        CharSequence originName = trip.getOriginName();
        trip.setOriginTitle(originName == null || originName.length() == 0 ? trip.getOriginCode() : trip.getOriginName() + " (" + trip.getOriginCode() + ")");
        CharSequence destinationName = trip.getDestinationName();
        trip.setDestinationTitle(destinationName == null || destinationName.length() == 0 ? trip.getDestinationCode() : trip.getDestinationName() + " (" + trip.getDestinationCode() + ")");
    }

    /**
     * Stores both forms of the segments. Both callers build the JSON from the same list
     * immediately before this call, so the two forms stay in step.
     */
    private final void fillSegments(Trip trip, ArrayList<FlightSegment> arrayList, String str) {
        trip.setSegmentsJson(str);
        trip.setSegments(arrayList);
    }

    /**
     * totalPrice is the formatted total.
     */
    private final List<Trip> buildTripObjects(AirItem airItem, ArrayList<Trip> trips, Name name, String eTicketId, String totalPrice, String travelerCount, String bookingReference, boolean hasETickets, boolean canShowMyTripDetails, long creationTime, String dealUrl, boolean isEligibleForUpgrade) {
        // "O" for a single bound, "R" for two bounds
        applyTripDetails(trips, name, eTicketId, bookingReference, totalPrice, airItem.getBounds().size() == 1 ? "O" : airItem.getBounds().size() == 2 ? "R" : "", travelerCount, hasETickets, canShowMyTripDetails, creationTime, dealUrl, isEligibleForUpgrade);
        // Any bound count other than one or two makes the trip type the empty string. The list is
        // serialized after applyTripDetails so that the shared JSON already contains the booking
        // details.
        String jsonArray = AppUtils.toJsonArray(trips, Trip.class).toString();
        // Each trip receives the same string describing all trips. The list passed in is mutated
        // and returned as the same object, with no copy made.
        Iterator<Trip> iterator = trips.iterator();
        while (iterator.hasNext()) {
            iterator.next().setTripsJson(jsonArray);
        }
        return trips;
    }

    /**
     * The order of the strings differs from buildTripObjects' own parameters, so check both
     * signatures before reordering either one.
     */
    private final void applyTripDetails(List<Trip> tripsList, Name name, String eTicketId, String bookingReference, String totalPrice, String tripType, String travelerCount, boolean hasETickets, boolean canShowMyTripDetails, long creationTime, String dealUrl, boolean isEligibleForUpgrade) {
        // Every trip gets identical booking-level values, and notes are always reset to the empty
        // string.
        for (Trip trip : tripsList) {
            trip.setTotalPrice(totalPrice);
            String lastName;
            // A null name, or a name without that part, yields the empty string rather than null.
            // The same rule applies to the first name below.
            if (name == null || (lastName = name.getLastName()) == null) {
                lastName = "";
            }
            trip.setLastName(lastName);
            String firstName;
            if (name == null || (firstName = name.getFirstName()) == null) {
                firstName = "";
            }
            trip.setFirstName(firstName);
            trip.setETicketNumber(eTicketId);
            trip.setBookingReference(bookingReference);
            trip.setTripType(tripType);
            trip.setTravelerCount(travelerCount);
            trip.setNotes("");
            trip.setHasETickets(hasETickets);
            trip.setCanShowMyTripDetails(canShowMyTripDetails);
            trip.setCreationTime(creationTime);
            trip.setDealUrl(dealUrl);
            trip.setEligibleForUpgrade(isEligibleForUpgrade);
        }
    }

    /**
     * Reads the "location" object under both "departure" and "arrival", and throws JSONException
     * when either object is absent. The method is synchronized on the TripParser instance, which
     * in practice is the singleton.
     */
    private final synchronized Pair<Location2, Location2> parseEndpoints(JSONObject flightObject, JsonConverter jsonConverter) throws JSONException {
        JSONObject departure = flightObject.getJSONObject("departure");
        Location2 departureLocation = parseLocation(departure, jsonConverter, "location");
        JSONObject arrival = flightObject.getJSONObject("arrival");
        Location2 arrivalLocation = parseLocation(arrival, jsonConverter, "location");
        return new Pair<>(departureLocation, arrivalLocation);
    }

    /**
     * A new SimpleDateFormat is created on each call, so no formatter instance is shared between
     * callers. The pattern expects milliseconds and a literal Z, and the text is read as GMT.
     * Empty, null or non-matching input is swallowed by the catch and yields null, and
     * buildSegment treats null as a signal to fall back to the Joda date.
     */
    private final Long parseTimestamp(String timestamp) {
        DateFormat intputDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        Long l = null;
        try {
            intputDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date dateRet = intputDateFormat.parse(timestamp);
            if (dateRet != null) {
                l = dateRet.getTime();
            }
        } catch (Exception e) {
        }
        return l;
    }

    /**
     * Only a non-empty string is parsed, and the empty string returns null. The booking number is
     * the top-level "id". Any failure while parsing or building, including a missing key, is
     * logged and turned into null instead of being thrown.
     */
    public final List<Trip> parseBooking(String json) {
        if ((json.length() > 0 ? 1 : 0) != 0) {
            try {
                JsonConverter jsonConverter = new JsonConverter();
                JSONObject jsonObject = new JSONObject(json);
                String bookingNr = jsonObject.getString("id");
                Pair<AirItem, JSONObject> parsedAir = parseAirItem(jsonObject, jsonConverter);
                AirItem airItem = parsedAir.getFirst();
                JSONObject airItemData = parsedAir.getSecond();
                return buildTripsFromAirItem(airItem, jsonObject, airItemData, jsonConverter, bookingNr);
            } catch (Exception e) {
                timber.log.Timber.e(e);
                return null;
            }
        }
        return null;
    }

    /**
     * Collects all booking-level values from the raw JSON before the per-bound trips are built,
     * and passes them to buildTripObjects together with those trips.
     */
    public final List<Trip> buildTripsFromAirItem(AirItem airItem, JSONObject data, JSONObject airItemData, JsonConverter jsonConverter, String bookingRef) throws JSONException {
        CurrencyDictionaryItem currInfo = parseCurrency(data, jsonConverter);
        Traveler travelerObj = parseTraveler(data, jsonConverter);
        // The traveler count is the size of the raw "travelers" array, although only the first
        // traveler is deserialized for the name.
        String travelerCount = String.valueOf(data.getJSONArray("travelers").length());
        Name travelerName = findPreferredName(travelerObj.getNames());
        // Mask 2 clears orderData, so only the JSON "travelDocuments" are searched for the
        // e-ticket id.
        String light = findETicketIdWithDefaults(this, data, null, 2, null);
        String total = formatTotalPrice(airItem, currInfo);
        long creationDate = parseCreationTime(data);
        // Mask 24 clears orderReply and zeroes creation, which selects the JSON path in
        // buildTripsFromBounds. The zero creation time set there is later overwritten by
        // applyTripDetails with creationDate. hasETickets is fixed to false and
        // canShowMyTripDetails to true here. optString and optBoolean yield "" and false when the
        // keys are absent.
        return buildTripObjects(airItem, buildTripsFromBoundsWithDefaults(this, airItem, jsonConverter, airItemData, null, 0L, 24, null), travelerName, light, total, travelerCount, bookingRef, false, true, creationDate, data.optString("myPalOfferUrl"), data.optBoolean("isEligibleForUpgrade"));
    }

    /**
     * Bit 2 of the mask replaces upgradeOffer with null. Other bits and obj have no effect.
     */
    public static List parseOrderReplyWithDefaults(TripParser tripParser, OrderReply orderReply, MyPalUpgrade upgradeOffer, int i, Object obj) {
        if ((i & 2) != 0) {
            upgradeOffer = null;
        }
        return tripParser.parseOrderReply(orderReply, upgradeOffer);
    }

    /**
     * Returns null unless the reply has data, dictionaries and an air item. Otherwise it builds
     * the trips from the dictionary data and returns buildTripObjects' list.
     */
    public final List<Trip> parseOrderReply(OrderReply orderAirReply, MyPalUpgrade upgradeOffer) {
        if (orderAirReply.getData() != null && orderAirReply.getDictionaries() != null
                && orderAirReply.getData().getAir() != null) {
            OrderData orderData = orderAirReply.getData();
            String bookingNr = orderData.getId().toString();
            boolean hasETickets;
            // hasETickets becomes true as soon as any warning carries exactly the code compared
            // below. No warnings, or a null warnings list, leaves it false.
            List<WarningMessage> warnings = orderAirReply.getWarnings();
            if (warnings != null) {
                Collection results = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(warnings, 10));
                hasETickets = false;
                for (WarningMessage warning : warnings) {
                    if (Objects.equals(warning.getCode(), "65227")) {
                        hasETickets = true;
                    }
                    results.add(Unit.INSTANCE);
                }
            } else {
                hasETickets = false;
            }
            AirItem airItem = orderData.getAir();
            // The literal "null" marks that no currency code was found. String.valueOf turns a
            // null code into this same text, and any exception in the lookup, such as an empty
            // totalPrices list, leaves it unchanged.
            String currency = "null";
            try {
                PriceInfo priceInfo = airItem.getPrices();
                List<ItemPrice> totalPrices;
                ItemPrice itemPrice;
                Amount total;
                String currencyCode;
                if (priceInfo != null && (totalPrices = priceInfo.getTotalPrices()) != null
                        && (itemPrice = totalPrices.get(0)) != null && (total = itemPrice.getTotal()) != null) {
                    currencyCode = total.getCurrencyCode();
                } else {
                    currencyCode = null;
                }
                currency = String.valueOf(currencyCode);
            } catch (Exception e) {
            }
            // The dictionary entry is used only when a currency code exists and is present in the
            // currency dictionary. Otherwise an empty CurrencyDictionaryItem goes to
            // formatTotalPrice.
            CurrencyDictionaryItem currInfo = new CurrencyDictionaryItem();
            if (orderAirReply.getDictionaries().getCurrency() != null && !Objects.equals(currency, "null")) {
                CurrencyDictionaryItem currInfo2 = (CurrencyDictionaryItem) orderAirReply.getDictionaries().getCurrency().get(currency);
                if (currInfo2 != null) {
                    currInfo = currInfo2;
                }
            }
            String travelerCount = String.valueOf(orderData.getTravelers().size());
            TripParser tripParser = INSTANCE;
            // The name comes from the first traveler only, so the travelers list must not be
            // empty.
            Name travelerName = tripParser.findPreferredName(((Traveler) orderData.getTravelers().get(0)).getNames());
            // Mask 1 clears the JSON argument, so only the order's travel documents are searched.
            String light = findETicketIdWithDefaults(tripParser, null, orderData, 1, null);
            String total2 = tripParser.formatTotalPrice(airItem, currInfo);
            String creationDate = orderAirReply.getData().getCreationDateTime().toString();
            // The creation date is parsed without milliseconds, and a result of null gives a
            // creation time of 0.
            Date creationDateRet = StringUtils.parseDate$default(creationDate, "yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH, false, 4, null);
            long creation = creationDateRet != null ? creationDateRet.getTime() : 0L;
            AirItem air = orderAirReply.getData().getAir();
            // A non-null orderAirReply selects the dictionary path in buildTripsFromBounds, which
            // does not read the empty JSONObject passed here.
            ArrayList<Trip> newTrips = tripParser.buildTripsFromBounds(air, new JsonConverter(), new JSONObject(), orderAirReply, creation);
            String myPalOfferUrl;
            // With no upgrade offer, the deal URL is the empty string and upgrade eligibility is
            // false.
            if (upgradeOffer == null || (myPalOfferUrl = upgradeOffer.getOfferUrl()) == null) {
                myPalOfferUrl = "";
            }
            return tripParser.buildTripObjects(airItem, newTrips, travelerName, light, total2, travelerCount, bookingNr, hasETickets, true, creation, myPalOfferUrl, upgradeOffer != null ? upgradeOffer.isEligibleForUpgrade() : false);
        }
        return null;
    }

    /**
     * Fills one trip on the JSON path. Locations come first, then the segments built from the
     * bound's flight items and the raw "flights" array, and finally the summary and codes that are
     * derived from those segments. Every segment gets the bound id converted by
     * StringUtils.toIntOrZero as its number. Any Throwable, including JSONException for a missing
     * key, is rethrown unchanged through rethrow.
     */
    public final void fillTripObject(Trip tripObject, JSONObject boundDataObject, AirBound bound, JsonConverter jsonConverter) {
        try {
            fillLocations(tripObject, parseBoundLocations(boundDataObject, jsonConverter), bound);
            String airBoundId = bound.getAirBoundId();
            int boundIndex = StringUtils.toIntOrZero(airBoundId);
            List<FlightItem> flightsList = bound.getFlights();
            JSONArray json = boundDataObject.getJSONArray("flights");
            ArrayList<FlightSegment> segments = buildSegments(boundIndex, flightsList, jsonConverter, json);
            String segmentsJson = AppUtils.toJsonArray(segments, FlightSegment.class).toString();
            fillSegments(tripObject, segments, segmentsJson);
            fillFlightSummary(tripObject, segments, bound);
            fillSegmentCodes(tripObject, segments);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Unwraps {"date": ...} objects into plain date strings
    public final String normalizeDates(String json) {
        // Case-sensitive text replacement: {"d":{"date":"X.000Z"}} becomes {"d":"X.000Z"}. The
        // closing brace is removed only where it directly follows a quote that ends in 000Z.
        return kotlin.text.StringsKt.replace(kotlin.text.StringsKt.replace(json, "{\"date\":", "", false), "000Z\"}", "000Z\"", false);
    }

    /**
     * Only the first object of the first inner array is parsed. An empty outer or inner array, or
     * any exception, gives null, and parseBooking may return null as well.
     */
    public final List<Trip> parseTripArray(JSONArray json) {
        if (json.length() > 0) {
            try {
                if (json.getJSONArray(0).length() > 0) {
                    return parseBooking(json.getJSONArray(0).getJSONObject(0).toString());
                }
            } catch (Exception e) {
                timber.log.Timber.e(e);
            }
        }
        return null;
    }

    /**
     * Bit 1 of the mask clears the JSON object and bit 2 clears orderData. obj has no effect.
     */
    public static String findETicketIdWithDefaults(TripParser tripParser, JSONObject jSONObject, OrderData orderData, int i, Object obj) {
        if ((i & 1) != 0) {
            jSONObject = null;
        }
        if ((i & 2) != 0) {
            orderData = null;
        }
        return tripParser.findETicketId(jSONObject, orderData);
    }

    /**
     * Uses only the first total price. The result is "" unless prices exist, the value is greater
     * than 0 (a null value counts as 0) and the currency code is non-empty. Any exception, such as
     * an empty list or a missing total, also gives "". Formatting is delegated to CurrencyHelper
     * together with the currency dictionary item.
     */
    public final String formatTotalPrice(AirItem order, CurrencyDictionaryItem currencyDictionaryItem) {
        String str = "";
        try {
            if (order.getPrices() != null) {
                if (order.getPrices().getTotalPrices().size() > 0) {
                    Long total = ((ItemPrice) order.getPrices().getTotalPrices().get(0)).getTotal().getValue();
                    if (total == null) {
                        total = 0L;
                    }
                    long totalValue = total.longValue();
                    String currencyCode = ((ItemPrice) order.getPrices().getTotalPrices().get(0)).getTotal().getCurrencyCode();
                    if (totalValue > 0) {
                        String str2 = currencyCode;
                        if (str2 == null) {
                            str2 = str;
                        }
                        if (str2.length() > 0) {
                            str = String.valueOf(com.dalrotia.dxapi.helpers.common.CurrencyHelper.getInstance().formatCurrencyValue(totalValue, currencyDictionaryItem));
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return str;
    }

    /**
     * getString throws JSONException when "creationDateTime" is absent, and that exception
     * propagates to the caller. An empty value or a date the pattern cannot parse gives 0.
     */
    public final long parseCreationTime(JSONObject data) throws JSONException {
        long j = 0;
        if (data.getString("creationDateTime") != null) {
            if (!(data.getString("creationDateTime").length() == 0)) {
                String creationDate = data.getString("creationDateTime");
                Date dateRet = StringUtils.parseDate$default(creationDate, "yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH, false, 4, null);
                if (dateRet != null) {
                    j = dateRet.getTime();
                }
                return j;
            }
        }
        return 0;
    }

    /**
     * Tries the bound at preferredIndex first, which matches whenever bounds appear in the same
     * order in both views. It then scans for a matching "airBoundId" and finally falls back to the
     * first bound. For example, ids "1" and "2" with preferredIndex 1 looking for "2" return on
     * the first check. A preferredIndex beyond the array throws JSONException, which is rethrown.
     */
    public final JSONObject findBoundData(JSONObject segmentData, String boundId, int preferredIndex) {
        try {
            if (Objects.equals(segmentData.getJSONArray("bounds").getJSONObject(preferredIndex).getString("airBoundId"), boundId)) {
                return segmentData.getJSONArray("bounds").getJSONObject(preferredIndex);
            }
            int i = segmentData.getJSONArray("bounds").length();
            if (i > 0) {
                int i2 = 0;
                while (true) {
                    JSONObject boundDataObject = segmentData.getJSONArray("bounds").getJSONObject(i2);
                    if (Objects.equals(boundDataObject.getString("airBoundId"), boundId)) {
                        return boundDataObject;
                    } else if (i2 == i - 1) {
                        break;
                    } else {
                        i2++;
                    }
                }
            }
            return segmentData.getJSONArray("bounds").getJSONObject(0);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Same search as findBoundData but over the deserialized bounds. An index outside the list
     * throws from List.get, and an empty bounds list also fails at the final get(0).
     */
    public final AirBound findBound(AirItem orderAirItem, String boundId, int preferredIndex) {
        if (Objects.equals(((AirBound) orderAirItem.getBounds().get(preferredIndex)).getAirBoundId(), boundId)) {
            return (AirBound) orderAirItem.getBounds().get(preferredIndex);
        }
        int i = orderAirItem.getBounds().size();
        if (i > 0) {
            int i2 = 0;
            while (true) {
                AirBound bound = (AirBound) orderAirItem.getBounds().get(i2);
                if (Objects.equals(bound.getAirBoundId(), boundId)) {
                    return bound;
                } else if (i2 == i - 1) {
                    break;
                } else {
                    i2++;
                }
            }
        }
        return (AirBound) orderAirItem.getBounds().get(0);
    }

    /**
     * Follows air.prices.totalPrices[0].total.currency in the raw JSON. Any missing step throws
     * JSONException to the caller.
     */
    public final CurrencyDictionaryItem parseCurrency(JSONObject data, JsonConverter jsonConverter) throws JSONException {
        String currencyJson = data.getJSONObject("air").getJSONObject("prices").getJSONArray("totalPrices").getJSONObject(0)
                .getJSONObject("total").getJSONObject("currency").toString();
        return (CurrencyDictionaryItem) jsonConverter.deserialize(currencyJson, CurrencyDictionaryItem.class);
    }

    /**
     * The JSON argument wins whenever it has "travelDocuments". orderData is consulted only if the
     * JSON is null or lacks that key. The first document whose type, lower-cased, equals "eticket"
     * supplies the id, and no match gives "".
     */
    public final String findETicketId(JSONObject object, OrderData orderData) {
        try {
            String str = "";
            if (object != null && object.has("travelDocuments")) {
                JSONArray travelDocuments = object.getJSONArray("travelDocuments");
                int length = travelDocuments.length();
                for (int i = 0; i < length; i++) {
                    JSONObject doc = travelDocuments.getJSONObject(i);
                    String documentType = doc.getString("documentType").toLowerCase();
                    if (Objects.equals(documentType, "eticket")) {
                        String id = doc.getString("id");
                        return id != null ? id : str;
                    }
                }
            } else if (orderData != null && orderData.getTravelDocuments() != null) {
                List<TravelDocument> travelDocuments = orderData.getTravelDocuments();
                int size = travelDocuments.size();
                for (int i = 0; i < size; i++) {
                    TravelDocument doc = travelDocuments.get(i);
                    String documentType = doc.getDocumentType().toString().toLowerCase();
                    if (Objects.equals(documentType, "eticket")) {
                        String id = doc.getId();
                        return id != null ? id : str;
                    }
                }
            }
            return "";
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Entries are expected as objects with "id" and "flight". The first entry whose non-empty id
     * equals flightId returns both the deserialized Flight and its raw "flight" object. With no
     * match the result is null paired with an empty JSONObject, which buildSegments relies on to
     * skip the item.
     */
    public final synchronized Pair<Flight, JSONObject> findFlightData(JSONArray flightData, String flightId, JsonConverter jsonConverter) throws JSONException {
        Flight retFlight = null;
        JSONObject retFlightRet = new JSONObject();
        int upperBound = flightData.length();
        if (upperBound > 0) {
            int i = 0;
            while (true) {
                JSONObject fob = flightData.getJSONObject(i);
                String id = fob.getString("id");
                if (id != null && id.length() != 0 && Objects.equals(id, flightId)) {
                    retFlight = (Flight) jsonConverter.deserialize(fob.getJSONObject("flight").toString(), Flight.class);
                    retFlightRet = fob.getJSONObject("flight");
                    break;
                }
                if (i == upperBound - 1) {
                    break;
                }
                i++;
            }
        }
        return new Pair<>(retFlight, retFlightRet);
    }

    /**
     * Throws JSONException when key is absent. A null result from deserialization becomes an empty
     * Location2, so callers always get a non-null location.
     */
    public final Location2 parseLocation(JSONObject jsonObj, JsonConverter jsonConverter, String key) throws JSONException {
        Location2 location2 = (Location2) jsonConverter.deserialize(jsonObj.getJSONObject(key).toString(), Location2.class);
        if (location2 == null) {
            location2 = new Location2();
        }
        return location2;
    }

    /**
     * The first element of the pair is the origin and the second is the destination, the same
     * order fillLocations expects.
     */
    public final Pair<Location2, Location2> parseBoundLocations(JSONObject boundObject, JsonConverter jsonConverter) throws JSONException {
        return new Pair<>(parseLocation(boundObject, jsonConverter, "originLocation"), parseLocation(boundObject, jsonConverter, "destinationLocation"));
    }

    /**
     * Both results come from the same date-normalized text, so the deserialized AirItem and the
     * raw JSON used later for bound and flight lookups agree.
     */
    public final Pair<AirItem, JSONObject> parseAirItem(JSONObject data, JsonConverter jsonConverter) throws JSONException {
        String normalizedAir = normalizeDates(data.getJSONObject("air").toString());
        AirItem airItem = (AirItem) jsonConverter.deserialize(normalizedAir, AirItem.class);
        return new Pair<>(airItem, new JSONObject(normalizedAir));
    }

    /**
     * Returns the first name flagged as preferred, otherwise the first name in the list. An empty
     * list throws on get(0).
     */
    public final Name findPreferredName(List<? extends Name> names) {
        for (Name name : names) {
            Boolean isPreferred = name.isIsPreferred();
            if (isPreferred) {
                return name;
            }
        }
        return names.get(0);
    }

    /**
     * Bit 16 clears extraJson and bit 32 clears orderDictionaries. The JSON path passes 32 and the
     * order path passes 16, so exactly one source of extra data reaches buildSegment.
     */
    public static FlightSegment buildSegmentWithDefaults(TripParser tripParser, int i, Flight flight, FlightItem flightItem, Pair locations, JSONObject jSONObject, OrderDictionaries orderDictionaries, int i2, Object obj) {
        if ((i2 & 16) != 0) {
            jSONObject = null;
        }
        if ((i2 & 32) != 0) {
            orderDictionaries = null;
        }
        return tripParser.buildSegment(i, flight, flightItem, locations, jSONObject, orderDictionaries);
    }

    /**
     * Builds one segment from the flight, its flight item and the endpoint locations. Airline,
     * aircraft and local times come from extraJson on the JSON path, or from orderDictionary on
     * the order path. If both were given, the dictionary values would win because they are applied
     * second. Nullable string fields fall back to "". Durations and connection times are
     * multiplied by 1000, and a null connection time counts as 0.
     */
    public final FlightSegment buildSegment(int segmentNumber, Flight flightData, FlightItem flightItem, Pair<? extends Location2, ? extends Location2> locations, JSONObject extraJson, OrderDictionaries orderDictionary) {
        try {
            String airline;
            String equipmentCode = flightData.getAircraftCode();
            String depTimeConsideringTimezone;
            String arrTimeConsideringTimezone;
            if (extraJson != null) {
                airline = extraJson.getString("marketingAirline");
                equipmentCode = extraJson.getString("aircraft");
                if (equipmentCode == null) {
                    equipmentCode = flightData.getAircraftCode();
                    if (equipmentCode == null) {
                        equipmentCode = "";
                    }
                }
                depTimeConsideringTimezone = extraJson.getJSONObject("departure").getString("dateTimeConsideringTimezone");
                arrTimeConsideringTimezone = extraJson.getJSONObject("arrival").getString("dateTimeConsideringTimezone");
            } else {
                // Without raw JSON the local time strings are empty, so parseTimestamp returns
                // null and the times fall back to the Flight's own dates.
                arrTimeConsideringTimezone = "";
                airline = "";
                depTimeConsideringTimezone = "";
            }
            if (orderDictionary != null) {
                // The airline name is looked up with the marketing flight number as the key. The
                // aircraft is looked up by aircraft code, falling back to the raw code and then to
                // "".
                airline = (String) orderDictionary.getAirline().get(flightData.getMarketingFlightNumber());
                if (airline == null) {
                    airline = "";
                }
                equipmentCode = (String) orderDictionary.getAircraft().get(flightData.getAircraftCode());
                if (equipmentCode == null) {
                    equipmentCode = flightData.getAircraftCode();
                    if (equipmentCode == null) {
                        equipmentCode = "";
                    }
                }
            }
            String marketingFlightNumber = flightData.getMarketingFlightNumber();
            String flightNumber = marketingFlightNumber == null ? "" : marketingFlightNumber;
            String carrierCode = flightData.getMarketingAirlineCode();
            String carrierValue = carrierCode == null ? "" : carrierCode;
            String fareFamilyCode = flightItem.getFareFamilyCode();
            String fareFamilyCode2 = fareFamilyCode == null ? "" : fareFamilyCode;
            FlightItem.Cabin cabin = flightItem.getCabin();
            String cabinCode;
            if (cabin != null) {
                cabinCode = cabin.getValue();
            } else {
                cabinCode = null;
            }
            String cabinValue = cabinCode == null ? "" : cabinCode;
            int flightDuration = flightData.getDuration().intValue() * 1000;
            Integer connectionTime = flightItem.getConnectionTime();
            int connectionDuration = (connectionTime != null ? connectionTime.intValue() : 0) * 1000;
            String departureCode = locations.getFirst().getCityCode();
            String departureCode2 = departureCode == null ? "" : departureCode;
            String departureCityLabel = locations.getFirst().getCityName();
            String departureCityLabel2 = departureCityLabel == null ? "" : departureCityLabel;
            String airportCode = flightData.getDeparture().getLocationCode();
            String departureAirportCode = airportCode == null ? "" : airportCode;
            String airportLabel = locations.getFirst().getAirportName();
            String departureAirportLabel = airportLabel == null ? "" : airportLabel;
            Long departureTimestamp = parseTimestamp(depTimeConsideringTimezone);
            // The local departure time prefers the parsed "dateTimeConsideringTimezone" value. The
            // UTC time is always taken from the Flight's date converted to UTC, so the two can
            // differ.
            long departureTime = departureTimestamp != null ? departureTimestamp.longValue() : flightData.getDeparture().getDateTime().getMillis();
            org.joda.time.DateTime departureDateTime = flightData.getDeparture().getDateTime();
            org.joda.time.DateTimeZone utc = org.joda.time.DateTimeZone.UTC;
            long departureTimeUTC = departureDateTime.withZone(utc).getMillis();
            String cityCode = locations.getSecond().getCityCode();
            String arrivalCode = cityCode == null ? "" : cityCode;
            String cityLabel = locations.getSecond().getCityName();
            String arrivalCityLabel = cityLabel == null ? "" : cityLabel;
            String airportCode2 = flightData.getArrival().getLocationCode();
            String arrivalAirportCode = airportCode2 == null ? "" : airportCode2;
            String airportLabel2 = locations.getSecond().getAirportName();
            String arrivalAirportLabel = airportLabel2 == null ? "" : airportLabel2;
            Long arrivalTimestamp = parseTimestamp(arrTimeConsideringTimezone);
            long arrivalTime = arrivalTimestamp != null ? arrivalTimestamp.longValue() : flightData.getArrival().getDateTime().getMillis();
            long arrivalTimeUTC = flightData.getArrival().getDateTime().withZone(utc).getMillis();
            String arrivalTerminalCode = flightData.getArrival().getTerminal();
            String arrivalTerminalNumber = arrivalTerminalCode == null ? "" : arrivalTerminalCode;
            String departureTerminalCode = flightData.getDeparture().getTerminal();
            String departureTerminalNumber = departureTerminalCode == null ? "" : departureTerminalCode;
            // The segment is created with an empty baggage list, the constant "AIR" and two false
            // flags.
            ArrayList baggage = new ArrayList<>();
            return new FlightSegment(segmentNumber, flightNumber, airline, carrierValue, equipmentCode, fareFamilyCode2, cabinValue, flightDuration, connectionDuration, departureCode2, departureCityLabel2, departureAirportCode, departureAirportLabel, departureTime, departureTimeUTC, arrivalCode, arrivalCityLabel, arrivalAirportCode, arrivalAirportLabel, arrivalTime, arrivalTimeUTC, arrivalTerminalNumber, departureTerminalNumber, "AIR", false, false, baggage);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Bit 8 clears orderReply, which selects the JSON path, and bit 16 sets the creation time to
     * 0. obj has no effect.
     */
    public static ArrayList buildTripsFromBoundsWithDefaults(TripParser tripParser, AirItem airItem, JsonConverter jsonConverter, JSONObject jSONObject, OrderReply orderReply, long j, int i, Object obj) {
        if ((i & 8) != 0) {
            orderReply = null;
        }
        if ((i & 16) != 0) {
            j = 0;
        }
        return tripParser.buildTripsFromBounds(airItem, jsonConverter, jSONObject, orderReply, j);
    }

    /**
     * Every segment built here gets the same index. Flight items are processed in list order, and
     * the resulting segments keep that order.
     */
    public final ArrayList<FlightSegment> buildSegments(int index, List<? extends FlightItem> flightsList, JsonConverter jsonConverter, JSONArray flightData) throws JSONException {
        ArrayList<FlightSegment> segments = new ArrayList<>();
        for (FlightItem flightItem : flightsList) {
            TripParser tripParser = INSTANCE;
            String id = flightItem.getId();
            Pair<Flight, JSONObject> flightResult = tripParser.findFlightData(flightData, id, jsonConverter);
            Flight flight = flightResult.getFirst();
            // parseEndpoints runs only after the null check on flight. If the id was not matched,
            // the paired object is an empty JSONObject without "departure", and the flight is
            // skipped.
            if (flight != null) {
                Pair<Location2, Location2> locations = tripParser.parseEndpoints(flightResult.getSecond(), jsonConverter);
                segments.add(buildSegmentWithDefaults(tripParser, index, flight, flightItem, locations, flightResult.getSecond(), null, 32, null));
            }
        }
        return segments;
    }

    /**
     * Order-path counterpart of buildSegments: flights come from the dictionary by flight item id,
     * and endpoint locations come from the location dictionary by departure and arrival location
     * code. An unknown location becomes an empty Location2, and a flight item missing from the
     * flight dictionary produces no segment.
     */
    public final ArrayList<FlightSegment> buildSegmentsFromOrder(int index, List<? extends FlightItem> flightsList, OrderDictionaries orderDictionary) {
        ArrayList<FlightSegment> segments = new ArrayList<>();
        for (FlightItem flightItem : flightsList) {
            Flight airSubFlightData = (Flight) orderDictionary.getFlight().get(flightItem.getId());
            Map<String, Location2> locations = orderDictionary.getLocation();
            String arrivalCode = null;
            FlightEndPoint departure;
            String departureCode;
            if (airSubFlightData != null && (departure = airSubFlightData.getDeparture()) != null) {
                departureCode = departure.getLocationCode();
            } else {
                departureCode = null;
            }
            Location2 depFlightLocation = locations.get(departureCode);
            if (depFlightLocation == null) {
                depFlightLocation = new Location2();
            }
            Map<String, Location2> locations2 = orderDictionary.getLocation();
            if (airSubFlightData != null) {
                FlightEndPoint arrival = airSubFlightData.getArrival();
                if (arrival != null) {
                    arrivalCode = arrival.getLocationCode();
                }
            }
            Location2 arrFlightLocation = locations2.get(arrivalCode);
            if (arrFlightLocation == null) {
                arrFlightLocation = new Location2();
            }
            Pair<Location2, Location2> pair = new Pair<>(depFlightLocation, arrFlightLocation);
            if (airSubFlightData != null) {
                segments.add(buildSegmentWithDefaults(INSTANCE, index, airSubFlightData, flightItem, pair, null, orderDictionary, 16, null));
            }
        }
        return segments;
    }

    /**
     * Only the first traveler is deserialized, and an empty array yields an empty Traveler.
     * "regulatoryDetails" is removed from the caller's own JSON object. "dateOfBirth" is removed
     * only from the normalized copy before it is deserialized.
     */
    public final Traveler parseTraveler(JSONObject jsonObj, JsonConverter jsonConverter) throws JSONException {
        JSONArray travelers = jsonObj.getJSONArray("travelers");
        if (travelers.length() <= 0) {
            return new Traveler();
        }
        if (travelers.getJSONObject(0).has("regulatoryDetails")) {
            travelers.getJSONObject(0).remove("regulatoryDetails");
        }
        String jsonStr = normalizeDates(travelers.getJSONObject(0).toString());
        JSONObject jsonStrIn = new JSONObject(jsonStr);
        if (jsonStrIn.has("dateOfBirth")) {
            jsonStrIn.remove("dateOfBirth");
        }
        Traveler traveler = (Traveler) jsonConverter.deserialize(jsonStrIn.toString(), Traveler.class);
        if (traveler == null) {
            traveler = new Traveler();
        }
        return traveler;
    }

    /**
     * Creates one Trip per bound in bound order, including bounds without flights. Those trips
     * carry only the creation time. A null orderRep fills each trip from the raw JSON in data;
     * otherwise the trip is filled from orderRep's dictionaries.
     */
    public final ArrayList<Trip> buildTripsFromBounds(AirItem airItem, JsonConverter jsonConverter, JSONObject data, OrderReply orderRep, long creation) {
        ArrayList<Trip> trips = new ArrayList<>();
        int index = 0;
        for (Object obj : airItem.getBounds()) {
            int nextIndex = index + 1;
            // Guards the manual counter against int overflow before it is used as a position.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            AirBound bound = (AirBound) obj;
            Trip t = new Trip();
            t.setCreationTime(creation);
            if (bound.getFlights().size() > 0) {
                if (orderRep == null) {
                    TripParser tripParser = INSTANCE;
                    String airBoundId = bound.getAirBoundId();
                    // The loop position serves as the preferred index, so bounds listed in the
                    // same order in data match on the first check.
                    JSONObject boundData = tripParser.findBoundData(data, airBoundId, index);
                    tripParser.fillTripObject(t, boundData, bound, jsonConverter);
                } else {
                    TripParser tripParser = INSTANCE;
                    String airBoundId = bound.getAirBoundId();
                    // The id comes from the bound at this same position, so the first check in
                    // findBound returns that bound itself.
                    AirBound orderBound = tripParser.findBound(airItem, airBoundId, index);
                    Location2 orderBoundLocationOrigin = (Location2) orderRep.getDictionaries().getLocation().get(orderBound.getOriginLocationCode());
                    if (orderBoundLocationOrigin == null) {
                        orderBoundLocationOrigin = new Location2();
                    }
                    Location2 orderBoundLocationDestination = (Location2) orderRep.getDictionaries().getLocation().get(orderBound.getDestinationLocationCode());
                    if (orderBoundLocationDestination == null) {
                        orderBoundLocationDestination = new Location2();
                    }
                    Pair<Location2, Location2> orderTripsLocations = new Pair<>(orderBoundLocationOrigin, orderBoundLocationDestination);
                    tripParser.fillLocations(t, orderTripsLocations, bound);
                    String airBoundId2 = bound.getAirBoundId();
                    // As on the JSON path, the bound id converted by StringUtils.toIntOrZero
                    // becomes every segment's number.
                    int boundIndex = StringUtils.toIntOrZero(airBoundId2);
                    List<FlightItem> flightsList = bound.getFlights();
                    OrderDictionaries dictionaries = orderRep.getDictionaries();
                    ArrayList<FlightSegment> segments = tripParser.buildSegmentsFromOrder(boundIndex, flightsList, dictionaries);
                    String segmentsJson = AppUtils.toJsonArray(segments, FlightSegment.class).toString();
                    tripParser.fillSegments(t, segments, segmentsJson);
                    tripParser.fillFlightSummary(t, segments, bound);
                    tripParser.fillSegmentCodes(t, segments);
                }
            }
            trips.add(t);
            index = nextIndex;
        }
        return trips;
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased at run time, so the original Throwable is thrown as it
        // is, even a checked one. Callers write "throw rethrow(...)" because the method never
        // returns normally, which lets the compiler accept the surrounding method without a
        // return.
        throw (T) thrown;
    }
}
