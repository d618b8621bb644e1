package com.garveren.voiceinfos.trial.device;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.List;

public class DeviceInfo {

    private Context context;

    private String deviceModel = "";
    private String osVersion = "";
    private String installedApps = "";
    private String sourceTag = "OR";
    private String appVersion = "";

    /**
     * Constructor with Android Context.
     *
     * @param ctx calling Activity or Service
     */
    public DeviceInfo(Context ctx) {
        context = ctx;
    }

    /**
     * Gets the country part of the locale of the given Context in lower case.
     */
    public String getCountryCode(Context ctx) {
        String locale = ctx.getResources().getConfiguration().locale.toString();
        return locale.substring(locale.indexOf("_") + 1, locale.length()).toLowerCase();
    }


    /**
     * Reads device data and saves it for later retrieval.
     */
    public void collect() {
        osVersion = Build.VERSION.RELEASE;
        deviceModel = Build.MODEL + " (" + Build.PRODUCT + ")";
        installedApps = getInstalledAppNames(context);
        try {
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersion = String.valueOf(pinfo.versionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        saveDeviceData(deviceModel, osVersion, installedApps, appVersion, sourceTag, context);
    }

    /**
     * Gets the names of the installed non-system apps, each followed by ';'.
     *
     * @param c Activity or Service Context
     */
    private String getInstalledAppNames(Context c) {
        String s = "";
        if ((c.getPackageManager() != null)) {
            PackageManager pm = c.getPackageManager();
            List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
            if (packages != null) {
                for (ApplicationInfo appinfo : packages) {
                    //exclude system apps
                    if ((appinfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                        s += pm.getApplicationLabel(appinfo) + ";";
                    }
                }
            }
        }
        return s;
    }


    /**
     * Saves regular device data.
     *
     * @param c Activity or Service Context
     */
    private void saveDeviceData(String deviceModel, String osVersion, String installedapps, String appVersion, String sourceTag, Context c) {
        com.garveren.voiceinfos.trial.network.ProfileStore ps = new com.garveren.voiceinfos.trial.network.ProfileStore();
        ps.setDevice(deviceModel);
        ps.setAndroidVersion(osVersion);
        ps.setInstalledApps(installedapps);
        ps.setViVersion(appVersion);
        ps.setViMarker(sourceTag);
        ps.encryptAndSave(c, "DeviceData");
    }

    /**
     * Gets the device model and product.
     */
    public String getDeviceModel() {
        return deviceModel;
    }

    /**
     * Gets the android OS version.
     */
    public String getOsVersion() {
        return osVersion;
    }

    /**
     * Gets the names of the installed non-system apps.
     */
    public String getInstalledApps() {
        return installedApps;
    }

    /**
     * Gets the source marker of the app.
     */
    public String getSourceTag() {
        return sourceTag;
    }

    /**
     * Gets the version code of the app.
     */
    public String getAppVersion() {
        return appVersion;
    }
}
