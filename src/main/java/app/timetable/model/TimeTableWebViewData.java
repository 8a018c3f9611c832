/*
 * Holds the fields of a time table web page request, unchanged. The constructor stores each
 * argument as given, and each getter returns its field. Nothing is checked, so any String may be
 * null.
 */
package app.timetable.model;

/**
 * What the time table's web page is asked for: the trip type and route, the first and last day
 * (milliseconds), and the site it is served by (host, DX site name, protocol, country site, site
 * code, language, external id, office id and locale tag).
 */
public final class TimeTableWebViewData {
    /**
     * Twelve String fields sit side by side, so passing two of them in the wrong order still
     * compiles; keep the constructor's argument order in step with its callers.
     */
    private final String tripType;
    private final String beginLocation;
    private final String endLocation;
    private final long beginDate;
    private final long endDate;
    private final String host;
    private final String dxSiteName;
    private final String protocol;
    private final String countrySite;
    private final String site;
    private final String language;
    private final String externalId;
    private final String officeId;
    private final String localeTag;

    /**
     * The order is the trip type, the two locations, the two dates, then the nine site values. The
     * class does not override equals, so two instances with the same values are still unequal.
     */
    public TimeTableWebViewData(String tripType, String beginLocation, String endLocation, long beginDate, long endDate,
            String host, String dxSiteName, String protocol, String countrySite, String site, String language,
            String externalId, String officeId, String localeTag) {
        this.tripType = tripType;
        this.beginLocation = beginLocation;
        this.endLocation = endLocation;
        this.beginDate = beginDate;
        this.endDate = endDate;
        this.host = host;
        this.dxSiteName = dxSiteName;
        this.protocol = protocol;
        this.countrySite = countrySite;
        this.site = site;
        this.language = language;
        this.externalId = externalId;
        this.officeId = officeId;
        this.localeTag = localeTag;
    }

    public final String getTripType() {
        return tripType;
    }

    public final String getBeginLocation() {
        return beginLocation;
    }

    public final String getEndLocation() {
        return endLocation;
    }

    /**
     * This returns the same millisecond value the constructor received, with no time zone applied.
     */
    public final long getBeginDate() {
        return beginDate;
    }

    public final long getEndDate() {
        return endDate;
    }

    public final String getHost() {
        return host;
    }

    public final String getDxSiteName() {
        return dxSiteName;
    }

    public final String getProtocol() {
        return protocol;
    }

    public final String getCountrySite() {
        return countrySite;
    }

    public final String getSite() {
        return site;
    }

    public final String getLanguage() {
        return language;
    }

    public final String getExternalId() {
        return externalId;
    }

    public final String getOfficeId() {
        return officeId;
    }

    public final String getLocaleTag() {
        return localeTag;
    }
}
