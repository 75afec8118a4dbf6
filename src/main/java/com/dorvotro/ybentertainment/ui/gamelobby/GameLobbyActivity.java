/*
 * Subclasses the shared game lobby activity unchanged, exposing it under this package.
 */
package com.dorvotro.ybentertainment.ui.gamelobby;

public class GameLobbyActivity extends com.ty.allgame.ui.splash.GameLobbyActivity {
}
