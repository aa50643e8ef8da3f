/*
 * Fills two static parallel lists from texts held in the code: load empties both, then adds four
 * categories of three statuses each through addCategory. Position i in categories and position i
 * in statuses describe the same category. After load, categories.size() is 4 and
 * statuses.get(0).size() is 3.
 */
package com.daltarix.fbstatuscaption;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The bundled offline categories of Home's grid. load() fills categories (one map per category:
 * category_name and img) and statuses (per category, in the same order, its statuses as maps with
 * the key status).
 */
public final class OfflineCategories {
    public static final ArrayList<HashMap<String, String>> categories = new ArrayList<>();
    public static final ArrayList<ArrayList<HashMap<String, String>>> statuses = new ArrayList<>();

    public static void load() {
        // Clearing first makes load repeatable: a second call rebuilds the same four categories
        // instead of appending a second copy.
        categories.clear();
        statuses.clear();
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

    /**
     * Always adds exactly one entry to each list, so the indices stay aligned; a call with no
     * status texts still adds the category, with an empty list.
     */
    private static void addCategory(String categoryName, String... statusTexts) {
        HashMap<String, String> category = new HashMap<>();
        category.put("category_name", categoryName);
        // No art is bundled: for a null path Picasso shows the placeholder (an empty one throws).
        category.put("img", null);
        categories.add(category);
        ArrayList<HashMap<String, String>> statusList = new ArrayList<>();
        for (String status : statusTexts) {
            HashMap<String, String> item = new HashMap<>();
            item.put("status", status);
            statusList.add(item);
        }
        // Added after its category, so statuses.get(i) always belongs to categories.get(i).
        statuses.add(statusList);
    }
}
