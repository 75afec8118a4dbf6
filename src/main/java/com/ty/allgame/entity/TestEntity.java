/*
 * Bean whose single field holds a list of PopularLeague entries named league_matches_info, with a
 * getter and a setter.
 */
package com.ty.allgame.entity;

import com.common.entity.PopularLeague;

import java.util.List;

public class TestEntity {

    private List<PopularLeague> league_matches_info;

    public List<PopularLeague> getLeague_matches_info() {
        return league_matches_info;
    }

    public void setLeague_matches_info(List<PopularLeague> league_matches_info) {
        this.league_matches_info = league_matches_info;
    }
}
