/*
 * Short-lived service that turns its start extras into repeating alarms. ALARMS and MINUTES are
 * parallel arrays, so index i gives one alarm its extra, its interval and its request code.
 */
package com.garveren.voiceinfos.trial.background;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.format.DateUtils;

import com.garveren.voiceinfos.trial.AppConstants;

/**
 * Sets one repeating alarm for each true boolean extra it is started with, then stops. Every alarm
 * broadcasts to BackgroundRefresh10Minutes. Setting an alarm again replaces it, since each extra
 * has its own request code.
 */
public class BackgroundAlarmListener extends Service {

    /** The extras VoiceInfosActivity and BackgroundReceiver start this service with. */
    static final String[] ALARMS = {AppConstants.tenKey, AppConstants.fifteenLabel, AppConstants.thirtyLabel,
            AppConstants.oneHundredTwentyLabel, AppConstants.dataDbName, AppConstants.advertisingLabel};
    /** Interval of each alarm in minutes; every alarm runs the same full refresh of the cart. */
    private static final long[] MINUTES = {10, 15, 30, 120, 24 * 60, 12 * 60};

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // A null intent sets no alarm, and the service still stops.
        for (int i = 0; intent != null && i < ALARMS.length; i++) {
            if (intent.getBooleanExtra(ALARMS[i], false)) {
                // Example: index 0 gives 10 × 60 000 = 600 000 ms, and index 4 gives 24 × 60 = 1
                // 440 minutes.
                long interval = MINUTES[i] * DateUtils.MINUTE_IN_MILLIS;
                PendingIntent refresh = PendingIntent.getBroadcast(this, i,
                        new Intent(this, BackgroundRefresh10Minutes.class), 0);
                // The first broadcast comes one interval from now, counted in elapsed time.
                // ELAPSED_REALTIME doesn't wake a sleeping device.
                alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME,
                        SystemClock.elapsedRealtime() + interval, interval, refresh);
            }
        }
        // stopSelf(startId) stops only if no later start is pending, and START_NOT_STICKY keeps
        // the system from restarting the service after a kill.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
