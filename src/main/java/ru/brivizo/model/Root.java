/*
 * Maps a JSON body shaped data.translations, a list of strings.
 */
package ru.brivizo.model;

import java.util.List;

public class Root {

    public Data data;

    public static class Data {
        public List<String> translations;
    }
}
