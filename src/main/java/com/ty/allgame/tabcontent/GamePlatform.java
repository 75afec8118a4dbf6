package com.ty.allgame.tabcontent;

/**
 * One game platform tile: cover image, title image, the platform's api name and, once the
 * platform list is loaded, its server data.
 */
public class GamePlatform {

    private final int image;
    private final int font;
    private final String name;
    private GamePlatFormDataEntity.Data data;

    public GamePlatform(int image, int font, String name) {
        this.image = image;
        this.font = font;
        this.name = name;
    }

    public int getImage() {
        return image;
    }

    public int getFont() {
        return font;
    }

    public String getName() {
        return name;
    }

    public GamePlatFormDataEntity.Data getData() {
        return data;
    }

    public void setData(GamePlatFormDataEntity.Data data) {
        this.data = data;
    }
}
