import com.android.tools.build.jetifier.core.config.Config;
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;

/**
 * Rewrites AARs built on the old Android support library to AndroidX with the served jetifier
 * (as Android's build does for such dependencies). Run with the JDK's single-file source launcher:
 *
 *   java -cp 'jetifier-jars/*' Jetify.java <aar-dir> <aar-file-name>...
 *
 * Each named AAR in aar-dir is replaced by its jetified copy.
 */
public class Jetify {
    public static void main(String[] args) throws Exception {
        Config config = ConfigParser.INSTANCE.loadDefaultConfig();
        Processor processor = Processor.Companion.createProcessor3(config, false, false, true, false, false, null);
        for (int i = 1; i < args.length; i++) {
            File in = new File(args[0], args[i]);
            File out = new File(args[0], args[i] + ".jetified");
            processor.transform2(Collections.singleton(new FileMapping(in, out)), true, false);
            Files.move(out.toPath(), in.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
