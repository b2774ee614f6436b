// Stand-in for JourneyMap's journeymap.api.v2.client.IClientPlugin: a mod's client plugin, handed the API once JourneyMap starts.
package journeymap.api.v2.client;

public interface IClientPlugin {
    void initialize(IClientAPI jmClientApi);

    String getModId();
}
