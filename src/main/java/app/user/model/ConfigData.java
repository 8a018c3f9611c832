/*
 * Holds six enrollment option lists behind a null check on every constructor and setter, so
 * equals, hashCode and toString read the fields without guarding. Lists arrive through the full
 * constructor, the mask constructor that swaps chosen arguments for fresh empty lists, or one
 * setter per list; getters exist for titles, genders and suffixes only. Equality and hashing
 * follow list contents, so two instances holding distinct but equal lists compare equal.
 */
package app.user.model;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Enrollment configuration lists, filled section by section by ConfigParser.parseConfig. Every
 * list is non-null. The country code, nationality, gender and country lists are held untyped
 * because callers only set them.
 */
public final class ConfigData {

    /**
     * The other four lists use a wildcard, so code holding one reads entries only as Object and
     * can add nothing but null.
     */
    private ArrayList<TitleItem> titles;
    private ArrayList<?> countryCodes;
    private ArrayList<?> nationalities;
    private ArrayList<?> genders;
    private ArrayList<?> countries;
    private ArrayList<SuffixItem> suffixes;

    /**
     * Lists are stored as passed, not copied, so later changes a caller makes to its list show
     * through here, including in equals and hashCode.
     */
    public ConfigData(ArrayList<TitleItem> titles, ArrayList<?> countryCodes, ArrayList<?> nationalities, ArrayList<?> genders, ArrayList<?> countries, ArrayList<SuffixItem> suffixes) {
        // A null argument throws here, before any field is assigned.
        Intrinsics.checkNotNullParameter(titles, "titles");
        Intrinsics.checkNotNullParameter(countryCodes, "countryCodes");
        Intrinsics.checkNotNullParameter(nationalities, "nationalities");
        Intrinsics.checkNotNullParameter(genders, "genders");
        Intrinsics.checkNotNullParameter(countries, "countries");
        Intrinsics.checkNotNullParameter(suffixes, "suffixes");
        this.titles = titles;
        this.countryCodes = countryCodes;
        this.nationalities = nationalities;
        this.genders = genders;
        this.countries = countries;
        this.suffixes = suffixes;
    }

    // Uses the default value for every argument whose bit is set in mask.
    public ConfigData(ArrayList titles, ArrayList countryCodes, ArrayList nationalities, ArrayList genders, ArrayList countries, ArrayList suffixes, int mask, DefaultConstructorMarker marker) {
        // Mask bits are 1 titles, 2 countryCodes, 4 nationalities, 8 genders, 16 countries and 32
        // suffixes. Each default is a new empty list, so mask 63 gives empty config that no two
        // instances share.
        this((mask & 1) != 0 ? new ArrayList<TitleItem>() : titles,
                (mask & 2) != 0 ? new ArrayList<Object>() : countryCodes,
                (mask & 4) != 0 ? new ArrayList<Object>() : nationalities,
                (mask & 8) != 0 ? new ArrayList<Object>() : genders,
                (mask & 16) != 0 ? new ArrayList<Object>() : countries,
                (mask & 32) != 0 ? new ArrayList<SuffixItem>() : suffixes);
    }

    /**
     * Returns the live list, so a caller adding titles changes this config and its hash.
     */
    public final ArrayList<TitleItem> getTitles() {
        return this.titles;
    }

    public final ArrayList<?> getGenders() {
        return this.genders;
    }

    public final ArrayList<SuffixItem> getSuffixes() {
        return this.suffixes;
    }

    public final void setTitles(ArrayList<TitleItem> titles) {
        // Rejects null exactly as the constructor does, so the non-null rule holds after any set.
        Intrinsics.checkNotNullParameter(titles, "<set-?>");
        this.titles = titles;
    }

    public final void setCountryCodes(ArrayList<?> countryCodes) {
        Intrinsics.checkNotNullParameter(countryCodes, "<set-?>");
        this.countryCodes = countryCodes;
    }

    public final void setNationalities(ArrayList<?> nationalities) {
        Intrinsics.checkNotNullParameter(nationalities, "<set-?>");
        this.nationalities = nationalities;
    }

    public final void setGenders(ArrayList<?> genders) {
        Intrinsics.checkNotNullParameter(genders, "<set-?>");
        this.genders = genders;
    }

    public final void setCountries(ArrayList<?> countries) {
        Intrinsics.checkNotNullParameter(countries, "<set-?>");
        this.countries = countries;
    }

    public final void setSuffixes(ArrayList<SuffixItem> suffixes) {
        Intrinsics.checkNotNullParameter(suffixes, "<set-?>");
        this.suffixes = suffixes;
    }

    @Override
    public String toString() {
        // Each list prints through its own toString, e.g. all empty gives "ConfigData(titles=[],
        // countryCodes=[], ...)".
        return "ConfigData(titles=" + this.titles + ", countryCodes=" + this.countryCodes + ", nationalities=" + this.nationalities + ", genders=" + this.genders + ", countries=" + this.countries + ", suffixes=" + this.suffixes + ")";
    }

    @Override
    public int hashCode() {
        // The lists are folded in declaration order with a factor of 31, in step with equals.
        int result = this.titles.hashCode() * 31 + this.countryCodes.hashCode();
        result = result * 31 + this.nationalities.hashCode();
        result = result * 31 + this.genders.hashCode();
        result = result * 31 + this.countries.hashCode();
        // With all six lists empty each hashes to 1, giving 32, 993, 30784, 954305, then 29583456;
        // larger values wrap in int arithmetic.
        return result * 31 + this.suffixes.hashCode();
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof ConfigData)) {
            return false;
        } else {
            ConfigData other = (ConfigData)object;
            // Lists compare element by element in order, so the same items in another order
            // differ; checking stops at the first unequal list.
            if (!Intrinsics.areEqual(this.titles, other.titles)) {
                return false;
            } else if (!Intrinsics.areEqual(this.countryCodes, other.countryCodes)) {
                return false;
            } else if (!Intrinsics.areEqual(this.nationalities, other.nationalities)) {
                return false;
            } else if (!Intrinsics.areEqual(this.genders, other.genders)) {
                return false;
            } else if (!Intrinsics.areEqual(this.countries, other.countries)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.suffixes, other.suffixes);
            }
        }
    }
}
