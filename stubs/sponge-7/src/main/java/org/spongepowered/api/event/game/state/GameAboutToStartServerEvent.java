// Stand-in for Sponge API 7's GameAboutToStartServerEvent: the server is about to start.
package org.spongepowered.api.event.game.state;

public class GameAboutToStartServerEvent {
}
