/*
 * Plays a looping egg-hatching animation for the party Pokemon in a fixed slot, driven by a tick
 * counter that the tick override advances and render reads. Render maps the counter, taken modulo
 * 301, onto phases that bounce and rock the egg, swap to cracked egg sprites, then show the
 * Pokemon's own sprite with step text, sounds and star particles. Init hides the Pixelmon overlay
 * and chat and saves the old chat setting; closing restores them and stops any sounds still
 * playing. The button closes the screen at any point.
 */
package com.pixelmonmod.pixelmon.client.gui.egg;

import com.google.common.collect.Lists;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.util.helpers.QuaternionHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.client.gui.PixelmonOverlayScreen;
import com.pixelmonmod.pixelmon.client.gui.Resources;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.init.registry.SoundRegistration;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.SimpleSound;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.entity.player.ChatVisibility;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.vector.Quaternion;
import net.minecraft.util.math.vector.Vector2f;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TranslationTextComponent;

import org.apache.commons.lang3.tuple.MutablePair;

public class EggHatchingScreen extends Screen {
    private static final ITextComponent ANIMATION_COMPLETE = new TranslationTextComponent("animation.complete");
    private static final ITextComponent STEP_ONE = new TranslationTextComponent("pixelmon.egg.step1");
    private static final ITextComponent STEP_TWO = new TranslationTextComponent("pixelmon.egg.step2");
    private static final ITextComponent STEP_THREE = new TranslationTextComponent("pixelmon.egg.step3");

    /**
     * Party index read from ClientStorageManager on every frame, so the sprite, name and cry
     * follow whatever Pokemon is in that slot.
     */
    protected final int slot;
    /**
     * lastAngleX is used as a vertical pixel offset in the egg translation, not as a rotation;
     * lastAngleZ is the rotation angle and lastScale the scale.
     */
    protected float lastAngleX;
    protected float lastAngleZ;
    protected float lastScale;
    /**
     * Counts ticks since init; render uses ticks % 301, so the animation restarts every 301 ticks.
     */
    protected int ticks;
    protected boolean complete = false;
    /**
     * Each sound is created at most once per screen and never reset to null, so it plays once even
     * when the animation loops; close stops whichever are still playing.
     */
    protected SimpleSound sound = null;
    protected SimpleSound firstSound = null;
    protected SimpleSound pokemonSound = null;
    protected ChatVisibility previousChatVisibility = null;
    protected Button button;
    /**
     * Each pair is a star particle: left is its position, right its per-tick velocity. Particles
     * only accumulate until init clears them.
     */
    protected List<MutablePair<Vector2f, Vector2f>> particles = Lists.newArrayList();

    public EggHatchingScreen(int slot) {
        super(StringTextComponent.field_240750_d_);
        this.slot = slot;
    }

    @Override
    protected void func_231160_c_() {
        this.ticks = 0;
        this.lastAngleX = 0;
        this.lastAngleZ = 0;
        this.lastScale = 1.0f;
        PixelmonOverlayScreen.isVisible = false;
        Minecraft.func_71410_x().field_71474_y.field_74319_N = true;
        Minecraft.func_71410_x().field_71474_y.field_74330_P = false;
        // Only the first init records chat visibility; a later init would otherwise record the
        // HIDDEN value set just below, and close could not restore the player's own setting.
        if (this.previousChatVisibility == null) {
            this.previousChatVisibility = Minecraft.func_71410_x().field_71474_y.field_74343_n;
        }
        Minecraft.func_71410_x().field_71474_y.field_74343_n = ChatVisibility.HIDDEN;
        // The label follows complete, so a re-init after the animation finishes keeps the
        // completed label; pressing the button closes the screen.
        func_230480_a_(this.button = new Button(this.field_230708_k_ / 2 - 40, this.field_230709_l_ - 20, 80, 20, new TranslationTextComponent(this.complete ? "animation.complete" : "animation.skip"), (button) -> this.func_231175_as__()));
        this.particles.clear();
    }

    @Override
    public void func_231023_e_() {
        this.ticks++;
        for (MutablePair<Vector2f, Vector2f> particle : this.particles) {
            // Moves each particle by its velocity once per tick; a velocity of (3, 0) shifts it 3
            // pixels right every tick.
            particle.setLeft(new Vector2f(particle.getLeft().field_189982_i + particle.getRight().field_189982_i,
                    particle.getLeft().field_189983_j + particle.getRight().field_189983_j));
        }
    }

