/*
 * Four private strings with getters whose numbers are shifted: getImageUrl1 returns img, and
 * getImageUrl2 to getImageUrl4 return im1 to im3.
 */
package androidx.activity.diego;

public class apiresponse {
    private String im1;
    private String im2;
    private String im3;
    private String img;

    public String getImageUrl1() {
        return img;
    }

    public String getImageUrl2() {
        return im1;
    }

    public String getImageUrl3() {
        return im2;
    }

    public String getImageUrl4() {
        return im3;
    }
}
