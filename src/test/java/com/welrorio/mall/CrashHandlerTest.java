/*
 * Robolectric test that the application installs CrashHandler as the default handler at start.
 * After init, the handler must write the crash to one file under files/crash and pass the same
 * throwable to the handler that was default before init.
 */
package com.welrorio.mall;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @Test
    public void uncaughtCrashIsRecordedThenHandedOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // MallApplication installed the handler at start
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        final List<Throwable> handedOn = new ArrayList<>();
        // The recording handler becomes the default before init runs, so init takes it as the
        // handler that crashes are passed on to.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn.add(e));
        CrashHandler.getInstance().init(app);

        RuntimeException crash = new RuntimeException("boom at checkout");
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

        // Exactly one file is expected, so a crash file left by an earlier test in this directory
        // would break the count.
        File[] files = new File(app.getFilesDir(), "crash").listFiles();
        assertEquals(1, files.length);
        String text = new String(Files.readAllBytes(files[0].toPath()), "UTF-8");
        assertTrue(text.contains("boom at checkout"));
        assertEquals(1, handedOn.size());
        assertEquals(crash, handedOn.get(0));
    }
}
