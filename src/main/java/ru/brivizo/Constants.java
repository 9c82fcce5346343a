/*
 * Holds the source and target codes sent with each translation request and the labels for the
 * extra letter buttons.
 */
package ru.brivizo;

public class Constants {

    public static final String source = "";
    public static final String target = "";

    public static final String debugKey = "";
    public static final String[] letters = {
            "", ""
    };
}
