package com.by.yuquan.base;

import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The 60 s wait between two verification-code requests. Each second it sends what 0 with the
 * seconds left in arg1, and what 1 when the wait is over.
 */
public class CountDownTime {

    public interface OnExecuteChangeListerner {
        void execute();
    }

    private static final int SECONDS = 60;
    private Timer timer;

    /**
     * Runs the listener once and starts counting; a tap while counting is ignored.
     */
    public synchronized void start(final Handler handler, OnExecuteChangeListerner listerner) {
        if (timer != null) {
            return;
        }
        if (listerner != null) {
            listerner.execute();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            private int left = SECONDS;

            @Override
            public void run() {
                left--;
                if (left > 0) {
                    send(handler, 0, left);
                } else {
                    send(handler, 1, 0);
                    stop();
                }
            }
        }, 0, 1000);
    }

    public synchronized void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private static void send(Handler handler, int what, int seconds) {
        if (handler != null) {
            Message message = handler.obtainMessage(what);
            message.arg1 = seconds;
            handler.sendMessage(message);
        }
    }
}
