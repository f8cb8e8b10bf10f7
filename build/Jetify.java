/*
 * Walks the .aar files of the folder in args[0]. Each one with no ".jetified" marker and no
 * androidx. or com.google.android.material. name prefix has its classes.jar scanned. If any class
 * mentions android/support/, the Jetifier processor writes a converted copy that then replaces the
 * AAR. A marker follows every AAR checked, so reruns skip it.
 */
import com.android.tools.build.jetifier.core.config.Config;
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/** Rewrites the AARs in the given folder that are built on the old support library to AndroidX, once each. */
public class Jetify {
    public static void main(String[] args) throws Exception {
        File[] aars = new File(args[0]).listFiles((d, n) -> n.endsWith(".aar"));
        if (aars == null) return;
        Config config = ConfigParser.INSTANCE.loadDefaultConfig();
        for (File aar : aars) {
            File marker = new File(aar.getPath() + ".jetified");
            String name = aar.getName();
            if (marker.exists() || name.startsWith("androidx.") || name.startsWith("com.google.android.material.")) continue;
            if (usesSupportLibrary(aar)) {
                File tmp = new File(aar.getPath() + ".tmp.aar");
                Processor p = Processor.Companion.createProcessor3(config, false, false, true, false, false, null);
                p.transform2(Set.of(new FileMapping(aar, tmp)), true, false);
                // Replacement comes only after transform2 returns; an exception ends main before
                // both the move and the marker, so that AAR is tried again on the next run.
                Files.move(tmp.toPath(), aar.toPath(), StandardCopyOption.REPLACE_EXISTING);
                System.out.println("jetified " + name);
            }
            marker.createNewFile();
        }
    }

    private static boolean usesSupportLibrary(File aar) throws Exception {
        try (ZipFile zip = new ZipFile(aar)) {
            ZipEntry classes = zip.getEntry("classes.jar");
            if (classes == null) return false;
            try (InputStream in = zip.getInputStream(classes); ZipInputStream jar = new ZipInputStream(in)) {
                for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
                    if (!e.getName().endsWith(".class")) continue;
                    // ISO-8859-1 maps each byte to one char, so the ASCII path android/support/
                    // stored in a class file shows up as plain text.
                    if (new String(jar.readAllBytes(), "ISO-8859-1").contains("android/support/")) return true;
                }
            }
        }
        return false;
    }
}
