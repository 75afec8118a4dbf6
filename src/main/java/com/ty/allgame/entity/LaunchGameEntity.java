/*
 * Carries an html string and a game token; toString prints only html.
 */
package com.ty.allgame.entity;

public class LaunchGameEntity {
    public String html;
    public String gameToken;
    @Override
    public String toString() {
        return "LaunchGameEntity{" +
                "html='" + html + '\'' +
                '}';
    }
}
