/*
 * Reads and writes the settings declared in Prefs through one private SharedPreferences file, with
 * one typed field per key. Each getter returns a field bound to a key name and a default: empty
 * text for the four strings and true for the direction flag. edit returns a PrefsEditor_ whose
 * field methods use the same key names and hand the editor back, so several writes can be chained.
 */
package ru.brivizo;

import android.content.Context;
import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.BooleanPrefEditorField;
import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class Prefs_
    extends SharedPreferencesHelper
{

    public Prefs_(Context context) {
        // The file name is the context's local class name plus "_Prefs", so contexts of different
        // classes read different files.
        super(context.getSharedPreferences(getLocalClassName(context)+"_Prefs", Context.MODE_PRIVATE));
    }

    public StringPrefField backupFromRussian() {
        return stringField("backupFromRussian", "");
    }

    public StringPrefField translatedFromRussian() {
        return stringField("translatedFromRussian", "");
    }

    public StringPrefField backupToRussian() {
        return stringField("backupToRussian", "");
    }

    public StringPrefField translatedToRussian() {
        return stringField("translatedToRussian", "");
    }

    public PrefsEditor_ edit() {
        return new PrefsEditor_(getSharedPreferences());
    }

    public BooleanPrefField fromRussian() {
        return booleanField("fromRussian", true);
    }

    /**
     * With package "a.b", class "a.b.Main" gives "Main", while "c.Main" is returned whole; the dot
     * check keeps "a.bc.Main" from being cut to "c.Main".
     */
    private static String getLocalClassName(Context context) {
        String packageName = context.getPackageName();
        String className = context.getClass().getName();
        int packageLen = packageName.length();
        if((!className.startsWith(packageName)) || (className.length() <= packageLen)|| (className.charAt(packageLen) != '.')) {
            return className;
        } else {
            return className.substring((packageLen + 1));
        }
    }

    /**
     * Its key strings must match the getters above, or edits would land on keys that are never
     * read.
     */
    public static final class PrefsEditor_
        extends EditorHelper<PrefsEditor_>
    {

        PrefsEditor_(SharedPreferences sharedPreferences) {
            super(sharedPreferences);
        }

        public StringPrefEditorField<PrefsEditor_> backupFromRussian() {
            return stringField("backupFromRussian");
        }

        public StringPrefEditorField<PrefsEditor_> translatedFromRussian() {
            return stringField("translatedFromRussian");
        }

        public StringPrefEditorField<PrefsEditor_> backupToRussian() {
            return stringField("backupToRussian");
        }

        public StringPrefEditorField<PrefsEditor_> translatedToRussian() {
            return stringField("translatedToRussian");
        }

        public BooleanPrefEditorField<PrefsEditor_> fromRussian() {
            return booleanField("fromRussian");
        }

    }

}
