/*
 * Enum of the two file formats recognised by extension. forFile checks the values in declaration
 * order and falls back to JSON after logging a warning. For example, "a.zip" gives ZIP and "a.txt"
 * gives JSON.
 */
package app.format;

import com.airbnb.lottie.utils.Logger;

public enum FileFormat {
    JSON(".json"),
    ZIP(".zip");

    public final String extension;

    FileFormat(String extension) {
        this.extension = extension;
    }

    public static FileFormat forFile(String name) {
        for (FileFormat format : FileFormat.values()) {
            // endsWith is case-sensitive, so "A.ZIP" falls back to JSON.
            if (name.endsWith(format.extension))
                return format;
        }
        Logger.warning("Unable to find correct extension for " + name);
        return FileFormat.JSON;
    }

    /**
     * For ZIP this returns ".temp.zip".
     */
    public String tempExtension() {
        return ".temp" + extension;
    }

    @Override
    public String toString() {
        return extension;
    }
}
