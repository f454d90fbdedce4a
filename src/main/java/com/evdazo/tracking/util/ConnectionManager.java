/*
 * A lazily created singleton that binds the whole process to a Wi-Fi network or unbinds it, and
 * opens the system Wi-Fi settings. setConnecting, disconnect and reconnect are thin wrappers over
 * setEnabled and the settings intent. isNetworkConnected is static and reads the active network
 * without regard to any binding.
 */
package com.evdazo.tracking.util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

/**
 * The phone's route to the car screen. The car's Wi-Fi has no internet, so Android may send the
 * app's traffic over mobile data instead; while the app talks to the car screen the process is
 * bound to the Wi-Fi network (Android 6 and later), and screens that need the internet release
 * the binding. When the car screen cannot be reached, the system Wi-Fi settings are opened so the
 * user can join the car's Wi-Fi; the screen reconnects when it resumes.
 */
public class ConnectionManager {
    private static ConnectionManager instance;

    public static synchronized ConnectionManager getInstance() {
        if (instance == null) {
            instance = new ConnectionManager();
        }
        return instance;
    }

    /** Whether the phone has any usable network now. */
    public static boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) AppHelper.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is up, which counts as not connected.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * true binds the app's new connections to the Wi-Fi network (none is bound when no Wi-Fi is
     * up); false gives them back to the system's default network.
     */
    public void setEnabled(Context context, boolean enabled) {
        // Process binding needs API 23 (Android 6), so older systems keep the default routing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        Network wifi = null;
        if (enabled) {
            // Takes the first network that reports a Wi-Fi transport; the capabilities can be null
            // for a network that has already gone away.
            for (Network network : cm.getAllNetworks()) {
                NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
                if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    wifi = network;
                    break;
                }
            }
        }
        // Passing null clears any binding, so both false and "no Wi-Fi found" send traffic back to
        // the default network.
        cm.bindProcessToNetwork(wifi);
    }

    /** A connection attempt to the car screen takes the Wi-Fi route; a failed one gives it back. */
    public void setConnecting(Context context, boolean connecting) {
        setEnabled(context, connecting);
    }

    /** Releases the Wi-Fi route and opens the Wi-Fi settings to join the car's network. */
    public void disconnect(Context context) {
        setEnabled(context, false);
        // Unbinds before leaving for the settings, so the app is not left tied to a network the
        // user may drop.
        openWifiSettings(context);
    }

    /** Opens the Wi-Fi settings; the calling screen connects again in onResume. */
    public void reconnect(Context context) {
        openWifiSettings(context);
    }

    private void openWifiSettings(Context context) {
        context.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }
}
