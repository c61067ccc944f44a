/*
 * Holds a named feature with an int version and an optional long version, and moves it through a
 * Parcel in the safe-parcel field format. A long version of -1 means unset, and getVersionCode
 * then falls back to the int. equals, hashCode and toString all use that effective code, so two
 * objects with the same name and effective code are equal even when their raw fields differ.
 */
package app.dialogs;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class FeatureVersion
extends AbstractSafeParcelable {
    public static final Parcelable.Creator<FeatureVersion> CREATOR = new Parcelable.Creator<FeatureVersion>() {
        // Reads back what writeToParcel writes: field 1 the name, 2 the int version, 3 the long one.
        @Override
        public FeatureVersion createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            String name = null;
            int version = 0;
            // Defaults for absent fields: null name, version 0 and longVersion -1 (unset).
            long longVersion = -1L;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 1: name = SafeParcelReader.createString(parcel, header); break;
                    case 2: version = SafeParcelReader.readInt(parcel, header); break;
                    case 3: longVersion = SafeParcelReader.readLong(parcel, header); break;
                    // Unknown field ids are skipped, so a parcel with extra fields still reads.
                    default: SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            // Checks that reading stopped exactly at the object's end position.
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new FeatureVersion(name, version, longVersion);
        }

        @Override
        public FeatureVersion[] newArray(int size) {
            return new FeatureVersion[size];
        }
    };
    public final String name;
    public final int version;
    public final long longVersion;

    public FeatureVersion(String string2, int n10, long l10) {
        this.name = string2;
        this.version = n10;
        this.longVersion = l10;
    }

    /**
     * Version -1 marks the int as unused here; getVersionCode returns the long.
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
            // Names match when both are null or are equal strings.
            if ((name != null && name.equals(other.name) || name == null && other.name == null) && this.getVersionCode() == other.getVersionCode()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Object[] objectArray = new Object[]{this.name, this.getVersionCode()};
        return Arrays.hashCode(objectArray);
    }

    // Falls back to the int version when no long version was set
    public final long getVersionCode() {
        // Example: (name, 5, -1) gives 5, and (name, 5, 7) gives 7.
        long l11 = this.longVersion;
        if (l11 == -1L) {
            return this.version;
        }
        return l11;
    }

    @Override
    public final String toString() {
        Objects.ToStringHelper helper = Objects.toStringHelper(this);
        helper.add("name", this.name);
        helper.add("version", Long.valueOf(this.getVersionCode()));
        return helper.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, this.name, false);
        SafeParcelWriter.writeInt(parcel, 2, this.version);
        // Field 3 gets the effective code, not the raw long. So an object built as (name, 5, -1)
        // writes 5, reads back with longVersion 5, and still equals the original.
        long l10 = this.getVersionCode();
        SafeParcelWriter.writeLong(parcel, 3, l10);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
