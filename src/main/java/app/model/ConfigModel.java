package app.model;

import java.util.ArrayList;

/**
 * Plain data holder; counts start at 0, flags false, references null.
 */
public class ConfigModel {
    public String title;
    public int count = 0;
    public String path;
    public String description;
    public int position = 0;
    public boolean enabled = false;
    public boolean selected = false;
    public ArrayList<String> tags;
    public String author;
    public String thumbnailUrl;
}
