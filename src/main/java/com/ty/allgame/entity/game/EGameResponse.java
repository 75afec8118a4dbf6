/*
 * Holds a game list reply as a list of Data entries. Each entry pairs a display name with a string
 * game_id, and both are exposed as public fields.
 */
package com.ty.allgame.entity.game;

import java.util.List;

public class EGameResponse {

    /**
     * 返回的游戏一览，名称跟id
     */
    public List<Data> data;

    public static class Data {
        /**
         * 名称
         */
        public String name;
        /**
         * id
         */
        public String game_id;

        @Override
        public String toString() {
            // Builds a debug string labelled with the outer class name; name "A" with game_id "7"
            // gives EGameResponse{name='A', game_id='7'}.
            return "EGameResponse{" +
                    "name='" + name + '\'' +
                    ", game_id='" + game_id + '\'' +
                    '}';
        }
    }

}
