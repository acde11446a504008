package com.mivorio.dev649829.app680016;

import android.app.Application;

/**
 * Base application class of the app; MivorioApplication adds its start-up to it.
 */
public class AirBopApplication extends Application {
}
