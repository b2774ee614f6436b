// Stand-in for the Korean server that the addon joins (its own code is not in the tree), as a server-side mod beside
// the addon: console commands send the addon's payloads with the values typed and open its chest menus, and the
// server hosts the UI pack it requires (pack-sync.json names it). "psk show" and "psk click" are the player's eyes and
// mouse at the console: they draw one client frame and print its text, and click a control of the open screen.
package standin.koreanserver;

import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import local.pixelmonserverkorean.appearance.ArmorVisibilitySync;
import local.pixelmonserverkorean.client.WarpTransitionSync;
import local.pixelmonserverkorean.dialogue.ChallengeDialogue;
import local.pixelmonserverkorean.hud.HudSync;
import local.pixelmonserverkorean.screen.GoScreen;
import local.pixelmonserverkorean.screen.UiNotice;
import local.pixelmonserverkorean.screen.lifecycle.UiSessionServer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.item.ItemArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@Mod("koreanserver")
public class KoreanServer {
    private HttpServer packHost;

    public KoreanServer() throws IOException {
        hostUiPack();
        NeoForge.EVENT_BUS.addListener(this::registerCommands);
        NeoForge.EVENT_BUS.addListener((ServerStoppingEvent event) -> packHost.stop(0));
    }

    /** Serves a UI pack (its pack.mcmeta) over HTTP and names it in the addon's pack-sync.json, as the server's operator does. */
    private void hostUiPack() throws IOException {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("pack.mcmeta"));
            out.write("{\"pack\":{\"pack_format\":34,\"description\":\"Korean server UI\"}}".getBytes(StandardCharsets.UTF_8));
        }
        byte[] pack = zip.toByteArray();
        packHost = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        packHost.createContext("/ui.zip", exchange -> {
            exchange.sendResponseHeaders(200, pack.length);
            exchange.getResponseBody().write(pack);
            exchange.close();
        });
        packHost.start();
        String sha1;
        try {
            sha1 = HexFormat.of().formatHex(MessageDigest.getInstance("SHA-1").digest(pack));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        Path config = FMLPaths.CONFIGDIR.get().resolve("pixelmon-server-korean").resolve("pack-sync.json");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "{\"url\":\"http://127.0.0.1:" + packHost.getAddress().getPort() + "/ui.zip\",\"sha1\":\"" + sha1
                + "\",\"size\":" + pack.length + "}");
    }

    private void registerCommands(RegisterCommandsEvent event) {
        var wear = Commands.literal("wear");
        for (EquipmentSlot slot : List.of(EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET)) {
            wear.then(Commands.literal(slot.name().toLowerCase(java.util.Locale.ROOT)).then(Commands.argument("item", ItemArgument.item(event.getBuildContext()))
                    .executes(c -> wear(c, slot, ItemArgument.getItem(c, "item").createItemStack(1, false)))));
        }
        event.getDispatcher().register(Commands.literal("psk").then(wear)
                .then(Commands.literal("hud").then(Commands.argument("json", StringArgumentType.greedyString())
                        .executes(c -> send(c, new HudSync.State(StringArgumentType.getString(c, "json"))))))
                .then(Commands.literal("notice").then(Commands.argument("bad", BoolArgumentType.bool())
                        .then(Commands.argument("text", StringArgumentType.greedyString())
                                .executes(c -> send(c, new UiNotice.Message(StringArgumentType.getString(c, "text"), BoolArgumentType.getBool(c, "bad")))))))
                .then(Commands.literal("armor").then(Commands.argument("head", BoolArgumentType.bool())
                        .then(Commands.argument("chest", BoolArgumentType.bool()).then(Commands.argument("legs", BoolArgumentType.bool())
                                .then(Commands.argument("feet", BoolArgumentType.bool()).executes(c -> send(c, new ArmorVisibilitySync.State(
                                        c.getSource().getPlayerOrException().getStringUUID(), BoolArgumentType.getBool(c, "head"),
                                        BoolArgumentType.getBool(c, "chest"), BoolArgumentType.getBool(c, "legs"), BoolArgumentType.getBool(c, "feet")))))))))
                .then(Commands.literal("warp")
                        .then(Commands.literal("begin").executes(c -> {
                            ServerPlayer player = c.getSource().getPlayerOrException();
                            WarpTransitionSync.begin(player);
                            WarpTransitionSync.deferUntilOpened(player, shutterOpened(player));
                            return reply(c, "sent the warp transition's start");
                        }))
                        .then(Commands.literal("ready").executes(c -> {
                            ServerPlayer player = c.getSource().getPlayerOrException();
                            // ready sends only for a transition still waiting for its shutter
                            if (!WarpTransitionSync.deferUntilOpened(player, shutterOpened(player))) return reply(c, "nothing sent: no warp transition is waiting");
                            WarpTransitionSync.ready(player);
                            return reply(c, "sent: the warp destination is ready");
                        })))
                .then(Commands.literal("dialogue").then(Commands.argument("title", StringArgumentType.string())
                        .then(Commands.argument("pages", StringArgumentType.greedyString()).executes(c -> {
                            ServerPlayer player = c.getSource().getPlayerOrException();
                            String title = StringArgumentType.getString(c, "title");
                            ChallengeDialogue.open(player, title, List.of(StringArgumentType.getString(c, "pages").split("\\|")),
                                    () -> player.sendSystemMessage(Component.literal("[server] " + player.getName().getString() + " read the dialogue '" + title + "' to its end")));
                            return reply(c, "opened the dialogue '" + title + "'");
                        }))))
                .then(Commands.literal("menu").then(Commands.argument("title", StringArgumentType.string())
                        .then(Commands.argument("view", StringArgumentType.greedyString()).executes(c -> menu(c, StringArgumentType.getString(c, "title"),
                                StringArgumentType.getString(c, "view"))))))
                .then(Commands.literal("slot").then(Commands.argument("slot", IntegerArgumentType.integer(0, 53))
                        .then(Commands.argument("item", ItemArgument.item(event.getBuildContext())).executes(c -> {
                            ServerPlayer player = c.getSource().getPlayerOrException();
                            if (!(player.containerMenu instanceof ServerMenu menu)) return reply(c, "no server menu is open");
                            ItemStack stack = ItemArgument.getItem(c, "item").createItemStack(1, false);
                            UiSessionServer.run(player, () -> {
                                menu.getSlot(IntegerArgumentType.getInteger(c, "slot")).set(stack);
                                menu.broadcastChanges();
                            });
                            return reply(c, "slot " + IntegerArgumentType.getInteger(c, "slot") + " holds " + stack);
                        }))))
                .then(Commands.literal("show").executes(c -> show(c)))
                .then(Commands.literal("click").executes(c -> click(c, null))
                        .then(Commands.argument("slot", IntegerArgumentType.integer()).executes(c -> click(c, IntegerArgumentType.getInteger(c, "slot"))))));
    }

    /**
     * Opens the menu whose title carries the view, or, while the player's session shows a menu of the same kind of view,
     * patches that one in place; either inside the player's UI session, the open menu bound to it, as the addon's
     * server side expects the server to.
     */
    private static int menu(CommandContext<CommandSourceStack> c, String title, String view) throws com.mojang.brigadier.exceptions.CommandSyntaxException {
        ServerPlayer player = c.getSource().getPlayerOrException();
        Component titled = Component.literal(title).withStyle(style -> style.withInsertion(view));
        if (player.containerMenu instanceof ServerMenu open && UiSessionServer.owns(player) && open.kind.equals(ServerMenu.kind(view))) {
            UiSessionServer.run(player, () -> UiSessionServer.update(player, open, titled));
            return reply(c, "updated container " + open.containerId);
        }
        UiSessionServer.run(player, () -> {
            player.openMenu(new SimpleMenuProvider((id, inventory, p) -> new ServerMenu(id, inventory, view), titled));
            UiSessionServer.bindMenu(player, player.containerMenu);
        });
        return reply(c, "opened container " + player.containerMenu.containerId);
    }

    /**
     * Puts the piece on the player in that slot. The stand-in host does not send a player's own equipment to its client,
     * so the client's copy of the player gets the piece here too.
     */
    private static int wear(CommandContext<CommandSourceStack> c, EquipmentSlot slot, ItemStack stack) throws com.mojang.brigadier.exceptions.CommandSyntaxException {
        ServerPlayer player = c.getSource().getPlayerOrException();
        player.setItemSlot(slot, stack.copy());
        if (FMLEnvironment.dist.isClient() && Minecraft.getInstance().player != null) Minecraft.getInstance().player.setItemSlot(slot, stack.copy());
        return reply(c, player.getName().getString() + " wears " + stack + " on the " + slot.name().toLowerCase(java.util.Locale.ROOT));
    }

    /** What the server does once the player's warp shutter has opened: tells the player. */
    private static Runnable shutterOpened(ServerPlayer player) {
        return () -> player.sendSystemMessage(Component.literal("[server] the warp shutter opened"));
    }

    private static int send(CommandContext<CommandSourceStack> c, net.minecraft.network.protocol.common.custom.CustomPacketPayload payload) throws com.mojang.brigadier.exceptions.CommandSyntaxException {
        PacketDistributor.sendToPlayer(c.getSource().getPlayerOrException(), payload);
        return reply(c, "sent " + payload);
    }

    private static int reply(CommandContext<CommandSourceStack> c, String text) {
        c.getSource().sendSystemMessage(Component.literal("[server] " + text));
        return 1;
    }

    /** Draws one client frame and prints the open screen, the text drawn (the HUD, then the screen) and the client's resource packs. */
    private static int show(CommandContext<CommandSourceStack> c) {
        if (!FMLEnvironment.dist.isClient()) return reply(c, "no client in this start (a dedicated server)");
        Minecraft client = Minecraft.getInstance();
        String text = client.render(0, 0, 0f).allText().strip().replace('\n', '|');
        StringBuilder controls = new StringBuilder();
        if (client.screen instanceof GoScreen screen) {
            for (Object control : (List<?>) screen.layoutAudit().get("controls")) {
                Map<?, ?> hit = (Map<?, ?>) control;
                if (Boolean.TRUE.equals(hit.get("enabled")) && (Integer) hit.get("slot") > -100) controls.append(' ').append(hit.get("slot"));
            }
            controls.insert(0, "; controls (psk click <slot>):");
        }
        c.getSource().sendSystemMessage(Component.literal("[client] screen " + (client.screen == null ? "none" : client.screen.getClass().getSimpleName())
                + "; shows: " + text + controls + armourDrawn(client) + "; resource packs: " + client.getResourcePackRepository().getSelectedIds()));
        return 1;
    }

    /** When the player wears armour: draws the player (as the third-person view shows it) and names the pieces its armour layer drew. */
    private static String armourDrawn(Minecraft client) {
        boolean worn = false;
        if (client.player != null) for (ItemStack piece : client.player.getArmorSlots()) worn |= !piece.isEmpty();
        if (!worn || !(client.getEntityRenderDispatcher().getRenderer(client.player) instanceof LivingEntityRenderer<?, ?> renderer)) return "";
        client.getEntityRenderDispatcher().getRenderer(client.player).render(client.player, 0F, 0F, new PoseStack(), new MultiBufferSource.BufferSource(), 0xF000F0);
        for (Object layer : renderer.getLayers()) {
            if (layer instanceof HumanoidArmorLayer<?, ?, ?> armour) return "; armour drawn on the player: " + armour.drawn;
        }
        return "";
    }

    /** Clicks the open screen: a control of an addon screen by its slot, or without a slot the screen's middle. */
    private static int click(CommandContext<CommandSourceStack> c, Integer slot) {
        if (!FMLEnvironment.dist.isClient()) return reply(c, "no client in this start (a dedicated server)");
        Minecraft client = Minecraft.getInstance();
        if (client.screen == null) return reply(c, "no screen is open");
        client.render(0, 0, 0f);
        double[] at = slot != null && client.screen instanceof GoScreen screen ? screen.buttonCenter(slot)
                : new double[] {client.screen.width / 2.0, client.screen.height / 2.0};
        client.screen.mouseClicked(at[0], at[1], 0);
        c.getSource().sendSystemMessage(Component.literal("[client] clicked " + (slot == null ? "the screen" : "control " + slot)));
        return 1;
    }
}
