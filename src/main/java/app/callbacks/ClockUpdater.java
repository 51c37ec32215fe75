/*
 * A once-per-second tick that compares the current minute, hour and day with static last-seen
 * values on Launcher and polls the radio states once tickCount reaches 5. When anything changed,
 * it posts a status-view refresh to the UI thread. Each tick reschedules launcher.clockRunnable on
 * Launcher.clockHandler for the next whole second of uptime.
 */
package app.callbacks;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.os.SystemClock;
import android.util.Log;

import com.lw.innovativelauncher.Launcher;

import java.util.Calendar;

import app.core.AppUtils;

public final class ClockUpdater implements Runnable {
    public final Launcher launcher;
    public boolean minuteChanged;
    public boolean dayChanged;
    public boolean hourChanged;

    public ClockUpdater(Launcher launcher) {
        this.launcher = launcher;
    }
    @Override
    public final void run() {
        // Returning here skips the rescheduling at the end, so the tick chain stops until
        // something posts the runnable again.
        if (!launcher.clockEnabled) {
            Log.d("MyThread: ", "Not allowed");
            return;
        } else {
            Log.d("MyThread: ", "Running");
        }

        Calendar now = Calendar.getInstance();

        now.setTimeInMillis(System.currentTimeMillis());

        int newMinute = now.get(Calendar.MINUTE);
        int newHour = 0;
        // newDay starts equal to lastDay, so the day check below can only pass when the hour has
        // also rolled over. For example, 23:59→00:00 changes the minute, then the hour from 23 to
        // 0, and only then is DAY_OF_MONTH read.
        int newDay = Launcher.lastDay;
        minuteChanged = false;
        dayChanged = false;
        hourChanged = false;

        if (newMinute != Launcher.lastMinute) {
            Launcher.lastMinute = newMinute;
            minuteChanged = true;

            newHour = now.get(Calendar.HOUR_OF_DAY);
            if(Launcher.lastHour != newHour) {
                Launcher.lastHour = newHour;
                hourChanged = true;
                newDay = now.get(Calendar.DAY_OF_MONTH);
            }

            if(Launcher.lastDay != newDay) {
                Launcher.lastDay = newDay;
                dayChanged = true;
            }
        }

        Launcher.tickCount++;

        // Radio states are polled on every tick where tickCount is 5 or more.
        if(Launcher.tickCount >= 5) {
            Launcher.wifiState = AppUtils.getWifiState();
            Launcher.mobileDataState = AppUtils.getMobileDataState();
            BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
            Launcher.bluetoothEnabled = btAdapter != null && btAdapter.isEnabled();
            Launcher.airplaneModeState = AppUtils.getAirplaneModeState();
        }

        if (minuteChanged || hourChanged || dayChanged || Launcher.tickCount >= 5) {
            Activity activity = Launcher.instance;
            if (activity != null) {
                // refreshStatusViews touches views, so it must run on the UI thread, not on the
                // handler's thread.
                activity.runOnUiThread(() -> {
                    launcher.refreshStatusViews();
                });
            }
        }

        // schedule the next run at the start of the next full second
        long uptime = SystemClock.uptimeMillis();
        // At uptime 12345 ms, 12345 % 1000 = 345, so next = 12345 + 655 = 13000. At exactly 12000
        // it adds a full 1000, so the next run is never scheduled for the current instant.
        long next  = uptime + (1000 - uptime % 1000);
        Launcher.clockHandler.postAtTime(launcher.clockRunnable, next);
    }
}
