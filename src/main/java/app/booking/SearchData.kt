/*
 * Holds the full state of a flight search form and moves it between Android components as a
 * Parcelable. writeToParcel flattens each nested data object in a fixed order, and
 * SearchDataCreator reads them back in exactly that order, so the two must be changed together.
 * deepCopy builds an instance whose multi-city segments and top-level nested objects are not
 * shared with the source. matches compares only the fields that define the search itself.
 */
package app.booking

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class SearchData(
    var isInitialized: Boolean = false,
    var tripData: TripData = TripData(),
    var airportData: AirportData = AirportData(),
    var calendarData: CalendarData = CalendarData(),
    var paxData: PaxData = PaxData(),
    var cabinData: CabinData = CabinData(),
    var paymentMethodData: PaymentMethodData = PaymentMethodData(),
    var flexibleDateData: FlexibleDateData = FlexibleDateData(),
    var containsOnlyRecentSearches: Boolean = false,
    var promoCode: String = "",
    var searchTimeInMillis: Long = 0,
    var corporateCode: String = "",
    var isPayWithMilesChecked: Boolean = false,
    var multiCityList: ArrayList<MultiCitySegment> = ArrayList(),
    var multiCityListUpdatedPosition: Int = -1,
    var isCurrencyPrefChecked: Boolean = false,
    var preferredCurrency: String = ""
) : Parcelable {

    init {
        // Any instance built with an empty segment list ends up holding two default segments, so
        // multi-city code can assume at least two entries.
        if(multiCityList.isEmpty()){
            multiCityList.add(MultiCitySegment())
            multiCityList.add(MultiCitySegment())
        }
    }
    /**
     * 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Booleans are written as 1 or 0, and the reader treats any nonzero int as true. Every
        // write here has a matching read at the same position in createFromParcel; reordering
        // either side shifts all later reads.
        out.writeInt(if (isInitialized) 1 else 0)
        tripData.writeToParcel(out, flags)
        airportData.writeToParcel(out, flags)
        calendarData.writeToParcel(out, flags)
        paxData.writeToParcel(out, flags)
        cabinData.writeToParcel(out, flags)
        paymentMethodData.writeToParcel(out, flags)
        flexibleDateData.writeToParcel(out, flags)
        out.writeInt(if (containsOnlyRecentSearches) 1 else 0)
        out.writeString(promoCode)
        out.writeLong(searchTimeInMillis)
        out.writeString(corporateCode)
        out.writeInt(if (isPayWithMilesChecked) 1 else 0)
        // The count goes out before the segments so the reader knows how many records follow. A
        // list of three writes 3 and then three segment records.
        out.writeInt(multiCityList.size)

        multiCityList.forEach {
            it.writeToParcel(out, flags)
        }

        out.writeInt(multiCityListUpdatedPosition)
        out.writeInt(if (isCurrencyPrefChecked) 1 else 0)
        out.writeString(preferredCurrency)
    }

    class SearchDataCreator : Parcelable.Creator<SearchData> {
        override fun createFromParcel(parcel: Parcel): SearchData {
            val isInitialized: Boolean = !(parcel.readInt() == 0)
            val tripData: TripData = TripData.CREATOR.createFromParcel(parcel)
            val airportData: AirportData = AirportData.CREATOR.createFromParcel(parcel)
            val calendarData: CalendarData = CalendarData.CREATOR.createFromParcel(parcel)
            val paxData: PaxData = PaxData.CREATOR.createFromParcel(parcel)
            val cabinData: CabinData = CabinData.CREATOR.createFromParcel(parcel)
            val paymentMethodData: PaymentMethodData = PaymentMethodData.CREATOR.createFromParcel(parcel)
            val flexibleDateData: FlexibleDateData = FlexibleDateData.CREATOR.createFromParcel(parcel)
            val containsOnlyRecentSearches: Boolean = !(parcel.readInt() == 0)
            // The !! throws if a null string is read. writeToParcel only writes the non-null
            // String fields, so a parcel it produced always has a value here.
            val promoCode = parcel.readString()!!
            val searchTimeInMillis: Long = parcel.readLong()
            val corporateCode = parcel.readString()!!
            val isPayWithMilesChecked = parcel.readInt() != 0
            val multiCityListSize  = parcel.readInt()
            val multiCityList : ArrayList<MultiCitySegment> = arrayListOf()

            for(x in 0 until multiCityListSize){
                val segment : MultiCitySegment = MultiCitySegment.CREATOR.createFromParcel(parcel)
                multiCityList.add(segment)
            }

            val multiCityListUpdatedPosition : Int = parcel.readInt()
            val isCurrencyPrefChecked: Boolean = !(parcel.readInt() == 0)
            val preferredCurrency: String = parcel.readString()!!

            // Passing the rebuilt list runs init again. A parcel whose count was 0 therefore
            // yields two default segments, not an empty list.
            return SearchData(
                isInitialized,
                tripData,
                airportData,
                calendarData,
                paxData,
                cabinData,
                paymentMethodData,
                flexibleDateData,
                containsOnlyRecentSearches,
                promoCode,
                searchTimeInMillis,
                corporateCode,
                isPayWithMilesChecked,
                multiCityList,
                multiCityListUpdatedPosition,
                isCurrencyPrefChecked,
                preferredCurrency
            )
        }

        override fun newArray(size: Int): Array<SearchData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Data class copy() only copies references. So each segment is copied one by one into a new
     * list, and calendarData and paxData use their own deepCopy. Editing segments or these nested
     * objects on the result leaves this instance unchanged.
     */
    fun deepCopy(): SearchData {
        val newMultiCityList: ArrayList<MultiCitySegment> = arrayListOf()
        multiCityList.forEach {
            newMultiCityList.add(it.copy())
        }
        return SearchData(
            isInitialized = this.isInitialized,
            tripData = this.tripData.copy(),
            airportData = this.airportData.copy(),
            calendarData = this.calendarData.deepCopy(),
            paxData = this.paxData.deepCopy(),
            cabinData = CabinData.`copy$default`(this.cabinData, 0, null, 0, 0, false, 31, null),
            paymentMethodData = PaymentMethodData.`copy$default`(this.paymentMethodData, false, null, null, 7, null),
            flexibleDateData = this.flexibleDateData.copy(),
            containsOnlyRecentSearches = this.containsOnlyRecentSearches,
            promoCode = this.promoCode,
            searchTimeInMillis = this.searchTimeInMillis,
            corporateCode = this.corporateCode,
            isPayWithMilesChecked = this.isPayWithMilesChecked,
            multiCityList = newMultiCityList,
            multiCityListUpdatedPosition = this.multiCityListUpdatedPosition,
            isCurrencyPrefChecked = this.isCurrencyPrefChecked,
            preferredCurrency = this.preferredCurrency
        )
    }

    // Compares only a subset of the fields; calendar data uses its own matching.
    fun matches(o: Any?): Boolean {
        if (this === o) return true
        // SearchData is final, so the class check accepts only other SearchData instances.
        if (o == null || javaClass != o.javaClass) return false
        val that = o as SearchData
        if (isInitialized != that.isInitialized) return false
        if (tripData != that.tripData) return false
        if (airportData != that.airportData) return false
        if (!calendarData.matches(that.calendarData)) return false
        if (paxData != that.paxData) return false
        if (cabinData != that.cabinData) return false
        if (flexibleDateData != that.flexibleDateData) return false
        if (containsOnlyRecentSearches != that.containsOnlyRecentSearches) return false
        // ArrayList equality compares the sizes, then each segment in order using its equals.
        if (multiCityList != that.multiCityList) return false
        // promoCode, searchTimeInMillis, corporateCode, the miles and currency settings and
        // multiCityListUpdatedPosition are never compared. Two searches that differ only in these
        // fields still match.
        return paymentMethodData == that.paymentMethodData
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchData> = SearchDataCreator()
    }
}
