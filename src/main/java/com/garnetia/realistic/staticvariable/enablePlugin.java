package com.garnetia.realistic.staticvariable;

/**
 * Global on/off flag shared by every caller; starts off until turnOn or toggle is called.
 */
public class enablePlugin {
    private static boolean enable = false;

    public static void turnOn() {
        enable = true;
    }

    public static void turnOff() {
        enable = false;
    }

    public static void toggle() {
        enable = !enable;
    }

    public static boolean isEnable() {
        return enable;
    }

}
