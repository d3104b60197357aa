/*
 * Runs aapt over the manifest and resources, then checks that its text symbol table matches the
 * compiled R class, both in total count and in each id.
 */
package com.GARRIREX.ComposeAI;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import org.junit.Test;

public class RTest {
    @Test
    public void aaptGivesEachResourceTheIdThatRHolds() throws Exception {
        File dir = new File("target/aapt");
        dir.mkdirs();
        // The text symbols option writes R.txt into target/aapt, which is read only after aapt
        // exits with 0.
        Process aapt = new ProcessBuilder("aapt", "package", "-f", "-M", "src/main/AndroidManifest.xml",
                "-S", "src/main/res", "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-F", "target/resources.ap_", "-J", dir.getPath(), "--output-text-symbols", dir.getPath())
                .inheritIO().start();
        assertEquals("aapt exit code", 0, aapt.waitFor());
        List<String> lines = Files.readAllLines(new File(dir, "R.txt").toPath());
        int fields = 0;
        for (Class<?> type : R.class.getClasses()) {
            fields += type.getFields().length;
        }
        assertEquals("number of resources", fields, lines.size());
        for (String line : lines) {
            // A line such as "int string app_name 0x7f050000" gives the nested class in part[1],
            // the field in part[2] and the id in part[3], which Integer.decode parses as hex.
            String[] part = line.split(" ");
            Class<?> type = Class.forName(R.class.getName() + "$" + part[1]);
            assertEquals(line, Integer.decode(part[3]).intValue(), type.getField(part[2]).getInt(null));
        }
    }
}
