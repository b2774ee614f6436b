/*
 * Starts one client-side launcher in a temp directory for all the tests, collects every chat
 * message the player receives into the shared printed list, and drives everything through type(),
 * which clears that list, runs the line as the player's command, ticks the server once and joins
 * what arrived. Because the launcher, the player and the list are shared, each test sees the
 * screen and menu state the earlier ones left. Container ids are read back by stripping every
 * non-digit from the "opened container" or "updated container" reply. The pack test polls "psk
 * show" up to 100 times, ticking the client 50 ms apart, until the pack appears.
 */
package standin.koreanserver;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import local.pixelmonserverkorean.screen.TabbedScreen;
import local.pixelmonserverkorean.screen.lifecycle.UiSessionServer;
import local.pixelmonserverkorean.screen.lifecycle.client.UiClient;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.neoforged.api.distmarker.Dist;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.neoforge.Launcher;

/** The addon's start with its server beside it: lines typed at the console as the player's commands, and what they print. */
class KoreanServerStartTest {
    private static final String HUD = "{\"enabled\":true,\"money\":\"5,000\",\"cash\":\"30\",\"location\":\"%s\",\"online\":4,"
            + "\"objective\":\"First gym\",\"progress\":\"1 / 3\",\"completed\":1,\"steps\":3,\"safariSeconds\":-1}";
    private static final String HUB = "psc:hub:v1:{\"money\":\"12,345\",\"cash\":\"7\",\"guide\":3,\"minutes\":10,\"products\":2,\"caught\":5,"
            + "\"attended\":false,\"voted\":true,\"reward\":\"ready\"}";
    private static final List<String> printed = new ArrayList<>();
    private static Launcher launcher;

    @BeforeAll
    static void start() throws Exception {
        launcher = new Launcher(Dist.CLIENT, Files.createTempDirectory("korean-server"));
        launcher.start();
        launcher.getPlayer().setMessageListener(message -> printed.add(message.getString()));
        type("psk show");
    }

    /** Runs the line as the console does (the player's command, then a server tick) and returns what it printed. */
    private static String type(String line) {
        printed.clear();
        launcher.getServer().getCommands().performPrefixedCommand(launcher.getPlayer().createCommandSourceStack(), line);
        launcher.getServer().tickServer();
        return String.join("\n", printed);
    }

    @Test
    void theUiPackTheServerNamesIsAppliedAsTheClientTicks() throws InterruptedException {
        for (int i = 0; i < 100 && !type("psk show").contains("resource packs: [pixelmonserverkorean_ui]"); i++) {
            launcher.playerAction("tick");
            Thread.sleep(50);
        }
        assertTrue(printed.get(0).contains("resource packs: [pixelmonserverkorean_ui]"), printed.toString());
    }

    @Test
    void theHudShowsAStateAndIgnoresABadOne() {
        Minecraft.getInstance().setScreen(null);
        type("psk hud " + HUD.formatted("Pallet"));
        assertTrue(type("psk show").contains("Pallet"), printed.toString());
        type("psk hud {\"enabled\":true,\"money\":\"1\",\"cash\":\"1\",\"location\":\"Cave\",\"objective\":\"\"}");
        type("psk hud " + HUD.formatted("Lake" + " ".repeat(4096)));
        String shown = type("psk show");
        assertTrue(shown.contains("Pallet") && !shown.contains("Cave") && !shown.contains("Lake"), shown);
    }

    @Test
    void aNoticeAppearsOnTheOpenScreen() {
        type("psk menu Hub " + HUB);
        type("psk notice false Bought it");
        assertTrue(type("psk show").contains("Bought it"), printed.toString());
    }

    @Test
    void aTabsMenuOpensTheTabbedScreenInTheUiSessionIsPatchedInPlaceAndATabClickReachesTheServer() {
        String tabs = "psc:tabs:v2:{\"revision\":1,\"tab\":\"home\",\"tabs\":[{\"id\":\"home\",\"name\":\"Home\",\"icon\":\"\",\"slot\":0,\"variant\":0},"
                + "{\"id\":\"bag\",\"name\":\"Bag\",\"icon\":\"\",\"slot\":5,\"variant\":0}],\"title\":\"Home\",\"crumbs\":[],\"segments\":[],"
                + "\"segment\":0,\"segmentSlot\":-1,\"money\":\"1,000\",\"cash\":\"5\",\"blocks\":[{\"type\":\"text\",\"label\":\"%s\"}],\"quick\":[],"
                + "\"tooltips\":[],\"canBack\":false,\"canForward\":false,\"hint\":\"\",\"storage\":false,\"storageTitle\":\"\"}";
        String container = type("psk menu Tabs " + tabs.formatted("Welcome")).replaceAll("\\D", "");
        Screen opened = Minecraft.getInstance().screen;
        assertTrue(opened instanceof TabbedScreen && UiClient.screenId() == UiSessionServer.screen(launcher.getPlayer()), String.valueOf(opened));
        assertTrue(type("psk menu Tabs " + tabs.formatted("Welcome back")).contains("updated container " + container), printed.toString());
        assertSame(opened, Minecraft.getInstance().screen);
        assertTrue(type("psk show").contains("Welcome back; controls (psk click <slot>): 1005"), printed.toString());
        assertTrue(type("psk click 1005").contains("[server] MenuRequest[containerId=" + container + ", revision=1, slot=5, button=16,"), printed.toString());
    }

