/*
 * Runs per-tick work on both sides. Client player ticks tell the server when a GUI screen opens or
 * closes, restore HUD flags on close, and tick the registered animations. Server ticks run egg
 * checks every 21 ticks, and client ticks request an updated Pokemon list every 50 ticks while
 * ServerStorageDisplay is empty.
 */
package com.pixelmonmod.pixelmon;

import com.pixelmonmod.pixelmon.client.ServerStorageDisplay;
import com.pixelmonmod.pixelmon.comm.packetHandlers.GuiOpenClose;
import com.pixelmonmod.pixelmon.comm.packetHandlers.RequestUpdatedPokemonList;
import com.pixelmonmod.pixelmon.entities.pixelmon.helpers.animation.AnimationVariables;
import com.pixelmonmod.pixelmon.storage.PixelmonStorage;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;

import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiChat;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.client.GuiIngameForge;

public class TickHandler {
	int ticksSinceSentLogin = 0;
	int ticksSinceEggStepCheck = 0;
	boolean checkedForUsername = false;
	boolean musicCleared = false;
	boolean foundSounds = false;
	boolean createdWatcher = false;
	boolean screenOpen = false;
	boolean initialised = false;
	/**
	 * Shared by all instances; each entry is ticked once in the start phase of every client-side
	 * player tick.
	 */
	public static ArrayList<AnimationVariables> animationRegistry = new ArrayList<>();

	@SubscribeEvent
	public void onPlayerTick(TickEvent.PlayerTickEvent event) {
		EntityPlayer player = event.player;
		if (!(player instanceof EntityPlayerMP)) {
			// Sends open once for any non-chat screen, or on the first tick if a screen is already
			// showing. screenOpen stops the message from repeating.
			if (Minecraft.func_71410_x().field_71462_r != null && (!screenOpen || !initialised) && !(Minecraft.func_71410_x().field_71462_r instanceof GuiChat)) {
				Pixelmon.network.sendToServer(new GuiOpenClose(true));
				screenOpen = true;
				initialised = true;
			} else if (screenOpen && Minecraft.func_71410_x().field_71462_r == null || !initialised) {
				Pixelmon.network.sendToServer(new GuiOpenClose(false));
				screenOpen = false;
				initialised = true;

				if (Minecraft.func_71410_x().field_71474_y.field_74319_N == true || GuiIngameForge.renderHotbar == false) {
					Minecraft.func_71410_x().field_71474_y.field_74319_N = false;
					GuiIngameForge.renderHotbar = true;
					GuiIngameForge.renderCrosshairs = true;
					GuiIngameForge.renderExperiance = true;
					GuiIngameForge.renderAir = true;
					GuiIngameForge.renderHealth = true;
					GuiIngameForge.renderFood = true;
					GuiIngameForge.renderArmor = true;

				}

			}

			if (event.phase == TickEvent.Phase.START) {
				// Tick all animations
				for (AnimationVariables animation : animationRegistry)
					animation.tick();
			}


		}
	}

	@SubscribeEvent
	public void onServerTick(TickEvent.ServerTickEvent event) {
		if (event.phase != TickEvent.Phase.START) return;
		ticksSinceEggStepCheck++;
		// The counter reaches 21 before it resets, so egg checks run every 21 start ticks, and any
		// exception is swallowed.
		if (ticksSinceEggStepCheck > 20) {
			ticksSinceEggStepCheck = 0;
			try {
			    PixelmonStorage.PokeballManager.doEggChecks();
			}
			catch(Exception e) {}
		}
	}

	@SubscribeEvent
	public void tickStart(TickEvent.ClientTickEvent event) {

		checkedForUsername = true;
		if (event.phase == TickEvent.Phase.START && ServerStorageDisplay.count() == 0) {
			ticksSinceSentLogin++;
			// Counted only on start ticks while the display count is zero, so a request goes out
			// every 50 such ticks.
			if (ticksSinceSentLogin >= 50) {
				ticksSinceSentLogin = 0;
				Pixelmon.network.sendToServer(new RequestUpdatedPokemonList());
			}
		}

		if (!musicCleared) {
		}
	}

}
