/*
 * Holds the token response of a sign-in as an immutable value. Gson fills the eleven fields from
 * the JSON keys named in the annotations, and the rest of the program reads five of them through
 * getters. Equality, hash and text form all cover every field in the same declaration order, so
 * two instances that compare equal always hash alike. The no-argument constructor yields an
 * instance with every field null by passing a mask with all bits set.
 */
package app.auth;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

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
     * The time fields are boxed Integers, so a key missing from the JSON stays null rather than
     * becoming 0; the code never interprets their units.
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
        // 2047 is 1+2+4+...+1024, one bit for each of the eleven parameters, so the mask
        // constructor turns every argument into null.
        this(null, null, null, null, null, null, null, null, null, null, null, 2047, null);
    }

    public AuthData(String accessToken, String idToken, String tokenType, Integer notBefore, Integer expiresIn, Integer expiresOn, String resource, Integer idTokenExpiresIn, String profileInfo, String refreshToken, Integer refreshTokenExpiresIn) {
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

    /**
     * Bit n of mask, counting from 0, replaces the n-th argument with null whatever was passed;
     * for example mask 6 keeps accessToken but nulls idToken and tokenType. The marker argument
     * only tells this signature apart and is not read.
     */
    public /* synthetic */ AuthData(String accessToken, String idToken, String tokenType, Integer notBefore, Integer expiresIn, Integer expiresOn, String resource, Integer idTokenExpiresIn, String profileInfo, String refreshToken, Integer refreshTokenExpiresIn, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : accessToken, (mask & 2) != 0 ? null : idToken, (mask & 4) != 0 ? null : tokenType, (mask & 8) != 0 ? null : notBefore, (mask & 16) != 0 ? null : expiresIn, (mask & 32) != 0 ? null : expiresOn, (mask & 64) != 0 ? null : resource, (mask & 128) != 0 ? null : idTokenExpiresIn, (mask & 256) != 0 ? null : profileInfo, (mask & 512) != 0 ? null : refreshToken, (mask & 1024) != 0 ? null : refreshTokenExpiresIn);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AuthData)) {
            return false;
        }
        AuthData authData = (AuthData) other;
        // Intrinsics.areEqual is null-safe: two nulls match and null never matches a value, so an
        // instance with all fields null equals only another such instance.
        if (!Intrinsics.areEqual(this.accessToken, authData.accessToken) || !Intrinsics.areEqual(this.idToken, authData.idToken) || !Intrinsics.areEqual(this.tokenType, authData.tokenType) || !Intrinsics.areEqual(this.notBefore, authData.notBefore) || !Intrinsics.areEqual(this.expiresIn, authData.expiresIn) || !Intrinsics.areEqual(this.expiresOn, authData.expiresOn) || !Intrinsics.areEqual(this.resource, authData.resource) || !Intrinsics.areEqual(this.idTokenExpiresIn, authData.idTokenExpiresIn) || !Intrinsics.areEqual(this.profileInfo, authData.profileInfo) || !Intrinsics.areEqual(this.refreshToken, authData.refreshToken) || !Intrinsics.areEqual(this.refreshTokenExpiresIn, authData.refreshTokenExpiresIn)) {
            return false;
        }
        return true;
    }

    /**
     * Only these five fields have getters; tokenType, notBefore, expiresIn, resource,
     * idTokenExpiresIn and profileInfo can be seen only through equals, hashCode or toString.
     */
    public final String getAccessToken() {
        return this.accessToken;
    }

    public final String getIdToken() {
        return this.idToken;
    }

    public final Integer getExpiresOn() {
        return this.expiresOn;
    }

    public final String getRefreshToken() {
        return this.refreshToken;
    }

    public final Integer getRefreshTokenExpiresIn() {
        return this.refreshTokenExpiresIn;
    }

    @Override
    public int hashCode() {
        String accessToken = this.accessToken;
        // Folds the fields in declaration order as h = (h + field) * 31, counting null as 0, and
        // adds the last field without a final multiply. With only accessToken set to a string
        // whose hash is a, the result is a * 31^10, wrapping on int overflow as Java arithmetic
        // does.
        int lastHash = 0;
        int hashCode = (accessToken == null ? 0 : accessToken.hashCode()) * 31;
        String idToken = this.idToken;
        int hashCode2 = (hashCode + (idToken == null ? 0 : idToken.hashCode())) * 31;
        String tokenType = this.tokenType;
        int hashCode3 = (hashCode2 + (tokenType == null ? 0 : tokenType.hashCode())) * 31;
        Integer notBefore = this.notBefore;
        int hashCode4 = (hashCode3 + (notBefore == null ? 0 : notBefore.hashCode())) * 31;
        Integer expiresIn = this.expiresIn;
        int hashCode5 = (hashCode4 + (expiresIn == null ? 0 : expiresIn.hashCode())) * 31;
        Integer expiresOn = this.expiresOn;
        int hashCode6 = (hashCode5 + (expiresOn == null ? 0 : expiresOn.hashCode())) * 31;
        String resource = this.resource;
        int hashCode7 = (hashCode6 + (resource == null ? 0 : resource.hashCode())) * 31;
        Integer idTokenExpiresIn = this.idTokenExpiresIn;
        int hashCode8 = (hashCode7 + (idTokenExpiresIn == null ? 0 : idTokenExpiresIn.hashCode())) * 31;
        String profileInfo = this.profileInfo;
        int hashCode9 = (hashCode8 + (profileInfo == null ? 0 : profileInfo.hashCode())) * 31;
        String refreshToken = this.refreshToken;
        int hashCode10 = (hashCode9 + (refreshToken == null ? 0 : refreshToken.hashCode())) * 31;
        Integer refreshTokenExpiresIn = this.refreshTokenExpiresIn;
        if (refreshTokenExpiresIn != null) {
            lastHash = refreshTokenExpiresIn.hashCode();
        }
        return hashCode10 + lastHash;
    }

    @Override
    public String toString() {
        String accessToken = this.accessToken;
        String idToken = this.idToken;
        String tokenType = this.tokenType;
        Integer notBefore = this.notBefore;
        Integer expiresIn = this.expiresIn;
        Integer expiresOn = this.expiresOn;
        String resource = this.resource;
        Integer idTokenExpiresIn = this.idTokenExpiresIn;
        String profileInfo = this.profileInfo;
        String refreshToken = this.refreshToken;
        Integer refreshTokenExpiresIn = this.refreshTokenExpiresIn;
        // Every field appears with its value in full, tokens included, and a null field prints as
        // the word null.
        return "AuthData(accessToken=" + accessToken + ", idToken=" + idToken + ", tokenType=" + tokenType + ", notBefore=" + notBefore + ", expiresIn=" + expiresIn + ", expiresOn=" + expiresOn + ", resource=" + resource + ", idTokenExpiresIn=" + idTokenExpiresIn + ", profileInfo=" + profileInfo + ", refreshToken=" + refreshToken + ", refreshTokenExpiresIn=" + refreshTokenExpiresIn + ")";
    }
}