    @Test
    void eachScreenOpensFromItsMenuAndItsClickReachesTheServer() {
        Map<String, String> menus = new LinkedHashMap<>();
        menus.put("ServerHubScreen", HUB);
        menus.put("ServerShopScreen", "psc:shop:v1:{\"revision\":1,\"title\":\"Shop\",\"balance\":\"1,000\",\"sell\":false,\"canBuy\":true,"
                + "\"canSell\":false,\"query\":\"\",\"tab\":0,\"tabs\":[{\"name\":\"Balls\",\"count\":1}],\"page\":0,\"pages\":1,\"entries\":"
                + "[{\"id\":\"poke_ball\",\"name\":\"Poke Ball\",\"price\":\"200\",\"held\":0,\"unit\":\"x\",\"unavailable\":\"\"}],\"selected\":0,"
                + "\"quantity\":1,\"maximum\":10,\"total\":\"200\",\"message\":\"\"}");
        menus.put("MarketScreen", "psc:market:v1:{\"revision\":1,\"mode\":\"list\",\"sort\":\"new\",\"filter\":\"all\",\"query\":\"\",\"page\":0,"
                + "\"pages\":1,\"total\":0,\"cards\":[],\"inboxCount\":0,\"proceeds\":0,\"myListings\":0,\"maxListings\":5,\"fee\":\"5%\","
                + "\"balance\":\"1,000\",\"message\":\"\",\"empty\":\"none\"}");
        menus.put("CasinoTableScreen", "psc:casino:v1:{\"game\":\"roulette\",\"stake\":100,\"minimum\":true,\"maximum\":false,\"selected\":-1,"
                + "\"phase\":\"ready\",\"winner\":-1,\"elapsed\":0,\"duration\":0,\"roundId\":\"r1\",\"payout\":0,\"balance\":\"1,000\","
                + "\"payoutRate\":\"x36\",\"message\":\"\",\"stakes\":[100,500],\"jackpot\":0,\"jackpotWin\":0}");
        menus.put("SharedRouletteScreen", "psc:sroulette:v1:{\"revision\":1,\"round\":3,\"phase\":\"betting\",\"winnerIndex\":-1,"
                + "\"mine\":[0,0,0,0,0],\"totalBet\":0,\"balance\":\"1,000\",\"chip\":10,\"chips\":[10,100],\"minBet\":10,\"history\":[1,3],"
                + "\"participants\":2,\"message\":\"\",\"betSeconds\":20,\"spinSeconds\":8}");
        menus.put("GoStorageScreen", "psc:panel:v1:{\"panel\":\"plain\",\"text\":[],\"icons\":[],\"page\":0,\"pages\":1,\"itemCount\":0,\"wallet\":\"\"}");
        menus.put("ContentExperienceScreen", "psc:scene:v2:{\"title\":\"Try\",\"width\":640,\"height\":360,\"nodes\":[{\"type\":\"hit\",\"slot\":10,"
                + "\"x\":20,\"y\":20,\"w\":100,\"h\":40,\"text\":\"Start\",\"icon\":\"\",\"size\":12,\"color\":-1,\"fill\":0,\"hover\":0,\"radius\":8,"
                + "\"bold\":true,\"enabled\":true,\"lines\":1,\"align\":\"center\"}]}");
        for (Map.Entry<String, String> menu : menus.entrySet()) {
            String container = type("psk menu Menu " + menu.getValue()).replaceAll("\\D", "");
            String shown = type("psk show");
            assertTrue(shown.startsWith("[client] screen " + menu.getKey() + ";"), shown);
            String firstControl = shown.substring(shown.indexOf("<slot>): ") + 9).split("[ ;]")[0];
            String answer = type("psk click " + firstControl);
            assertTrue(answer.contains("[server] MenuRequest[containerId=" + container + ",") || answer.contains("[server] container " + container + " click"),
                    menu.getKey() + ": " + answer);
        }
    }
}
