package standin.neoforge.client;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import standin.neoforge.TwoClientsMod;

/** The test mod's client state: a store held by a final static, a store made at login, a tab that another class's initialiser sets. */
public class TwoClientsStorage {
    private static final Notes NOTES = new Notes();
    private static TwoClientsMod.Dex dex;
    private static Object tab;

    public static void login(UUID player) {
        NOTES.names.clear();
        if (dex != null) dex.names.clear();
        dex = new TwoClientsMod.Dex(player);
    }

    public static void note(String name) {
        NOTES.names.add(name);
        dex.names.add(name);
    }

    public static String show() {
        return "notes " + NOTES.names + ", dex " + dex.names + ", tab " + (tab == Tabs.DEFAULT);
    }

    static class Notes {
        final List<String> names = new ArrayList<>();
    }

    static class Tabs {
        static final Object DEFAULT = tab = new Object();
    }
}
