/*
 * Stand-in for the NetStatusBus library (not served here): watches the connectivity broadcast and
 * hands the current network type to the @NetSubscribe methods of registered objects on the main thread.
 */
package com.sunchen.netbus;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.sunchen.netbus.annotation.NetSubscribe;
import com.sunchen.netbus.type.NetType;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Registering an object queues one delivery of the current type to it at once, and each broadcast
 * queues one to all registered objects; membership is checked again when the main thread runs it,
 * so an object unregistered before then gets nothing.
 */
public class NetStatusBus {
    private static final NetStatusBus instance = new NetStatusBus();
    private final List<Object> subscribers = new ArrayList<>();
    private Application application;

    public static NetStatusBus getInstance() {
        return instance;
    }

    public void init(Application app) {
        if (app == application) {
            return;
        }
        application = app;
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                post(new ArrayList<>(subscribers));
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void register(Object subscriber) {
        subscribers.add(subscriber);
        post(Collections.singletonList(subscriber));
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    private void post(List<Object> targets) {
        new Handler(Looper.getMainLooper()).post(() -> {
            NetType type = currentType();
            for (Object target : targets) {
                for (Method method : target.getClass().getMethods()) {
                    if (subscribers.contains(target) && method.isAnnotationPresent(NetSubscribe.class)) {
                        try {
                            method.invoke(target, type);
                        } catch (ReflectiveOperationException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }
            }
        });
    }

    private NetType currentType() {
        ConnectivityManager cm = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetType.NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetType.WIFI;
        }
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? NetType.MOBILE : NetType.NONE;
    }
}