    @Override
    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        super.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);
        matrixStack.func_227860_a_();
        matrixStack.func_227863_a_(QuaternionHelper.fromEuler(partialTicks > 50 ? 20 : -20, 0, 0, 0));
        RenderSystem.enableColorMaterial();
        RenderSystem.enableDepthTest();
        RenderSystem.depthMask(true);
        // Each render applies its phase's increment again, so offsets change per frame rather than
        // per tick; with one frame per tick the changes within each phase cancel out.
        int loop = this.ticks % 301;
        Pokemon pokemon = ClientStorageManager.party.get(this.slot);
        ResourceLocation egg = Resources.getEggSprite(pokemon.getSpecies(), 11);
        // The opening sound starts on the first frame drawn and never again for this screen.
        if (this.firstSound == null) {
            this.firstSound = SimpleSound.func_184371_a(SoundRegistration.EGG_HYPE.get(), 1.0f);
            Minecraft.func_71410_x().func_147118_V().func_147682_a(this.firstSound);
        }
        // Loops 0-29 bounce the egg vertically: offsets of -1, +1, -2, +2, -1, +1 for five loop
        // values each, which sum to zero when each loop value gets one frame.
        if (loop < 5) {
            this.lastScale = 1;
            this.lastAngleZ = 0;
            this.lastAngleX -= 1;
        }
        else if (loop < 10) {
            this.lastAngleX += 1;
        }
        else if (loop < 15) {
            this.lastAngleX -= 2;
        }
        else if (loop < 20) {
            this.lastAngleX += 2;
        }
        else if (loop < 25) {
            this.lastAngleX -= 1;
        }
        else if (loop < 30) {
            this.lastAngleX += 1;
        }
        else if (loop < 35) {
            // Loops 30-89 drop the bounce and rock the egg: +1.125 over 5 values reaches 5.625,
            // swings of 11.25 over 10 values take it to -5.625 and back, and the last 5 values
            // return it to 0. Loops 90-119 match no branch, so the egg holds still.
            this.lastAngleX = 0;
            this.lastAngleZ += 1.125f;
        }
        else if (loop < 45) {
            this.lastAngleZ -= 1.125f;
        }
        else if (loop < 55) {
            this.lastAngleZ += 1.125f;
        }
        else if (loop < 65) {
            this.lastAngleZ -= 1.125f;
        }
        else if (loop < 75) {
            this.lastAngleZ += 1.125f;
        }
        else if (loop < 85) {
            this.lastAngleZ -= 1.125f;
        }
        else if (loop < 90) {
            this.lastAngleZ += 1.125f;
        }
        else if (loop >= 120){
            // From loop 120 the egg uses sprite stage 6 with a quick shake (+4.5, -9, +4.5 over 2,
            // 4 and 2 values), holds until 149, then repeats the shake with stage 1 from 150 to
            // 169.
            if (loop < 122) {
                this.lastAngleZ += 2.25f;
                egg = Resources.getEggSprite(pokemon.getSpecies(), 6);
            }
            else if (loop < 126) {
                this.lastAngleZ -= 2.25f;
                egg = Resources.getEggSprite(pokemon.getSpecies(), 6);
            }
            else if (loop < 128) {
                this.lastAngleZ += 2.25f;
                egg = Resources.getEggSprite(pokemon.getSpecies(), 6);
            }
            else if (loop < 150) {
                egg = Resources.getEggSprite(pokemon.getSpecies(), 6);
            }
            else if (loop < 152) {
                this.lastAngleZ += 2.25f;
                egg = Resources.getEggSprite(pokemon.getSpecies(), 1);
            }
            else if (loop < 156) {
                this.lastAngleZ -= 2.25f;
                egg = Resources.getEggSprite(pokemon.getSpecies(), 1);
            }
            else if (loop < 158) {
                this.lastAngleZ += 2.25f;
                egg = Resources.getEggSprite(pokemon.getSpecies(), 1);
            }
            else if (loop < 170) {
                egg = Resources.getEggSprite(pokemon.getSpecies(), 1);
            }
            else if (loop < 301) {
                // Loops 170-300 show the hatched Pokemon's sprite, mark the animation complete and
                // relabel the button; this branch catches all of them because loop never reaches
                // 301.
                this.lastAngleZ = 0;
                this.lastAngleX = 0;
                this.complete = true;
                this.button.func_238482_a_(ANIMATION_COMPLETE);
                egg = ClientStorageManager.party.get(slot).getSprite();
            }
        }
        // The 161-294 bounds and the null check play the reveal sound once; the cry follows from
        // loop 191 and is skipped when the palette has no sound.
        if (loop > 160 && loop < 295 && this.sound == null) {
            this.sound = SimpleSound.func_184371_a(SoundRegistration.EGG_REVEAL.get(), 1.0f);
            Minecraft.func_71410_x().func_147118_V().func_147682_a(this.sound);
        }
        if (loop > 190 && loop < 295 && this.pokemonSound == null) {
            SoundEvent cry = pokemon.getPalette().getSound();
            if (cry != null) {
                this.pokemonSound = SimpleSound.func_184371_a(cry, 1.0f);
                Minecraft.func_71410_x().func_147118_V().func_147682_a(this.pokemonSound);
            }
        }
        if (loop > 170) {
            // After loop 170, every fifth loop value spawns a star at the egg's position with
            // speed 3 in a random direction; render can run several times at one loop value, so
            // several stars can spawn there.
            if (loop % 5 == 0) {
                double angle = Math.random() * 2 * Math.PI;
                Vector2f velocity = new Vector2f((float) Math.cos(angle) * 3, (float) Math.sin(angle) * 3);
                this.particles.add(new MutablePair<>(new Vector2f(this.field_230708_k_ / 2F, 0.75F * this.field_230709_l_), velocity));
            }
            // Loops 171-189 pulse the scale up and down by 0.01 per frame.
            if (loop < 175) {
                this.lastScale += 0.01;
            }
            else if (loop < 180) {
                this.lastScale -= 0.01;
            }
            else if (loop < 185) {
                this.lastScale += 0.01;
            }
            else if (loop < 190) {
                this.lastScale -= 0.01;
            }
        }
        ITextComponent component;
        // Step text follows the phases: bouncing, rocking, cracking, then the hatched Pokemon's
        // name.
        if (loop < 30) {
            component = STEP_ONE;
        }
        else if (loop < 120) {
            component = STEP_TWO;
        }
        else if (loop < 170) {
            component = STEP_THREE;
        }
        else {
            component = new TranslationTextComponent("pixelmon.egg.step4", pokemon.getDisplayName());
        }
        // Legendary, shiny and Ultra Beast Pokemon pass 1 for the four colour arguments of each
        // star; all others pass 0.5.
        boolean shinyStar = pokemon.isLegendary() || pokemon.isShiny() || pokemon.isUltraBeast();
        for (MutablePair<Vector2f, Vector2f> particle : this.particles) {
            ScreenHelper.drawImage(matrixStack, Resources.shiny, particle.left.field_189982_i, particle.left.field_189983_j, 16F, 16F, shinyStar ? 1 : 0.5f, shinyStar ? 1 : 0.5f, shinyStar ? 1 : 0.5f, shinyStar ? 1 : 0.5f, 2F);
        }
        ScreenHelper.drawImage(matrixStack, ResourceLocationHelper.of("pixelmon", "textures/gui/egg/egg_shadow.png"), (this.field_230708_k_ / 2F) - 48, (this.field_230709_l_ * 0.77F) - 48, 96, 96, 1, 1, 1, 1, 0);
        ScreenHelper.drawImage(matrixStack, ResourceLocationHelper.of("pixelmon", "textures/gui/egg/background.png"), (this.field_230708_k_ / 2F) - 128, (this.field_230709_l_ * 0.15F) - 12, 256, 32, 1, 1, 1, 1, 0);
        this.field_230712_o_.func_243248_b(matrixStack, component, this.field_230708_k_ / 2F - this.field_230712_o_.func_238414_a_(component) / 2F, this.field_230709_l_ * 0.15F, 2);
        matrixStack.func_227860_a_();
        // The egg is placed at the horizontal centre and 0.75 of the screen height, shifted down
        // by lastAngleX, rotated by lastAngleZ and scaled; the quad offset of -64, -96 puts that
        // point at its horizontal middle, three quarters down its 128-pixel height.
        Quaternion quaternion = Vector3f.field_229183_f_.func_229187_a_(this.lastAngleZ);
        matrixStack.func_227861_a_(this.field_230708_k_ / 2D, (0.75F * this.field_230709_l_) + this.lastAngleX, 0);
        matrixStack.func_227863_a_(quaternion);
        matrixStack.func_227862_a_(this.lastScale, this.lastScale, 0);
        ScreenHelper.drawImageQuad(egg, matrixStack, -64F, -96F, 128, 128, 0, 0, 1, 1, 1, 1, 1, 1, 1);
        matrixStack.func_227865_b_();
        matrixStack.func_227865_b_();
    }

    @Override
    public boolean func_231177_au__() {
        return false;
    }

    @Override
    public void func_231175_as__() {
        // Undoes what init changed so the normal game display returns once the screen closes.
        PixelmonOverlayScreen.isVisible = true;
        Minecraft.func_71410_x().field_71474_y.field_74319_N = false;
        Minecraft.func_71410_x().field_71474_y.field_74330_P = false;
        // Falls back to FULL if init never stored a value.
        Minecraft.func_71410_x().field_71474_y.field_74343_n = this.previousChatVisibility != null ? this.previousChatVisibility : ChatVisibility.FULL;
        endActiveSound(this.sound);
        endActiveSound(this.firstSound);
        endActiveSound(this.pokemonSound);
        super.func_231175_as__();
    }

    /**
     * Stops the given sound only when the sound handler reports it as still playing.
     */
    public void endActiveSound(SimpleSound playing) {
        if (Minecraft.func_71410_x().func_147118_V().func_215294_c(playing)) {
            Minecraft.func_71410_x().func_147118_V().func_147683_b(playing);
        }
    }
}
