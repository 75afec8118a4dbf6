package com.pelvelin.entity;

/**
 * A named h5 page (deposit tutorials and the like).
 */
public class CourseUrlEntity {

    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
