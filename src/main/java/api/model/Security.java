/*
 * Describes an access entry made of an office string, a Boolean family flag and a Permission
 * value, mapped to JSON by Gson. The nested Permission enum pairs each constant with a lowercase
 * wire text. Its type adapter writes and reads that text instead of the constant name. The
 * constructor starts permission at READ, which the chained methods and setters can change, and
 * equals, hashCode and toString use all three fields.
 */
package api.model;

import java.io.Serializable;
import java.util.Objects;

public class Security implements Serializable {
    private static final long serialVersionUID = 1L;
    @com.google.gson.annotations.SerializedName("isAppliedToFamily")
    private Boolean isAppliedToFamily = null;

    @com.google.gson.annotations.SerializedName("office")
    private String office = null;

    @com.google.gson.annotations.SerializedName("permission")
    private Security.Permission permission;

    /**
     * Permission defaults to READ rather than null, so a new Security reports READ until
     * permission or setPermission changes it. Passing null to either one still leaves it null.
     */
    public Security() {
        this.permission = Security.Permission.READ;
    }

    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        } else {
            return o.toString().replace("\n", "\n    ");
        }
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            Security that = (Security)o;
            return Objects.equals(this.isAppliedToFamily, that.isAppliedToFamily) && Objects.equals(this.office, that.office) && Objects.equals(this.permission, that.permission);
        } else {
            return false;
        }
    }


    @Override
    public int hashCode() {
        return Objects.hash(new Object[]{this.isAppliedToFamily, this.office, this.permission});
    }


    /**
     * Prints the enum through its toString, so the wire text such as read appears here, not the
     * constant name READ.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class Security {\n");
        sb.append("    isAppliedToFamily: ").append(this.toIndentedString(this.isAppliedToFamily)).append("\n");
        sb.append("    office: ").append(this.toIndentedString(this.office)).append("\n");
        sb.append("    permission: ").append(this.toIndentedString(this.permission)).append("\n");
        sb.append("}");
        return sb.toString();
    }


    public String getOffice() {
        return this.office;
    }


    public Security.Permission getPermission() {
        return this.permission;
    }


    public Security isAppliedToFamily(Boolean isAppliedToFamily) {
        this.isAppliedToFamily = isAppliedToFamily;
        return this;
    }


    public Boolean isIsAppliedToFamily() {
        return this.isAppliedToFamily;
    }


    public Security office(String office) {
        this.office = office;
        return this;
    }


    public Security permission(Security.Permission permission) {
        this.permission = permission;
        return this;
    }


    public void setIsAppliedToFamily(Boolean isAppliedToFamily) {
        this.isAppliedToFamily = isAppliedToFamily;
    }


    public void setOffice(String office) {
        this.office = office;
    }


    public void setPermission(Security.Permission permission) {
        this.permission = permission;
    }


    @com.google.gson.annotations.JsonAdapter(Security.Permission.PermissionTypeAdapter.class)
    public enum Permission {
        READ("read"),
        WRITE("write");

        private String value;

        private Permission(String value) {
            this.value = value;
        }


        /**
         * Runs a linear search over the constants by exact, case-sensitive text. The text write
         * gives WRITE, while WRITE, an unknown text or null all give null rather than an
         * exception.
         */
        public static Security.Permission fromValue(String text) {
            Security.Permission[] permissionArray = values();
            int len = permissionArray.length;
            for(int i = 0; i < len; ++i) {
                Security.Permission b = permissionArray[i];
                if (String.valueOf(b.value).equals(text)) {
                    return b;
                }
            }
            return null;
        }


        public String getValue() {
            return this.value;
        }


        /**
         * Returns the wire text, which is what toString and string concatenation show.
         */
        @Override
        public String toString() {
            return String.valueOf(this.value);
        }


        /**
         * Registered through the JsonAdapter annotation on the enum, so Gson uses it wherever a
         * Permission is written or read.
         */
        public static class PermissionTypeAdapter extends com.google.gson.TypeAdapter<Security.Permission> {
            public PermissionTypeAdapter() {
            }


            /**
             * Writes the wire text, so WRITE becomes the JSON string write.
             */
            @Override
            public void write(com.google.gson.stream.JsonWriter jsonWriter, Security.Permission enumeration) throws java.io.IOException {
                jsonWriter.value(enumeration.getValue());
            }


            /**
             * Reads the next token as a string and maps it through fromValue. An unrecognised text
             * therefore becomes a null permission instead of an error.
             */
            @Override
            public Security.Permission read(com.google.gson.stream.JsonReader jsonReader) throws java.io.IOException {
                Object value = jsonReader.nextString();
                return Security.Permission.fromValue(String.valueOf(value));
            }
        }
    }
}
