/*
 * Counts down once per timer tick and mirrors the count on screen. run executes on the Timer's
 * thread, decrements time and sends a message to MyHandler on the main looper. The handler updates
 * the CountDownView and toggles between it and the button. When time drops below zero the handler
 * cancels the task and resets time to totalTime.
 */
package com.welrorio.mall.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import java.util.TimerTask;

public class CustomTimerTask extends TimerTask {

    private int time; //倒计时的剩余时长
    /**
     * Copied back into time when the countdown ends.
     */
    private int totalTime;

    private Button btnCode;
    private CountDownView countDownView;

    private MyHandler handler;

    public CustomTimerTask(int time,Button btnCode, CountDownView countDownView){
        this.time = time;
        this.totalTime = time;
        this.btnCode = btnCode;
        this.countDownView = countDownView;
        this.handler = new MyHandler(this);
    }

    class MyHandler extends Handler {
        private CustomTimerTask timerTask;
        private boolean isWaitCode = false;

        public MyHandler(CustomTimerTask timerTask){
            // The main looper keeps view updates on the UI thread, although run is called from the
            // Timer's thread.
            super(Looper.getMainLooper());
            this.timerTask = timerTask;
        }
        @Override
        public void handleMessage(Message msg) {
            try{
                switch (msg.what){
                    case 1:
                        // Example: started with 60, the first tick shows 59 and the sixtieth shows
                        // 0; the next makes time -1 and ends the countdown.
                        if(time < 0){
                            if(timerTask != null){
                                timerTask.cancel();
                                // Cleared so that a later negative message does not cancel again.
                                timerTask= null;
                            }
                            isWaitCode = false;
                        }else{
                            countDownView.setValue(time);
                            isWaitCode = true;
                        }
                        showUI();
                        break;
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }


        private void showUI() {
            if(isWaitCode){
                countDownView.setVisibility(View.VISIBLE);
                btnCode.setVisibility(View.GONE);
            }else{
                // Resets the count, so time holds totalTime again after the countdown ends.
                time = totalTime;
                countDownView.setVisibility(View.GONE);
                btnCode.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void run() {
        // Decremented before the message is posted, so the first value shown is one below the
        // starting time.
        time--;
        Message message = new Message();
        message.what = 1;
        handler.sendMessage(message);
    }
}
