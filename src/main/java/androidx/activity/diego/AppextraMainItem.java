/*
 * Holds seven strings for one entry, set only through the constructor and read through getters.
 */
package androidx.activity.diego;

public class AppextraMainItem {
    private String ateam, aicon, bteam, cteam, dteam, eteam, fteam;

    /**
     * The parameter order puts aicon before ateam, unlike the field declaration, so callers must
     * pass the values in this order and not the field order.
     */
    public AppextraMainItem(String aicon,String ateam, String bteam, String cteam, String dteam, String eteam, String fteam) {
        this.ateam = ateam;
        this.aicon = aicon;
        this.bteam = bteam;
        this.cteam = cteam;
        this.dteam = dteam;
        this.eteam = eteam;
        this.fteam = fteam;
    }

    @Override
    public String toString() {
        return "AppextraMainItem{" +
                "aicon='" + aicon + '\'' +
                '}';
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

    public String getCteam() {
        return cteam;
    }

    public String getDteam() {
        return dteam;
    }

    public String getEteam() {
        return eteam;
    }

    public String getFteam() {
        return fteam;
    }
}
