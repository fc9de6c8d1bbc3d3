package com.by.yuquan.base;

import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The 60 s wait between two verification-code requests. Each second it sends what 0 with the
 * seconds left in arg1, and what 1 when the wait is over, each with this countdown as obj.
 */
public class CountDownTime {

    public interface OnExecuteChangeListerner {
        void execute();
    }

    private static final int SECONDS = 60;
    private Timer timer;
    private Handler handler;

    /**
     * Runs the listener once and starts counting; a tap while counting is ignored.
     */
    public synchronized void start(final Handler handler, OnExecuteChangeListerner listerner) {
        if (timer != null) {
            return;
        }
        this.handler = handler;
        if (listerner != null) {
            listerner.execute();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            private int left = SECONDS;

            @Override
            public void run() {
                synchronized (CountDownTime.this) {
                    if (timer == null) {
                        return;
                    }
                    left--;
                    if (left > 0) {
                        send(0, left);
                    } else {
                        stop();
                        send(1, 0);
                    }
                }
            }
        }, 0, 1000);
    }

    /** Ends the count and drops the messages it queued, so none reaches a screen that is gone. */
    public synchronized void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(this);
        }
    }

    private void send(int what, int seconds) {
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(what, seconds, 0, this));
        }
    }
}
