/*
 * Parcelable holder for terminal and merchant settings that is created from parcels through
 * CREATOR. writeToParcel writes the fields in a fixed order that differs from their declaration
 * order, and reading must follow that same order.
 */
package app2app;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ConfigCreator;

import java.util.HashMap;

public final class Config implements Parcelable {

    public static final Creator<Config> CREATOR = new ConfigCreator(22);
    public String label;
    public int kind;
    public int mode;
    public String code;
    public int timeout;
    public int retries;
    public String terminal;
    public boolean enabled;
    public String merchant;
    public boolean printEnabled;
    public String name;
    public String version;
    public String token;
    public String extra;
    public HashMap<String, String> extras;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Parcel data has no field names, so changing this order or adding a field changes the
        // wire layout for every reader.
        parcel.writeInt(this.kind);
        parcel.writeString(this.label);
        parcel.writeString(this.code);
        parcel.writeInt(this.timeout);
        parcel.writeInt(this.retries);
        parcel.writeInt(this.mode);
        // Booleans are written as one byte: 1 for true, 0 for false.
        parcel.writeByte((byte)(this.enabled ? 1 : 0));
        parcel.writeString(this.terminal);
        parcel.writeString(this.merchant);
        parcel.writeByte((byte)(this.printEnabled ? 1 : 0));
        parcel.writeString(this.name);
        parcel.writeString(this.version);
        parcel.writeString(this.token);
        parcel.writeString(this.extra);
        parcel.writeMap(this.extras);
    }

    /**
     * Defaults include label and code "0", mode 7 and printEnabled true, with the other strings
     * left null.
     */
    public Config() {
        this.extras = new HashMap<>();
        this.label = "0";

        this.kind = 0;

        this.mode = 7;

        this.code = "0";

        this.timeout = 0;

        this.retries = 0;

                this.terminal = null;

                this.enabled = false;

                this.merchant = null;

                this.printEnabled = true;

                this.name = null;

                this.version = null;

                this.token = null;

                this.extra = null;

                this.extras = null;
    }

    // Leaves every field at its default value.
    public Config(int ignored) {
    }
}
