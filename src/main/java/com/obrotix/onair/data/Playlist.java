/*
 * Plain fields that Gson fills by name; a key missing from the reply leaves its field null,
 * categories included.
 */
package com.obrotix.onair.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The playlist reply, read by Gson: a notice and the categories, one tab each.
 */
public class Playlist {
    public String notice;
    public List<Category> categories;

    /** One tab: its name and the channels of its grid. */
    public static class Category {
        public String name;
        public ArrayList<Channel> channels;
    }
}
