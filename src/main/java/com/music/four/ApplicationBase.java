package com.music.four;

import android.app.Application;

/**
 * The platform application class under the name BaseApplication extends.
 */
public class ApplicationBase extends Application {
}
