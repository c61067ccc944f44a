/*
 * Holds one picture's type, MIME type, description, dimensions, depth, color count and bytes as an
 * immutable MetadataEntry. It is built either from a binary record through read or from a Parcel.
 * writeToParcel writes the fields in the same order the Parcel constructor reads them. The picture
 * hands its type and bytes to a MetadataBuilder as artwork. Equality and hashing cover every
 * field, with the bytes compared by content.
 */
package app.picture;

import app.callbacks.LayoutInflaterHelper;

import text.CharsetConstants;

import parcel.ParcelableCreator;

import android.os.Parcel;
import android.os.Parcelable;

import metadata.MetadataBuilder;
import metadata.MetadataEntry;
import metadata.MimeTypeUtil;

import app.collections.AllergenListType2;
import app.collections.AndroidUtil;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

public final class Picture implements MetadataEntry {

    public static final Parcelable.Creator<Picture> CREATOR = new ParcelableCreator(15);
    public final int colorCount;
    public final int depth;
    public final String description;
    public final byte[] data;
    public final int height;
    public final String mimeType;
    public final int pictureType;
    public final int width;

    public Picture(int pictureType, String mimeType, String description, int width, int height, int depth, int colorCount, byte[] data) {
        this.pictureType = pictureType;
        this.mimeType = mimeType;
        this.description = description;
        this.width = width;
        this.height = height;
        this.depth = depth;
        this.colorCount = colorCount;
        this.data = data;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other misaligns every later field.
     */
    public Picture(Parcel input) {
        this.pictureType = input.readInt();
        String mimeType = input.readString();
        int i4 = AndroidUtil.SDK_INT;
        this.mimeType = mimeType;
        this.description = input.readString();
        this.width = input.readInt();
        this.height = input.readInt();
        this.depth = input.readInt();
        this.colorCount = input.readInt();
        this.data = input.createByteArray();
    }

    /**
     * Expects, in order: the picture type, a length-prefixed US-ASCII MIME type that is then
     * normalized, a length-prefixed UTF-8 description, width, height, depth, color count, and
     * finally a byte length followed by that many bytes.
     */
    public static Picture read(AllergenListType2 data) {
        int pictureType = data.readInt();
        String mimeType = MimeTypeUtil.normalize(data.readString(data.readInt(), CharsetConstants.US_ASCII));
        String description = data.readString(data.readInt(), CharsetConstants.UTF_8);
        int width = data.readInt();
        int height = data.readInt();
        int depth = data.readInt();
        int colorCount = data.readInt();
        int dataLength = data.readInt();
        byte[] bytes = readData(data, dataLength);
        return new Picture(pictureType, mimeType, description, width, height, depth, colorCount, bytes);
    }

    private static byte[] readData(AllergenListType2 data, int length) {
        final int chunkSize = 8192;
        // Data of up to 8192 bytes is read straight into an array of exactly that size; a negative
        // length throws NegativeArraySizeException here.
        if (length <= chunkSize) {
            byte[] bytes = new byte[length];
            data.readBytes(0, bytes, length);
            return bytes;
        }
        // Larger data is read in pieces of at most 8192 bytes and collected; for example, 20000
        // bytes arrive as 8192, 8192 and 3616.
        ByteArrayOutputStream out = new ByteArrayOutputStream(chunkSize);
        byte[] chunk = new byte[chunkSize];
        int remaining = length;
        while (remaining > 0) {
            int count = Math.min(remaining, chunkSize);
            data.readBytes(0, chunk, count);
            out.write(chunk, 0, count);
            remaining -= count;
        }
        return out.toByteArray();
    }

    @Override
    public final int describeContents() {
        // Zero flags that the parcel contents include no special objects such as file descriptors.
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || Picture.class != obj.getClass()) {
            return false;
        }
        Picture other = (Picture) obj;
        // The bytes are compared by content; mimeType and description must be non-null on this
        // object, because equals is called on them.
        return this.pictureType == other.pictureType && this.mimeType.equals(other.mimeType) && this.description.equals(other.description) && this.width == other.width && this.height == other.height && this.depth == other.depth && this.colorCount == other.colorCount && Arrays.equals(this.data, other.data);
    }

    @Override
    public final void populateMetadata(MetadataBuilder builder) {
        builder.setArtwork(this.pictureType, this.data);
    }

    @Override
    public final int hashCode() {
        // Mixes the same fields that equals compares, using multiplier 31 and a start of 527, and
        // adds the content hash of data last, so equal pictures get equal hashes.
        return Arrays.hashCode(this.data) + ((((((((LayoutInflaterHelper.combineHash(LayoutInflaterHelper.combineHash((this.pictureType + 527) * 31, 31, this.mimeType), 31, this.description) + this.width) * 31) + this.height) * 31) + this.depth) * 31) + this.colorCount) * 31);
    }

    @Override
    public final String toString() {
        // Shows only the MIME type and description, never the bytes or numeric fields.
        return "Picture: mimeType=" + this.mimeType + ", description=" + this.description;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i4) {
        parcel.writeInt(this.pictureType);
        parcel.writeString(this.mimeType);
        parcel.writeString(this.description);
        parcel.writeInt(this.width);
        parcel.writeInt(this.height);
        parcel.writeInt(this.depth);
        parcel.writeInt(this.colorCount);
        parcel.writeByteArray(this.data);
    }
}
