/*
 * Application that installs MultiDex when its base context attaches. In onCreate it stores the app
 * Resources and context in static fields, starts AdManager and initializes the service locator and
 * settings registry holders.
 */
package com.mivorio.dev649829.app680016;

import android.content.Context;
import android.content.res.Resources;
import android.support.multidex.MultiDex;

public class MivorioApplication extends AirBopApplication {
    private static Resources resources;
    private static Context appContext;
    private com.squareup.a.a squareInstance;

    public static Resources getAppResources (){
        return resources;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed here so classes in secondary dex files load before onCreate runs.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        squareInstance = com.squareup.a.a.a;
        // getAppResources returns null until this line has run.
        resources = getResources();
        appContext = getApplicationContext();
        // Reading Holder.INSTANCE initializes each holder class at application start.
        ServiceLocator serviceLocator = ServiceLocator.Holder.INSTANCE;
        AdManager.initialize(this);
        SettingsRegistry settingsRegistry = SettingsRegistry.Holder.INSTANCE;
    }
}
