/*
 * Gson-mapped token response with eleven nullable fields, each final and set only through a
 * constructor or by Gson through reflection. Values missing from the JSON stay null because the
 * no-argument constructor starts every field at null. The mask constructor turns a bit mask into
 * nulls and delegates to the eleven-argument one. equals, hashCode and toString cover all eleven
 * fields, while only four have getters.
 */
package app.zalrevel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/*Maps the authentication token response fields from JSON.*/
public final class AuthData {
    @Expose
    @SerializedName("access_token")
    private final String accessToken;

    @Expose
    @SerializedName("id_token")
    private final String idToken;

    @Expose
    @SerializedName("token_type")
    private final String tokenType;

    /**
     * Number fields are boxed Integer, so an absent value reads as null rather than 0, and a value
     * beyond the int range cannot be held.
     */
    @Expose
    @SerializedName("not_before")
    private final Integer notBefore;

    @Expose
    @SerializedName("expires_in")
    private final Integer expiresIn;

    @Expose
    @SerializedName("expires_on")
    private final Integer expiresOn;

    @Expose
    @SerializedName("resource")
    private final String resource;

    @Expose
    @SerializedName("id_token_expires_in")
    private final Integer idTokenExpiresIn;

    @Expose
    @SerializedName("profile_info")
    private final String profileInfo;

    @Expose
    @SerializedName("refresh_token")
    private final String refreshToken;

    @Expose
    @SerializedName("refresh_token_expires_in")
    private final Integer refreshTokenExpiresIn;

    public AuthData() {
        // Mask 2047 is 0x7FF, which sets all eleven low bits, so every argument is replaced by
        // null whatever was passed.
        this(null, null, null, null, null, null, null, null, null, null, null, 2047, null);
    }

    /**
     * Stores each argument as given with no checks, so any mix of nulls is allowed.
     */
    public AuthData(String accessToken, String idToken, String tokenType, Integer notBefore, Integer expiresIn,
            Integer expiresOn, String resource, Integer idTokenExpiresIn, String profileInfo, String refreshToken,
            Integer refreshTokenExpiresIn) {
        this.accessToken = accessToken;
        this.idToken = idToken;
        this.tokenType = tokenType;
        this.notBefore = notBefore;
        this.expiresIn = expiresIn;
        this.expiresOn = expiresOn;
        this.resource = resource;
        this.idTokenExpiresIn = idTokenExpiresIn;
        this.profileInfo = profileInfo;
        this.refreshToken = refreshToken;
        this.refreshTokenExpiresIn = refreshTokenExpiresIn;
    }

    /*Kotlin default-argument constructor; every field not set in the mask defaults to null.*/
    public AuthData(String accessToken, String idToken, String tokenType, Integer notBefore, Integer expiresIn,
            Integer expiresOn, String resource, Integer idTokenExpiresIn, String profileInfo, String refreshToken,
            Integer refreshTokenExpiresIn, int mask, DefaultConstructorMarker decc) {
        // Bit i stands for the i-th parameter counted from 0. Example: mask 0x3 nulls accessToken
        // and idToken and keeps the other nine as passed; mask 0 keeps all of them.
        this((mask & 1) != 0 ? null : accessToken, (mask & 2) != 0 ? null : idToken,
                (mask & 4) != 0 ? null : tokenType, (mask & 8) != 0 ? null : notBefore,
                (mask & 0x10) != 0 ? null : expiresIn, (mask & 0x20) != 0 ? null : expiresOn,
                (mask & 0x40) != 0 ? null : resource, (mask & 0x80) != 0 ? null : idTokenExpiresIn,
                (mask & 0x100) != 0 ? null : profileInfo, (mask & 0x200) != 0 ? null : refreshToken,
                (mask & 0x400) != 0 ? null : refreshTokenExpiresIn);
    }

    public final String getAccessToken() {
        return accessToken;
    }

    public final Integer getExpiresOn() {
        return expiresOn;
    }

    public final String getRefreshToken() {
        return refreshToken;
    }

    public final Integer getRefreshTokenExpiresIn() {
        return refreshTokenExpiresIn;
    }

    @Override
    public boolean equals(Object obj) {
        // The first field that differs returns false; the order of the checks does not change the
        // result.
        if (this == obj) return true;
        if (!(obj instanceof AuthData)) return false;
        AuthData authData = (AuthData) obj;
        // Intrinsics.areEqual is null-safe, so two null fields count as equal and a null never
        // equals a non-null value.
        if (!Intrinsics.areEqual(accessToken, authData.accessToken)) return false;
        if (!Intrinsics.areEqual(idToken, authData.idToken)) return false;
        if (!Intrinsics.areEqual(tokenType, authData.tokenType)) return false;
        if (!Intrinsics.areEqual(notBefore, authData.notBefore)) return false;
        if (!Intrinsics.areEqual(expiresIn, authData.expiresIn)) return false;
        if (!Intrinsics.areEqual(expiresOn, authData.expiresOn)) return false;
        if (!Intrinsics.areEqual(resource, authData.resource)) return false;
        if (!Intrinsics.areEqual(idTokenExpiresIn, authData.idTokenExpiresIn)) return false;
        if (!Intrinsics.areEqual(profileInfo, authData.profileInfo)) return false;
        if (!Intrinsics.areEqual(refreshToken, authData.refreshToken)) return false;
        if (!Intrinsics.areEqual(refreshTokenExpiresIn, authData.refreshTokenExpiresIn)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields as h = h * 31 + fieldHash in declaration order, with null as 0 and int
        // overflow wrapping. Example: all fields null gives 0; only refreshTokenExpiresIn = 5
        // gives 5, since an Integer hashes to its value.
        int r0 = (accessToken == null ? 0 : accessToken.hashCode()) * 31;
        int r1 = (idToken == null ? 0 : idToken.hashCode());
        int r2 = (r0 + r1) * 31;
        int r3 = (tokenType == null ? 0 : tokenType.hashCode());
        int r4 = (r2 + r3) * 31;
        int r5 = (notBefore == null ? 0 : notBefore.hashCode());
        int r6 = (r4 + r5) * 31;
        int r7 = (expiresIn == null ? 0 : expiresIn.hashCode());
        int r8 = (r6 + r7) * 31;
        int r9 = (expiresOn == null ? 0 : expiresOn.hashCode());
        int r10 = (r8 + r9) * 31;
        int r11 = (resource == null ? 0 : resource.hashCode());
        int r12 = (r10 + r11) * 31;
        int r13 = (idTokenExpiresIn == null ? 0 : idTokenExpiresIn.hashCode());
        int r14 = (r12 + r13) * 31;
        int r15 = (profileInfo == null ? 0 : profileInfo.hashCode());
        int r16 = (r14 + r15) * 31;
        int r17 = (refreshToken == null ? 0 : refreshToken.hashCode());
        int r18 = r16 + r17;
        int r19 = r18 * 31;
        int r20 = refreshTokenExpiresIn == null ? 0 : refreshTokenExpiresIn.hashCode();
        return r19 + r20;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order; a null field prints as null.
        return "AuthData(accessToken=" + accessToken + ", idToken=" + idToken + ", " +
                "tokenType=" + tokenType + ", notBefore=" + notBefore + ", " +
                "expiresIn=" + expiresIn +
                ", expiresOn=" + expiresOn + ", resource=" + resource + ", " +
                "idTokenExpiresIn=" + idTokenExpiresIn + ", profileInfo=" + profileInfo + ", " +
                "refreshToken=" + refreshToken + ", refreshTokenExpiresIn=" +
                refreshTokenExpiresIn + ')';
    }
}
