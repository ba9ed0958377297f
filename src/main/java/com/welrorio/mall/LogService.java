/*
 * Appends timestamped lines to a per-day text file under files/log while the service is alive.
 * onCreate sets the shared static folder that write checks, and onDestroy clears it, so write
 * calls made while the service is not running are dropped silently.
 */
package com.welrorio.mall;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 本地日志服务：运行期间把 LogUtil 输出的日志按天写入 files/log/ 下的文件
 */
public class LogService extends Service {
    private static File logDir;

    @Override
    public void onCreate() {
        super.onCreate();
        logDir = new File(getFilesDir(), "log");
        logDir.mkdirs();
        write("I", "LogService started");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after killing it, which runs
        // onCreate again and restores logDir.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Written before logDir is cleared, so the stop line still reaches the file.
        write("I", "LogService stopped");
        logDir = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** 服务运行时追加一行日志 */
    public static synchronized void write(String level, String msg) {
        if (logDir == null) {
            return;
        }
        Date now = new Date();
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(now);
        String time = new SimpleDateFormat("HH:mm:ss.SSS", Locale.CHINA).format(now);
        // The day string picks the file, so logging moves to a new file when the date changes;
        // true opens in append mode to keep that day's earlier lines.
        try (FileWriter writer = new FileWriter(new File(logDir, "log-" + day + ".txt"), true)) {
            writer.write(time + " " + level + " " + msg + "\n");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
