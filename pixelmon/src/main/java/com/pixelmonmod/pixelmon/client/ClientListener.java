/*
 * Client-side game-bus handlers that reset battle and overlay state when a level loads or unloads
 * or the player changes dimension, and show a one-time "send out" tutorial toast. The load and
 * unload handlers both reset the notice and scoreboard overlays. The pre-tick handler builds the
 * toast only once its conditions hold, then switches the graphics setting off and saves it, so the
 * toast is not offered again after a restart.
 */
package com.pixelmonmod.pixelmon.client;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.config.GraphicsConfig;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.toast.ExpandingTutorialToast;
import com.pixelmonmod.pixelmon.client.gui.custom.overlays.CustomNoticeOverlay;
import com.pixelmonmod.pixelmon.client.gui.custom.overlays.CustomScoreboardOverlay;
import com.pixelmonmod.pixelmon.client.render.battle.BattleSceneManager;

import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.level.LevelEvent;

@EventBusSubscriber(modid = "pixelmon", bus = EventBusSubscriber.Bus.GAME, value = Dist.CLIENT)
public class ClientListener {

    /**
     * Holds the toast once it has been built; while it is non-null the pre-tick handler returns at
     * once, so no second toast is made in this run.
     */
    static ExpandingTutorialToast toast = null;

    @SubscribeEvent
    public static void onWorldLoad(LevelEvent.Load onLoad) {
        // Notify rich presence unless this server has already been acknowledged
        if (Minecraft.getInstance().getCurrentServer() == null || !ClientProxy.getRichPresence().isAcknowledgedServer())
            ClientProxy.getRichPresence().onJoin();

        CustomNoticeOverlay.resetNotice();
        CustomScoreboardOverlay.resetBoard();
    }

    @SubscribeEvent
    public static void onDimensionChange(PlayerEvent.PlayerChangedDimensionEvent onDimensionChanged) {

        // A dimension change ends the client's view of the battle: it is flagged as ended, queued
        // animations are dropped and the rendered scene is cleared.
        ClientProxy.battleManager.battleEnded = true;
        ClientProxy.battleManager.animationSession().clear();
        BattleSceneManager.clearScene();
    }

    @SubscribeEvent
    public static void onWorldUnload(LevelEvent.Unload onUnload) {
        // Clears the freeze flag so a freeze left over from the unloaded world does not carry into
        // the next one.
        Pixelmon.freeze = false;
        ClientProxy.battleManager.animationSession().clear();
        BattleSceneManager.clearScene();
        CustomNoticeOverlay.resetNotice();
        CustomScoreboardOverlay.resetBoard();
    }

    @SubscribeEvent
    public static void onPreClientTick(ClientTickEvent.Pre onPreTick) {
        Minecraft mc = Minecraft.getInstance();
        // Waits for a loaded, unpaused level and a player who has joined a server before; an
        // existing toast means it has already been shown.
        if (mc.level == null || mc.isPaused() || toast != null || !mc.options.joinedFirstServer)
            return;
        GraphicsConfig graphics = PixelmonConfigProxy.getGraphics();
        if (!graphics.shouldSendToasts())
            return;
        toast = new ExpandingTutorialToast(Component.translatable("pixelmon.tutorial.send.out"),
                Component.translatable("pixelmon.tutorial.send.out.desc", ClientProxy.SEND_POKEMON_KEY.getKey().getDisplayName().getString().toUpperCase(Locale.ROOT)));
        // 600 ticks is 30 seconds at Minecraft's 20 ticks per second.
        mc.getTutorial().addTimedToast(toast, 600);
        // Turning the setting off and saving persists the "already shown" state across game
        // restarts.
        graphics.setShouldSendToasts(false);
        graphics.save();
    }
}
