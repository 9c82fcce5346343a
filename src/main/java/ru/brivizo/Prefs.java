/*
 * Declares the stored settings: the saved input and translation text for each direction, plus a
 * direction flag that defaults to true.
 */
package ru.brivizo;

import org.androidannotations.annotations.sharedpreferences.DefaultBoolean;
import org.androidannotations.annotations.sharedpreferences.SharedPref;

@SharedPref
public interface Prefs {
    String backupFromRussian();
    String translatedFromRussian();
    String backupToRussian();
    String translatedToRussian();
    @DefaultBoolean(true)
    boolean fromRussian();
}
