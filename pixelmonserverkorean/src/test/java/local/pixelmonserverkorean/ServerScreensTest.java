/*
 * Covers client screens opened for server chest menus whose title insertion carries a "psc:" kind,
 * a version and a JSON view. ServerMenu stands in for the server side and records every click and
 * request. open() shows a menu to the player, and each test drives the client screen, then checks
 * what reached the server. Also covered: search requests sent after typing pauses, requests for
 * another container, refreshing a screen in place, notices, and the casino stake box.
 */
package local.pixelmonserverkorean;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import local.pixelmonserverkorean.screen.CasinoTableScreen;
import local.pixelmonserverkorean.screen.ContentExperienceScreen;
import local.pixelmonserverkorean.screen.GoPanelScreen;
import local.pixelmonserverkorean.screen.GoScreen;
import local.pixelmonserverkorean.screen.GoStorageScreen;
import local.pixelmonserverkorean.screen.MarketScreen;
import local.pixelmonserverkorean.screen.MenuRequest;
import local.pixelmonserverkorean.screen.ServerHubScreen;
import local.pixelmonserverkorean.screen.ServerShopScreen;
import local.pixelmonserverkorean.screen.SharedRouletteScreen;
import local.pixelmonserverkorean.screen.UiNotice;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundOpenScreenPacket;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ServerScreensTest {
    /**
     * The hub view's money "12,345" is expected on screen as "12,345 원", and the refresh test
     * swaps it for "99".
     */
    private static final String HUB = "psc:hub:v1:{\"money\":\"12,345\",\"cash\":\"7\",\"guide\":3,\"minutes\":10,\"products\":2,"
            + "\"caught\":5,\"attended\":false,\"voted\":true,\"reward\":\"수령 가능\"}";
    /**
     * One shop tab with one entry, an empty query and a starting quantity of 1. The search test
     * sends its query against this view.
     */
    private static final String SHOP = "psc:shop:v1:{\"revision\":1,\"title\":\"상점\",\"balance\":\"1,000\",\"sell\":false,\"canBuy\":true,\"canSell\":false,"
                + "\"query\":\"\",\"tab\":0,\"tabs\":[{\"name\":\"볼\",\"count\":1}],\"page\":0,\"pages\":1,\"entries\":[{\"id\":\"poke_ball\","
                + "\"name\":\"몬스터볼\",\"price\":\"200\",\"held\":0,\"unit\":\"개\",\"unavailable\":\"\"}],\"selected\":0,\"quantity\":1,"
                + "\"maximum\":10,\"total\":\"200\",\"message\":\"\"}";

    /** The server's side of a chest menu: records what the client's clicks and requests bring. */
    static final class ServerMenu extends ChestMenu implements MenuRequest.Target {
        /**
         * Entries are kept in arrival order, and the tests compare exact lists, so any extra
         * message fails them.
         */
        final List<String> received = new ArrayList<>();

        ServerMenu(int id, Inventory inventory) {
            // ChestMenu needs a container of at least rows × 9 = 6 × 9 = 54 slots, which matches
            // the size given here.
            super(MenuType.GENERIC_9x6, id, inventory, new SimpleContainer(54), 6);
        }

        @Override
        public void clicked(int slot, int button, ClickType type, Player player) {
            // Overriding the click stops it from moving any items. Only the slot number is
            // recorded; the button and click type are ignored.
            received.add("click " + slot);
        }

        @Override
        public void request(MenuRequest request) {
            // A request is recorded as its slot followed by its query, for example "request -1
            // 몬스터" from the shop search.
            received.add("request " + request.slot() + " " + request.query());
        }
    }

    /**
     * The view rides on the title's insertion text. Opening the menu sends it to the client, which
     * picks a screen by it. The cast holds because the provider always builds a ServerMenu.
     */
    private static ServerMenu open(String insertion) {
        AddonHost.PLAYER.openMenu(new SimpleMenuProvider((id, inventory, player) -> new ServerMenu(id, inventory),
                Component.literal("메뉴").withStyle(style -> style.withInsertion(insertion))));
        return (ServerMenu) AddonHost.PLAYER.containerMenu;
    }

    /** Clicks the middle of the first enabled control the screen drew (other than close and local paging). */
    @SuppressWarnings("unchecked")
    private static void clickFirstControl(GoScreen screen) {
        // Rendering first means the layout audit and button centres describe controls that were
        // actually drawn.
        AddonHost.CLIENT.render(0, 0, 0f);
        for (Map<String, Object> control : (List<Map<String, Object>>) screen.layoutAudit().get("controls")) {
            int slot = (Integer) control.get("slot");
            // Controls are taken in the audit's order, so the first one that passes this filter is
            // the one clicked.
            if (!(Boolean) control.get("enabled") || slot <= -100) continue;
            double[] center = screen.buttonCenter(slot);
            screen.mouseClicked(center[0], center[1], 0);
            return;
        }
        // The test fails loudly instead of passing when a screen offers nothing clickable.
        throw new AssertionError("no enabled control on " + screen);
    }

    @BeforeAll
    static void start() {
        AddonHost.start();
    }

    @Test
    @SuppressWarnings("unchecked")
    void eachServerMenuOpensItsScreenAndItsControlsReachTheServer() {
        // Insertion order is kept, so the quest panel is opened last. The wallet check after the
        // loop relies on that.
        Map<String, Class<?>> menus = new LinkedHashMap<>();
        menus.put(HUB, ServerHubScreen.class);
        menus.put(SHOP, ServerShopScreen.class);
        menus.put("psc:market:v1:{\"revision\":1,\"mode\":\"list\",\"sort\":\"new\",\"filter\":\"all\",\"query\":\"\",\"page\":0,\"pages\":1,"
                + "\"total\":0,\"cards\":[],\"inboxCount\":0,\"proceeds\":0,\"myListings\":0,\"maxListings\":5,\"fee\":\"5%\","
                + "\"balance\":\"1,000\",\"message\":\"\",\"empty\":\"없음\"}", MarketScreen.class);
        menus.put("psc:casino:v1:{\"game\":\"roulette\",\"stake\":100,\"minimum\":true,\"maximum\":false,\"selected\":-1,\"phase\":\"ready\","
                + "\"winner\":-1,\"elapsed\":0,\"duration\":0,\"roundId\":\"r1\",\"payout\":0,\"balance\":\"1,000\",\"payoutRate\":\"x36\","
                + "\"message\":\"\",\"stakes\":[100,500],\"jackpot\":0,\"jackpotWin\":0}", CasinoTableScreen.class);
        menus.put("psc:sroulette:v1:{\"revision\":1,\"round\":3,\"phase\":\"betting\",\"winnerIndex\":-1,\"mine\":[0,0,0,0,0],"
                + "\"totalBet\":0,\"balance\":\"1,000\",\"chip\":10,\"chips\":[10,100],\"minBet\":10,\"history\":[1,3],\"participants\":2,"
                + "\"message\":\"\",\"betSeconds\":20,\"spinSeconds\":8}", SharedRouletteScreen.class);
        // The same psc:panel kind opens GoStorageScreen for "plain" and GoPanelScreen for "quest"
        // (below), depending on the panel field.
        menus.put("psc:panel:v1:{\"panel\":\"plain\",\"text\":[],\"icons\":[],\"page\":0,\"pages\":1,\"itemCount\":0,\"wallet\":\"\"}",
                GoStorageScreen.class);
        // The scene has a single enabled hit node on slot 10, which gives clickFirstControl
        // something to press.
        menus.put("psc:scene:v2:{\"title\":\"체험\",\"width\":640,\"height\":360,\"nodes\":[{\"type\":\"hit\",\"slot\":10,\"x\":20,\"y\":20,"
                + "\"w\":100,\"h\":40,\"text\":\"시작\",\"icon\":\"\",\"size\":12,\"color\":-1,\"fill\":0,\"hover\":0,\"radius\":8,\"bold\":true,"
                + "\"enabled\":true,\"lines\":1,\"align\":\"center\"}]}", ContentExperienceScreen.class);
        menus.put("psc:panel:v1:{\"panel\":\"quest\",\"text\":[{\"line\":\"a\",\"x\":8,\"value\":\"진행 중\",\"color\":-1,\"align\":\"left\"}],"
                + "\"icons\":[{\"row\":0,\"x\":8,\"name\":\"star\",\"color\":-1}],\"page\":0,\"pages\":1,\"itemCount\":1,\"wallet\":\"100원\"}",
                GoPanelScreen.class);
        for (var entry : menus.entrySet()) {
            ServerMenu server = open(entry.getKey());
            GoScreen screen = (GoScreen) assertInstanceOf(entry.getValue(), AddonHost.CLIENT.screen);
            // Matching container ids show that the screen is bound to the menu just opened, not to
            // an earlier one.
            assertEquals(server.containerId, screen.getMenu().containerId);
            clickFirstControl(screen);
            // Any click or request counts here. The message names the screen that sent nothing.
            assertFalse(server.received.isEmpty(), entry.getValue().getSimpleName() + " sent nothing");
        }
        // The panel (the last) draws its wallet left of its close button (slot -100), not in it.
        float wallet = AddonHost.CLIENT.render(0, 0, 0f).texts.stream().filter(t -> t.text().equals("100원")).findFirst().orElseThrow().x();
        assertTrue(((List<Map<String, Object>>) ((GoScreen) AddonHost.CLIENT.screen).layoutAudit().get("controls")).stream()
                .anyMatch(c -> (Integer) c.get("slot") == -100 && wallet < (Float) c.get("x")));
    }

    @Test
    void whatThePlayerTypesInTheShopSearchReachesTheServerOnceTypingPauses() throws InterruptedException {
        ServerMenu server = open(SHOP);
        var shop = assertInstanceOf(ServerShopScreen.class, AddonHost.CLIENT.screen);
        AddonHost.CLIENT.render(0, 0, 0f);
        // Clicking the search field's centre focuses it, so the typed characters go to the query.
        double[] search = shop.searchCenter();
        shop.mouseClicked(search[0], search[1], 0);
        // Three characters are typed, and an immediate tick sends nothing yet.
        for (char c : "몬스터".toCharArray()) shop.charTyped(c, 0);
        AddonHost.CLIENT.tick();
        assertEquals(List.of(), server.received);
        // After a 300 ms pause, the next tick sends one request with slot -1 and the whole typed
        // query.
        Thread.sleep(300);
        AddonHost.CLIENT.tick();
        assertEquals(List.of("request -1 몬스터"), server.received);
        // A request aimed at another container (one since closed) is dropped by the server.
        PacketDistributor.sendToServer(new MenuRequest(server.containerId + 1, 1, 5, 0, false, ""));
        assertEquals(1, server.received.size());
    }

    @Test
    void hubShowsTheServersViewAndARefreshUpdatesTheSameScreen() {
        ServerMenu server = open(HUB);
        var hub = assertInstanceOf(ServerHubScreen.class, AddonHost.CLIENT.screen);
        String shown = AddonHost.CLIENT.render(0, 0, 0f).allText();
        // The title comes from the UI pack's layouts, the money from the server's view.
        assertTrue(shown.contains("서버 메뉴") && shown.contains("12,345 원"), shown);
        // The shop card is slot 0: the click reaches the server's menu as a container click.
        double[] shop = hub.buttonCenter(0);
        hub.mouseClicked(shop[0], shop[1], 0);
        // The exact single-entry list also shows that opening and rendering the hub sent nothing
        // of their own.
        assertEquals(List.of("click 0"), server.received);
        // The server reopens the same container with a new view: the screen is kept and updated.
        AddonHost.PLAYER.connection.send(new ClientboundOpenScreenPacket(server.containerId, MenuType.GENERIC_9x6,
                Component.literal("메뉴 2").withStyle(style -> style.withInsertion(HUB.replace("12,345", "99")))));
        assertSame(hub, AddonHost.CLIENT.screen);
        // The kept screen's state now holds the money value from the new view.
        assertEquals("99", hub.state().money());
        assertEquals("메뉴 2", hub.getTitle().getString());
        // A notice from the server shows on the open screen.
        PacketDistributor.sendToPlayer(AddonHost.PLAYER, new UiNotice.Message("구매를 마쳤습니다", false));
        assertTrue(AddonHost.CLIENT.render(0, 0, 0f).allText().contains("구매를 마쳤습니다"));
    }

    @Test
    void aClickInsideTheCasinoAmountBoxKeepsTheTypedStake() {
        ServerMenu server = open("psc:casino:v1:{\"game\":\"roulette\",\"stake\":100,\"minimum\":true,\"maximum\":false,\"selected\":-1,"
                + "\"phase\":\"ready\",\"winner\":-1,\"elapsed\":0,\"duration\":0,\"roundId\":\"r1\",\"payout\":0,\"balance\":\"1,000\","
                + "\"payoutRate\":\"x36\",\"message\":\"\",\"stakes\":[100,500],\"jackpot\":0,\"jackpotWin\":0}");
        var casino = assertInstanceOf(CasinoTableScreen.class, AddonHost.CLIENT.screen);
        AddonHost.CLIENT.render(0, 0, 0f);
        // The amount box is the control at slot 37, and its request carries that slot.
        double[] box = casino.buttonCenter(37);
        casino.mouseClicked(box[0], box[1], 0);
        for (char c : "250".toCharArray()) casino.charTyped(c, 0);
        // a second click in the box, e.g. to move the cursor, keeps the digits
        casino.mouseClicked(box[0], box[1], 0);
        // Enter sends one request with query "250". The second click in the box did not clear or
        // change the typed digits.
        casino.keyPressed(org.lwjgl.glfw.GLFW.GLFW_KEY_ENTER, 0, 0);
        assertEquals(List.of("request 37 250"), server.received);
    }
}
