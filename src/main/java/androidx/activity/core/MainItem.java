/*
 * Holds the ten text fields of one listed entry, set once by the constructor and read through
 * getters, with no setters.
 */
package androidx.activity.core;

public class MainItem
{
    /**
     * Gson uses these field names as JSON keys when SharedPreferencesManager stores a list of
     * these items, so renaming a field breaks reading lists saved earlier.
     */
    private String ateam, aicon, bteam, bicon, channelicon, levelicon, stime, back, logo, video;

    /**
     * All ten parameters are strings, so passing two of them in swapped order still compiles and
     * goes unnoticed.
     */
    public MainItem(String ateam, String aicon, String bteam, String bicon, String channelicon, String levelicon, String stime, String back, String logo, String video) {
        this.ateam = ateam;
        this.aicon = aicon;
        this.bteam = bteam;
        this.bicon = bicon;
        this.channelicon = channelicon;
        this.levelicon = levelicon;
        this.stime = stime;
        this.back = back;
        this.logo = logo;
        this.video = video;
    }

    public String getAteam() {
        return ateam;
    }

    public String getAicon() {
        return aicon;
    }

    public String getBteam() {
        return bteam;
    }

    public String getBicon() {
        return bicon;
    }

    public String getChannelicon() {
        return channelicon;
    }

    public String getLevelicon() {
        return levelicon;
    }

    public String getStime() {
        return stime;
    }

    public String getBack() {
        return back;
    }

    public String getLogo() {
        return logo;
    }

    public String getVideo() {
        return video;
    }
}
