/*
 * Holds two static lists of one-key maps for the logo and background grids; each add call appends
 * in call order, which is the order the grids show.
 */
package images;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The picture lists of CopyText's logo and background grids. CopyText sets each list afresh and
 * fills it with addLogoUrl / addBgUrl; its adapters read the keys icon_url and bgi_image.
 */
public final class ImageSource {
    public static ArrayList<HashMap<String, String>> logoItems = new ArrayList<>();
    public static ArrayList<HashMap<String, String>> bgItems = new ArrayList<>();

    /**
     * Duplicate URLs are kept as separate items.
     */
    public static void addLogoUrl(String url) {
        HashMap<String, String> map = new HashMap<>();
        map.put("icon_url", url);
        logoItems.add(map);
    }

    public static void addBgUrl(String url) {
        HashMap<String, String> map = new HashMap<>();
        map.put("bgi_image", url);
        bgItems.add(map);
    }
}
