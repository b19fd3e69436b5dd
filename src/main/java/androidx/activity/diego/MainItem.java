/*
 * Holds the seven text fields of one entry, set once in the constructor and read through getters.
 */
package androidx.activity.diego;

public class MainItem
{
    private String ateam, aicon, bteam, bicon, channelicon, levelicon, stime;

    /**
     * All seven parameters are strings, so swapped arguments compile without complaint.
     */
    public MainItem(String ateam, String aicon, String bteam, String bicon, String channelicon, String levelicon, String stime) {
        this.ateam = ateam;
        this.aicon = aicon;
        this.bteam = bteam;
        this.bicon = bicon;
        this.channelicon = channelicon;
        this.levelicon = levelicon;
        this.stime = stime;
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

}
