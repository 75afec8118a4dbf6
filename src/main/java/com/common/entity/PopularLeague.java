/*
 * Holds one popular-league match record as raw strings plus two Team references. Each field is
 * read and written through a getter and setter pair that stores or returns the value unchanged,
 * with no parsing, defaults or validation.
 */
package com.common.entity;

public class PopularLeague {

    /**
     * These values are kept as strings, so callers must convert any numeric or time value
     * themselves.
     */
    private String cn_date_time;
    private String defeat;
    private String deuce;
    private String handicap;
    /**
     * Master and servant are the only non-string fields, and both stay null until set.
     */
    private Team master;
    private String name;

    public String getCn_date_time() {
        return cn_date_time;
    }

    public void setCn_date_time(String cn_date_time) {
        this.cn_date_time = cn_date_time;
    }

    public String getDefeat() {
        return defeat;
    }

    public void setDefeat(String defeat) {
        this.defeat = defeat;
    }

    public String getDeuce() {
        return deuce;
    }

    public void setDeuce(String deuce) {
        this.deuce = deuce;
    }

    public String getHandicap() {
        return handicap;
    }

    public void setHandicap(String handicap) {
        this.handicap = handicap;
    }

    public Team getMaster() {
        return master;
    }

    public void setMaster(Team master) {
        this.master = master;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Team getServant() {
        return servant;
    }

    public void setServant(Team servant) {
        this.servant = servant;
    }

    public String getShow_end_at() {
        return show_end_at;
    }

    public void setShow_end_at(String show_end_at) {
        this.show_end_at = show_end_at;
    }

    public String getShow_start_at() {
        return show_start_at;
    }

    public void setShow_start_at(String show_start_at) {
        this.show_start_at = show_start_at;
    }

    public String getVictory() {
        return victory;
    }

    public void setVictory(String victory) {
        this.victory = victory;
    }

    /**
     * These four fields sit below the accessors that use them, which Java allows because field
     * declarations may appear anywhere in a class body.
     */
    private Team servant;
    private String show_end_at;
    private String show_start_at;
    private String victory;
}
