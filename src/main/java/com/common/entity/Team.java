package com.common.entity;

/**
 * One side of a popular-league match: its name and badge image url.
 */
public class Team {
    private String name;
    private String badge;

    public String getName() {
        return name;
    }

    public String getBadge() {
        return badge;
    }
}
