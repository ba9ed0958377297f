/*
 * A countdown that runs on a java.util.Timer thread and shows each step in a TextView on the main
 * thread. run decrements time and posts a message to MyHandler, which is bound to the main looper.
 * The handler writes the number, cancels the task once time drops below zero, and tells the
 * optional listener whether the countdown is still running. totalTime keeps the starting value so
 * the count can be reset.
 */
package com.welrorio.mall.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import java.util.TimerTask;

public class MyTimerTask extends TimerTask {

    private int time;
    private int totalTime;
    private TextView tvCode;
    private MyHandler handler;
    private TimerTaskUIChangeListener listener;

    public MyTimerTask(int time, TextView tvCode) {
        this.time = time;
        this.totalTime = time;
        this.tvCode = tvCode;
        // The handler holds this task so it can cancel it from the main thread.
        handler = new MyHandler(this);
    }

    @Override
    public void run() {
        // Runs on the timer's thread. The TextView is touched only in the handler, because views
        // must be updated on the main thread.
        time--;

        Message msg = new Message();
        msg.what = 1;
        handler.sendMessage(msg);
    }

    class MyHandler extends Handler {

        private MyTimerTask timerTask;
        private boolean isWaitCode = false;

        public MyHandler(MyTimerTask timerTask) {
            super(Looper.getMainLooper());
            this.timerTask = timerTask;
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case 1:
                        tvCode.setText(time + "");
                        // Example with a start of 3: the first three runs show 2, 1 and 0 and
                        // report true. The fourth run makes time -1, which cancels the task and
                        // reports false.
                        if (time < 0) {
                            //停止定时器
                            if (timerTask != null) {
                                timerTask.cancel();
                                // Cleared so that any message still queued skips the cancel.
                                timerTask = null;
                            }
                            isWaitCode = false;
                        } else {
                            isWaitCode = true;
                        }
                        if (listener != null) {
                            listener.waitCodeCallBack(isWaitCode);
                        }
                        break;
                    default:

                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Disables the view while counting; at the end it re-enables the view and restores time to
         * totalTime.
         */
        private void showUI() {
            if (isWaitCode) {
                tvCode.setEnabled(false);
            } else {
                //结束定时数值更新
                time = totalTime;
                tvCode.setEnabled(true);
            }
        }
    }

    public interface TimerTaskUIChangeListener {
        void waitCodeCallBack(boolean isWaitCode);
    }

    public TimerTaskUIChangeListener getListener() {
        return listener;
    }

    public void setListener(TimerTaskUIChangeListener listener) {
        this.listener = listener;
    }
}
