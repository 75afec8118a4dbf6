/*
 * Holds an activity id and, optionally, an option id and a platform type as public strings. The
 * one-argument constructor leaves the other two null.
 */
package com.ty.allgame.ui.main.mine.discount.detail;

public class DiscountPostJson {
    public String activity_id;
    public String array_id;
    public String api_type;

    public DiscountPostJson(String activity_id) {
        this.activity_id = activity_id;
    }

    public DiscountPostJson(String activity_id, String array_id, String api_type) {
        this.activity_id = activity_id;
        this.array_id = array_id;
        this.api_type = api_type;
    }
}
