/*
 * Keeps handles to the client's music ticker, sound handler, sound engine and sound system, and
 * fades single sounds in and out on a background thread. When a SoundLoadEvent fires, a polling
 * task on EXECUTOR waits for a private Boolean on the stored sound engine to turn true, then runs
 * init to refresh the handles. The fade methods submit tasks to the same single-thread EXECUTOR,
 * so fades queue and run one after another. Each task steps a per-sound multiplier in FADE and
 * applies it to the sound's channel roughly once per millisecond. All state is static, and init
 * must have run before any fade, pause or resume call.
 */
package com.pixelmonmod.pixelmon.client.music;

import com.google.common.collect.Maps;
import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.ChannelManager;
import net.minecraft.client.audio.ISound;
import net.minecraft.client.audio.MusicTicker;
import net.minecraft.client.audio.SoundEngine;
import net.minecraft.client.audio.SoundHandler;
import net.minecraft.client.audio.SoundSystem;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.sound.SoundLoadEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;

@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(value = Dist.CLIENT, modid = "pixelmon")
public class PixelmonMusic {
   /**
    * Single daemon thread shared by the reload poller and every fade task. As a daemon it does not
    * keep the JVM alive, and because there is only one thread, a long fade delays every task
    * queued behind it.
    */
   public static final ScheduledExecutorService EXECUTOR = Executors.newSingleThreadScheduledExecutor(new ThreadFactoryBuilder().setDaemon(true).setNameFormat("pixelmon_music_%d").build());
   /**
    * Set only the first time init runs; the other three handles are replaced on every init.
    */
   private static MusicTicker mcMusicTicker;
   private static SoundHandler mcSoundHandler;
   private static SoundEngine mcSoundManager;
   private static SoundSystem soundSystem;
   /**
    * Current fade multiplier for each sound, written by fade tasks on the executor thread. Entries
    * are reset here but never removed by this class.
    */
   private static final Map<ISound, Float> FADE = Maps.newConcurrentMap();

   @SubscribeEvent
   public static void onSoundReloadEvent(SoundLoadEvent event) {
      CompletableFuture<Void> future = new CompletableFuture<>();
      // Polls every 10 ms after a 10 ms first delay. The check reads the engine stored by the
      // previous init, so it waits for that engine's private flag before the handles are
      // refreshed.
      ScheduledFuture<?> scheduledFuture = EXECUTOR.scheduleWithFixedDelay(() -> {
         Boolean privateValue = (Boolean)ObfuscationReflectionHelper.getPrivateValue(SoundEngine.class, mcSoundManager, "field_148617_f");
         if (privateValue) {
            init(Minecraft.func_71410_x());
            future.complete(null);
         }

      }, 10L, 10L, TimeUnit.MILLISECONDS);
      // Completing the future cancels the poller without interrupting it, so the poll that called
      // init finishes normally and no later polls run.
      future.thenAccept((v) -> {
         scheduledFuture.cancel(false);
      });
   }

   public static void init(Minecraft mc) {
      if (mcMusicTicker == null) {
         mcMusicTicker = mc.func_181535_r();
      }

      PixelmonMusic.mcSoundHandler = mc.func_147118_V();
      // The engine and the system are read from private fields by reflection, so the handler must
      // be set first and the engine before the system.
      PixelmonMusic.mcSoundManager = (SoundEngine)ObfuscationReflectionHelper.getPrivateValue(SoundHandler.class, mcSoundHandler, "field_147694_f");
      PixelmonMusic.soundSystem = (SoundSystem)ObfuscationReflectionHelper.getPrivateValue(SoundEngine.class, mcSoundManager, "field_217937_g");
   }

   public static MusicTicker getMusicTicker() {
      return mcMusicTicker;
   }

   public static SoundHandler getSoundHandler() {
      return mcSoundHandler;
   }

   public static SoundEngine getSoundManager() {
      return mcSoundManager;
   }

   public static SoundSystem getSoundSystem() {
      return soundSystem;
   }

   public static void fadeSoundToStart(ISound sound, long millis) {
      // The fade runs only when func_217933_b reports false for this sound; otherwise the call
      // does nothing.
      if (!mcSoundManager.func_217933_b(sound)) {
         fadeSoundToStartInternal(sound, millis);
      }

   }

