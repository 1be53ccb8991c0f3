/*
 * Rebuilds a Config from a Parcel. A Parcel carries no field names, so the read sequence here must
 * match the write sequence field for field; a single read out of place misaligns every read after
 * it, which the Parcel test would catch.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app2app.Config;

/** Reads a Config back in the order that Config.writeToParcel writes it. */
public final class ConfigCreator implements Parcelable.Creator<Config> {

    public ConfigCreator(int fieldCount) {
    }

    @Override
    public Config createFromParcel(Parcel parcel) {
        Config config = new Config(0);
        config.kind = parcel.readInt();
        config.label = parcel.readString();
        config.code = parcel.readString();
        config.timeout = parcel.readInt();
        config.retries = parcel.readInt();
        config.mode = parcel.readInt();
        // A boolean travels as one byte, and any non-zero byte reads back as true.
        config.enabled = parcel.readByte() != 0;
        config.terminal = parcel.readString();
        config.merchant = parcel.readString();
        config.printEnabled = parcel.readByte() != 0;
        config.name = parcel.readString();
        config.version = parcel.readString();
        config.token = parcel.readString();
        config.extra = parcel.readString();
        // The map is read last, matching its place in the writing order, and its values are built
        // with String's class loader.
        config.extras = parcel.readHashMap(String.class.getClassLoader());
        return config;
    }

    @Override
    public Config[] newArray(int size) {
        // Returns an array of nulls of the requested size, as Parcelable.Creator requires.
        return new Config[size];
    }
}
