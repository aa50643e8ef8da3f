package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The bundled offline categories of Home's grid. w() fills u (one map per category: category_name
 * and img) and t (per category, in the same order, its statuses as maps with the key status).
 */
public final class y0_2 {
    public static final ArrayList<HashMap<String, String>> u = new ArrayList<>();
    public static final ArrayList<ArrayList<HashMap<String, String>>> t = new ArrayList<>();

    public static void w() {
        u.clear();
        t.clear();
        addCategory("ভালোবাসা",
                "তোমার হাসিটাই আমার সকালের প্রথম আলো।",
                "দূরে থাকলেও মনটা সবসময় তোমার কাছেই থাকে।",
                "ভালোবাসা মানে ছোট ছোট যত্নে গড়া একটা পৃথিবী।");
        addCategory("বন্ধুত্ব",
                "ভালো বন্ধু মানে বিপদের দিনে পাশে দাঁড়ানো একজন মানুষ।",
                "চায়ের কাপ আর বন্ধুদের আড্ডা, এর চেয়ে সুন্দর বিকেল হয় না।",
                "বন্ধুত্বের কোনো বয়স নেই, শুধু মনের মিল লাগে।");
        addCategory("মোটিভেশন",
                "আজকের ছোট চেষ্টা কালকের বড় সাফল্যের সিঁড়ি।",
                "হেরে যাওয়া শেষ নয়, থেমে যাওয়াই আসল হার।",
                "নিজের উপর বিশ্বাস রাখো, পথ নিজেই তৈরি হবে।");
        addCategory("কষ্ট",
                "কিছু কথা না বলাই থেকে যায়, শুধু চোখ জানে।",
                "হাসিমুখের আড়ালেও অনেক গল্প লুকিয়ে থাকে।",
                "সময় সব ক্ষত সারায় না, শুধু সয়ে নিতে শেখায়।");
    }

    private static void addCategory(String categoryName, String... statuses) {
        HashMap<String, String> category = new HashMap<>();
        category.put("category_name", categoryName);
        // No art is bundled: for a null path Picasso shows the placeholder (an empty one throws).
        category.put("img", null);
        u.add(category);
        ArrayList<HashMap<String, String>> statusList = new ArrayList<>();
        for (String status : statuses) {
            HashMap<String, String> item = new HashMap<>();
            item.put("status", status);
            statusList.add(item);
        }
        t.add(statusList);
    }
}
