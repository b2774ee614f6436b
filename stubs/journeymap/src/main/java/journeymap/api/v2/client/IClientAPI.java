// Stand-in for JourneyMap's journeymap.api.v2.client.IClientAPI: what a client plugin may ask of the map.
package journeymap.api.v2.client;

public interface IClientAPI {
    void toggleMinimap(boolean enable);
}
