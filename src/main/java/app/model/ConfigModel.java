/*
 * Mutable holder with public fields. Counters start at 0 and flags at false, while strings and
 * imagePaths stay null until assigned.
 */
package app.model;

import java.util.ArrayList;

public class ConfigModel {
    public String fileName;
    public int count = 0;
    public String pageSize;
    public String pageNumberStyle;
    public int position = 0;
    public boolean enabled = false;
    public boolean selected = false;
    public ArrayList<String> imagePaths;
    public String scaleType;
    public String creator;
}
