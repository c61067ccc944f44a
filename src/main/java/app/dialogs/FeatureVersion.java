package app.dialogs;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import app.analytics.ParcelCreator;

/**
 * Equality, hashing and toString use the resolved version code, not the raw fields. Example: ("x",
 * 5, -1) equals ("x", 5L), since both resolve to 5.
 */
public final class FeatureVersion
extends d8.a_2 {
    public static final Parcelable.Creator<FeatureVersion> CREATOR = new ParcelCreator(4);
    public final String name;
    public final int version;
    public final long longVersion;

    public FeatureVersion(String string2, int n10, long l10) {
        this.name = string2;
        this.version = n10;
        this.longVersion = l10;
    }

    /**
     * version is set to -1 here, so only longVersion counts.
     */
    public FeatureVersion(String string2, long l10) {
        this.name = string2;
        this.longVersion = l10;
        this.version = -1;
    }

    @Override
    public final boolean equals(Object object) {
        if (object instanceof FeatureVersion) {
            FeatureVersion other = (FeatureVersion) object;
            String name = this.name;
            // Null names match only each other.
            if ((name != null && name.equals(other.name) || name == null && other.name == null) && this.getVersionCode() == other.getVersionCode()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the same two values as equals, so equal objects hash alike.
        Object[] objectArray = new Object[]{this.name, this.getVersionCode()};
        return Arrays.hashCode(objectArray);
    }

    // Falls back to the int version when no long version was set
    public final long getVersionCode() {
        long l11 = this.longVersion;
        // For example, version 7 with longVersion -1 gives 7; longVersion 9 gives 9 whatever
        // version is.
        if (l11 == -1L) {
            return this.version;
        }
        return l11;
    }

    @Override
    public final String toString() {
        K.u_2 helper = new K.u_2(this);
        helper.a(this.name, "name");
        helper.a(this.getVersionCode(), "version");
        return helper.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = M6.i_2.Y(20293, parcel);
        M6.i_2.S(parcel, 1, this.name);
        M6.i_2.b0(parcel, 2, 4);
        parcel.writeInt(this.version);
        // Field 2 holds the raw int version, while field 3 holds the resolved code rather than the
        // raw longVersion.
        long l10 = this.getVersionCode();
        M6.i_2.b0(parcel, 3, 8);
        parcel.writeLong(l10);
        M6.i_2.a0(header, parcel);
    }
}
