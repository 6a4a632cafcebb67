/*
 * Packages the resources with aapt and asserts that every generated R constant and the BuildConfig
 * version appear in its dumps.
 */
package ru.ixtania.mobile.sushistarshop;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PackageTest {
    @Test
    public void packageHoldsEveryIdInRAndTheVersion() throws Exception {
        // The trailing argument binds to $0, so one package file is both written and dumped; dots
        // become underscores so the dump matches R field names.
        String dump = new String(new ProcessBuilder("sh", "-c", "aapt package -f -M src/main/AndroidManifest.xml -S src/main/res"
                + " -I /usr/share/android-framework-res/framework-res.apk -F $0 && aapt dump badging $0 && aapt dump resources $0",
                "target/app.ap_").start().getInputStream().readAllBytes()).replace('.', '_');
        for (var type : R.class.getDeclaredClasses()) {
            for (var field : type.getDeclaredFields()) {
                // An id such as 0x7f040001 is zero-padded to eight hex digits to match the dump's
                // resource lines.
                String entry = String.format("0x%08x %s:%s/%s:", field.getInt(null), BuildConfig.APPLICATION_ID,
                        type.getSimpleName(), field.getName()).replace('.', '_');
                assertTrue(entry, dump.contains(entry));
            }
        }
        // The version string gets the same dot replacement because the dump was rewritten that
        // way.
        assertTrue(dump.contains(("versionCode='" + BuildConfig.VERSION_CODE + "' versionName='" + BuildConfig.VERSION_NAME + "'").replace('.', '_')));
    }
}
