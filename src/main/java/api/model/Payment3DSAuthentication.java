/*
 * Holds ten values as a Gson-mapped model that can also be written with Java serialization: six
 * plain strings and four status fields typed by nested enums. Each enum binds its own TypeAdapter
 * through @JsonAdapter. The adapter writes the constant's string value and reads a JSON string
 * back through fromValue, so an unrecognised string becomes a null field on parse rather than a
 * parse error. All ten fields start null and are read in one fixed order by equals, hashCode and
 * toString. Each field has a plain setter and a chaining setter that returns this.
 */
package api.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.io.Serializable;
import java.util.Objects;

public class Payment3DSAuthentication implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Null until parsed or set. If the JSON carries a string that no constant matches, the
     * converter also leaves it null, so null does not prove the key was absent.
     */
    @SerializedName("deviceChannel")
    private DeviceChannel deviceChannel = null;
    /**
     * Stored exactly as received; no format or length is checked anywhere in this class.
     */
    @SerializedName("xid")
    private String xid = null;
    @SerializedName("cavv")
    private String cavv = null;
    @SerializedName("avv")
    private String avv = null;
    @SerializedName("paresStatus")
    private ParesStatus paresStatus = null;
    @SerializedName("veresStatus")
    private VeresStatus veresStatus = null;
    @SerializedName("eci")
    private String eci = null;
    @SerializedName("transStatus")
    private TransStatus transStatus = null;
    @SerializedName("version")
    private String version = null;
    @SerializedName("serverTransactionId")
    private String serverTransactionId = null;

    @JsonAdapter(DeviceChannel.DeviceChannelConverter.class)
    public enum DeviceChannel {
        ONLINE("ONLINE"),
        OFFLINE("OFFLINE"),
        EXEMPTED("EXEMPTED");
        
        /**
         * Sent to and read from JSON. It is set once by the constructor and not reassigned in this
         * class.
         */
        private String value;

        public static class DeviceChannelConverter extends TypeAdapter<DeviceChannel> {
            /**
             * Reads the next token as a string and maps it through fromValue. An unmatched value
             * gives null instead of throwing.
             */
            @Override
            public DeviceChannel read(JsonReader jsonReader) throws IOException {
                return DeviceChannel.fromValue(String.valueOf(jsonReader.nextString()));
            }

            /**
             * Writes getValue(), the stored string, rather than name().
             */
            @Override
            public void write(JsonWriter jsonWriter, DeviceChannel deviceChannel) throws IOException {
                jsonWriter.value(deviceChannel.getValue());
            }
        }

        private DeviceChannel(String str) {
            this.value = str;
        }

        /**
         * Scans the constants in declaration order and returns the first whose value equals the
         * argument exactly. The match is case sensitive, so "online" returns null. A null argument
         * also returns null, because equals never matches null.
         */
        public static DeviceChannel fromValue(String str) {
            for (DeviceChannel deviceChannel : values()) {
                if (String.valueOf(deviceChannel.value).equals(str)) {
                    return deviceChannel;
                }
            }
            return null;
        }

        public String getValue() {
            return this.value;
        }

        /**
         * Returns the value, so toIndentedString and string concatenation show the JSON form.
         */
        @Override
        public String toString() {
            return String.valueOf(this.value);
        }
    }

    /**
     * Same pattern with four single-letter constants; each constant's value is the same letter as
     * its name.
     */
    @JsonAdapter(ParesStatus.ParesStatusConverter.class)
    public enum ParesStatus {
        Y("Y"),
        N("N"),
        A("A"),
        U("U");
        
        private String value;

        public static class ParesStatusConverter extends TypeAdapter<ParesStatus> {
            /**
             * Unknown letters, including lower case such as "y", map to null through fromValue.
             */
            @Override
            public ParesStatus read(JsonReader jsonReader) throws IOException {
                return ParesStatus.fromValue(String.valueOf(jsonReader.nextString()));
            }

            @Override
            public void write(JsonWriter jsonWriter, ParesStatus paresStatus) throws IOException {
                jsonWriter.value(paresStatus.getValue());
            }
        }

        private ParesStatus(String str) {
            this.value = str;
        }

        public static ParesStatus fromValue(String str) {
            for (ParesStatus paresStatus : values()) {
                if (String.valueOf(paresStatus.value).equals(str)) {
                    return paresStatus;
                }
            }
            return null;
        }

        public String getValue() {
            return this.value;
        }

        @Override
        public String toString() {
            return String.valueOf(this.value);
        }
    }

    /**
     * Same pattern with eight single-letter constants, each serialized as its own letter.
     */
    @JsonAdapter(TransStatus.TransStatusConverter.class)
    public enum TransStatus {
        Y("Y"),
        N("N"),
        U("U"),
        A("A"),
        C("C"),
        D("D"),
        R("R"),
        I("I");
        
        private String value;

        public static class TransStatusConverter extends TypeAdapter<TransStatus> {
            @Override
            public TransStatus read(JsonReader jsonReader) throws IOException {
                return TransStatus.fromValue(String.valueOf(jsonReader.nextString()));
            }

            @Override
            public void write(JsonWriter jsonWriter, TransStatus transStatus) throws IOException {
                jsonWriter.value(transStatus.getValue());
            }
        }

        private TransStatus(String str) {
            this.value = str;
        }

        /**
         * Linear scan over eight constants. A string longer than one letter never matches and
         * yields null.
         */
        public static TransStatus fromValue(String str) {
            for (TransStatus transStatus : values()) {
                if (String.valueOf(transStatus.value).equals(str)) {
                    return transStatus;
                }
            }
            return null;
        }

        public String getValue() {
            return this.value;
        }

        @Override
        public String toString() {
            return String.valueOf(this.value);
        }
    }

    /**
     * Same pattern with three single-letter constants.
     */
    @JsonAdapter(VeresStatus.VeresStatusConverter.class)
    public enum VeresStatus {
        Y("Y"),
        N("N"),
        U("U");
        
        private String value;

        public static class VeresStatusConverter extends TypeAdapter<VeresStatus> {
            @Override
            public VeresStatus read(JsonReader jsonReader) throws IOException {
                return VeresStatus.fromValue(String.valueOf(jsonReader.nextString()));
            }

            @Override
            public void write(JsonWriter jsonWriter, VeresStatus veresStatus) throws IOException {
                jsonWriter.value(veresStatus.getValue());
            }
        }

        private VeresStatus(String str) {
            this.value = str;
        }

        /**
         * Any value other than the three constants' letters returns null.
         */
        public static VeresStatus fromValue(String str) {
            for (VeresStatus veresStatus : values()) {
                if (String.valueOf(veresStatus.value).equals(str)) {
                    return veresStatus;
                }
            }
            return null;
        }

        public String getValue() {
            return this.value;
        }

        @Override
        public String toString() {
            return String.valueOf(this.value);
        }
    }

    /**
     * Indents continuation lines by four spaces. The enums' toString is one line, so only strings
     * containing line breaks get indented, and a null field prints as null.
     */
    private String toIndentedString(Object obj) {
        return obj == null ? "null" : obj.toString().replace("\n", "\n    ");
    }

    /**
     * Enum fields compare by identity through Objects.equals, and strings compare by content. Two
     * objects parsed from JSON with different unknown status strings both hold null there, so they
     * compare equal on that field.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        Payment3DSAuthentication payment3DSAuthentication = (Payment3DSAuthentication) obj;
        return Objects.equals(this.deviceChannel, payment3DSAuthentication.deviceChannel) && Objects.equals(this.xid, payment3DSAuthentication.xid) && Objects.equals(this.cavv, payment3DSAuthentication.cavv) && Objects.equals(this.avv, payment3DSAuthentication.avv) && Objects.equals(this.paresStatus, payment3DSAuthentication.paresStatus) && Objects.equals(this.veresStatus, payment3DSAuthentication.veresStatus) && Objects.equals(this.eci, payment3DSAuthentication.eci) && Objects.equals(this.transStatus, payment3DSAuthentication.transStatus) && Objects.equals(this.version, payment3DSAuthentication.version) && Objects.equals(this.serverTransactionId, payment3DSAuthentication.serverTransactionId);
    }

    /**
     * Uses the same ten fields in the same order as equals, keeping equal objects' hashes equal.
     */
    @Override
    public int hashCode() {
        return Objects.hash(new Object[]{this.deviceChannel, this.xid, this.cavv, this.avv, this.paresStatus, this.veresStatus, this.eci, this.transStatus, this.version, this.serverTransactionId});
    }

    /**
     * Prints every field in full, one per line, in declaration order, with enums shown by their
     * stored value.
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("class Payment3DSAuthentication {\n");
        stringBuilder.append("    deviceChannel: ").append(toIndentedString(this.deviceChannel)).append("\n");
        stringBuilder.append("    xid: ").append(toIndentedString(this.xid)).append("\n");
        stringBuilder.append("    cavv: ").append(toIndentedString(this.cavv)).append("\n");
        stringBuilder.append("    avv: ").append(toIndentedString(this.avv)).append("\n");
        stringBuilder.append("    paresStatus: ").append(toIndentedString(this.paresStatus)).append("\n");
        stringBuilder.append("    veresStatus: ").append(toIndentedString(this.veresStatus)).append("\n");
        stringBuilder.append("    eci: ").append(toIndentedString(this.eci)).append("\n");
        stringBuilder.append("    transStatus: ").append(toIndentedString(this.transStatus)).append("\n");
        stringBuilder.append("    version: ").append(toIndentedString(this.version)).append("\n");
        stringBuilder.append("    serverTransactionId: ").append(toIndentedString(this.serverTransactionId)).append("\n");
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    public Payment3DSAuthentication avv(String str) {
        this.avv = str;
        return this;
    }

    public Payment3DSAuthentication cavv(String str) {
        this.cavv = str;
        return this;
    }

    /**
     * Chaining setter; it accepts null, which equals and toString then treat like an absent value.
     */
    public Payment3DSAuthentication deviceChannel(DeviceChannel deviceChannel) {
        this.deviceChannel = deviceChannel;
        return this;
    }

    public Payment3DSAuthentication eci(String str) {
        this.eci = str;
        return this;
    }

    public String getAvv() {
        return this.avv;
    }

    public String getCavv() {
        return this.cavv;
    }

    /**
     * Returns null when the value was absent, unrecognised in the parsed JSON, or never set.
     */
    public DeviceChannel getDeviceChannel() {
        return this.deviceChannel;
    }

    public String getEci() {
        return this.eci;
    }

    public ParesStatus getParesStatus() {
        return this.paresStatus;
    }

    public String getServerTransactionId() {
        return this.serverTransactionId;
    }

    public TransStatus getTransStatus() {
        return this.transStatus;
    }

    public VeresStatus getVeresStatus() {
        return this.veresStatus;
    }

    public String getVersion() {
        return this.version;
    }

    public String getXid() {
        return this.xid;
    }

    public Payment3DSAuthentication paresStatus(ParesStatus paresStatus) {
        this.paresStatus = paresStatus;
        return this;
    }

    public Payment3DSAuthentication serverTransactionId(String str) {
        this.serverTransactionId = str;
        return this;
    }

    public void setAvv(String str) {
        this.avv = str;
    }

    public void setCavv(String str) {
        this.cavv = str;
    }

    /**
     * Plain setter matching the deviceChannel(...) chaining form; both assign the same field with
     * no check.
     */
    public void setDeviceChannel(DeviceChannel deviceChannel) {
        this.deviceChannel = deviceChannel;
    }

    public void setEci(String str) {
        this.eci = str;
    }

    public void setParesStatus(ParesStatus paresStatus) {
        this.paresStatus = paresStatus;
    }

    public void setServerTransactionId(String str) {
        this.serverTransactionId = str;
    }

    public void setTransStatus(TransStatus transStatus) {
        this.transStatus = transStatus;
    }

    public void setVeresStatus(VeresStatus veresStatus) {
        this.veresStatus = veresStatus;
    }

    public void setVersion(String str) {
        this.version = str;
    }

    public void setXid(String str) {
        this.xid = str;
    }

    /**
     * Chaining setter for transStatus; the constant passed is stored as is, and null is accepted.
     */
    public Payment3DSAuthentication transStatus(TransStatus transStatus) {
        this.transStatus = transStatus;
        return this;
    }

    public Payment3DSAuthentication veresStatus(VeresStatus veresStatus) {
        this.veresStatus = veresStatus;
        return this;
    }

    public Payment3DSAuthentication version(String str) {
        this.version = str;
        return this;
    }

    /**
     * Last chaining setter; like the rest it returns this, so several fields can be set in one
     * expression.
     */
    public Payment3DSAuthentication xid(String str) {
        this.xid = str;
        return this;
    }
}
