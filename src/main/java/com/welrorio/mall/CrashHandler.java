/*
 * Installs itself as the default uncaught-exception handler, writes each crash to a timestamped
 * log under files/crash, then passes the exception to the handler that was installed before it.
 * Call init before any crash, because it sets the context that saveCrashInfo uses to find the
 * files folder.
 */
package com.welrorio.mall;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 崩溃处理：未捕获的异常先写入 files/crash/ 下的文件，再交给系统默认的处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        // The current != this check stops a second init from storing this handler as its own
        // predecessor, which would make uncaughtException call itself without end.
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != this) {
            defaultHandler = current;
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        saveCrashInfo(thread, ex);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    /** 保存崩溃信息到文件 */
    private void saveCrashInfo(Thread thread, Throwable ex) {
        // The name goes down to milliseconds, so two crashes in the same second get separate
        // files.
        String time = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.CHINA).format(new Date());
        File dir = new File(context.getFilesDir(), "crash");
        // The result is ignored: mkdirs returns false when the folder already exists, and if it
        // truly is missing the writer below fails into the catch.
        dir.mkdirs();
        try (PrintWriter pw = new PrintWriter(new FileWriter(new File(dir, "crash-" + time + ".log")))) {
            pw.println("time: " + time);
            pw.println("thread: " + thread.getName());
            pw.println("version: " + MallApplication.versionName + " (" + MallApplication.versionCode + ")");
            ex.printStackTrace(pw);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