   /**
    * Worked example: millis 200 raises the multiplier by 0.005 per step, from 0 to about 1, with a
    * 1 ms sleep each step, so the ramp takes at least 200 ms. If the executor rejects the task,
    * func_148611_c is called directly with no fade.
    */
   private static void fadeSoundToStartInternal(ISound sound, long millis) {
      try {
         EXECUTOR.submit(() -> {
            resetFade(sound, false);
            // Called before the channel search, which looks for this sound among the keys of
            // field_217942_m.
            mcSoundManager.func_148611_c(sound);

            AtomicReference<ChannelManager.Entry> channel = new AtomicReference<>(null);
            // Linear scan by equality; if several keys equal the sound, the last one visited wins.
            // If none match, the volume stays 1 and only the multiplier in FADE moves.
            mcSoundManager.field_217942_m.forEach((s, c) -> {
               if (Objects.equals(sound, s)) {
                  channel.set(c);
               }
            });

            float initialVolume = 1;
            if (channel.get() != null) {
               // The channel's volume at the start becomes the target, and each step sets
               // initialVolume times the multiplier.
               initialVolume = mcSoundManager.func_188770_e(sound);
            }
            try {
               for (int i = 0; i < millis; i++) {
                  float volume = fadeSound(sound, initialVolume, millis, false);
                  if (channel.get() != null) {
                     channel.get().func_217888_a(source -> source.func_216430_b(volume));
                  }
                  Thread.sleep(1);
               }
            } catch (InterruptedException e) {
               // An interrupt ends the ramp early, but the reset and volume restore below still
               // run.
               e.printStackTrace();
            }
            // Resets the multiplier and sets the channel back to initialVolume, so the end volume
            // is exact even if the float steps fell short of 1.
            resetFade(sound, false);
            if (channel.get() != null) {
               float finalInitialVolume = initialVolume;
               channel.get().func_217888_a(source -> source.func_216430_b(finalInitialVolume));
            }
         });
      } catch (Exception e) {
         mcSoundManager.func_148611_c(sound);
      }
   }

   public static void fadeSoundToStop(ISound sound, long millis) {
      // The fade runs only when func_217933_b reports true; otherwise nothing happens.
      if (mcSoundManager.func_217933_b(sound)) {
         fadeSoundToStopInternal(sound, millis, null);
      }
   }

   public static void fadeSoundToStop(ISound sound, long millis, Runnable runnable) {
      if (mcSoundManager.func_217933_b(sound)) {
         fadeSoundToStopInternal(sound, millis, runnable);
      } else {
         // With nothing to fade, the callback runs at once on the caller's thread.
         runnable.run();
      }
   }

   /**
    * Mirrors the fade-in task, but the multiplier steps down from 1 toward 0; millis 100 lowers it
    * by 0.01 per 1 ms step. After the ramp it calls func_148602_b, restores the channel to
    * initialVolume, then runs the callback on the executor thread, not the caller's.
    */
   private static void fadeSoundToStopInternal(ISound sound, long millis, Runnable runnable) {
      try {
         EXECUTOR.submit(() -> {
            resetFade(sound, true);
            AtomicReference<ChannelManager.Entry> channel = new AtomicReference<>(null);
            mcSoundManager.field_217942_m.forEach((s, c) -> {
               if (Objects.equals(sound, s)) {
                  channel.set(c);
               }
            });

            float initialVolume = 1;
            if (channel.get() != null) {
               initialVolume = mcSoundManager.func_188770_e(sound);
            }
            try {
               for (int i = 0; i < millis; i++) {
                  float volume = fadeSound(sound, initialVolume, millis, true);
                  if (channel.get() != null) {
                     channel.get().func_217888_a(source -> source.func_216430_b(volume));
                  }
                  Thread.sleep(1);
               }
            } catch (InterruptedException e) {
               e.printStackTrace();
            }
            mcSoundManager.func_148602_b(sound);
            resetFade(sound, true);
            if (channel.get() != null) {
               float finalInitialVolume = initialVolume;
               channel.get().func_217888_a(source -> source.func_216430_b(finalInitialVolume));
            }

            // Run after completion
            if (runnable != null) {
               runnable.run();
            }
         });
      } catch (Exception e) {
         // If submission is rejected, func_148602_b and the callback run at once on the caller's
         // thread.
         mcSoundManager.func_148602_b(sound);
         // Run after completion
         if (runnable != null) {
            runnable.run();
         }
      }
   }

   public static void pause(ISound sound) {
      // func_147689_b is reached only while func_217933_b holds for this sound; the call itself
      // takes no sound.
      if (mcSoundManager.func_217933_b(sound)) {
         mcSoundHandler.func_147689_b();
      }
   }

   public static void resume(ISound sound) {
      // Calls func_147687_e whatever sound is passed.
      mcSoundHandler.func_147687_e();
   }

   /**
    * Moves the stored multiplier by 1/factor, starting from 1 for a fade out or 0 for a fade in
    * when no entry exists. With factor 4, a fade in gives 0.25, 0.5, 0.75 and 1.0 times
    * initialVolume. There is no clamp, so steps beyond factor go outside 0 to 1.
    */
   public static float fadeSound(ISound sound, float initialVolume, long factor, boolean fadeOut) {
      float fade = (Float)FADE.getOrDefault(sound, fadeOut ? 1f : 0f);
      if (fadeOut) {
         fade -= 1f / factor;
      } else {
         fade += 1f / factor;
      }
      FADE.put(sound, fade);
      return initialVolume * fade;
   }

   public static void resetFade(ISound sound, boolean fadeOut) {
      // Sets the starting point for the next fade in the given direction.
      FADE.put(sound, fadeOut ? 1f : 0f);
   }
}
