// Stand-in for Sponge API 7's GameInitializationEvent: the game state in which plugins register commands.
package org.spongepowered.api.event.game.state;

public class GameInitializationEvent {
}
