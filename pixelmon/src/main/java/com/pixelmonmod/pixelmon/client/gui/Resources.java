/*
 * Holds the texture locations the screens draw, built once as static constants: most of them from
 * paths under "textures/gui/" through the gui helper, plus the three egg stages. eggMapDefault
 * pairs those egg stages with cycle thresholds. getKeyImage turns a GLFW key code into a key name:
 * lower-cased letters and digits, or an entry of NAMED_KEYS. It builds a KeyImage for
 * keys/<name>.png on the first request and returns that same instance for later requests with the
 * same code.
 */
package com.pixelmonmod.pixelmon.client.gui;

import com.pixelmonmod.pixelmon.api.pokemon.species.palette.EggSprite;
import com.pixelmonmod.pixelmon.api.util.ResourceWithFallback;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

/**
 * The textures the mod's screens draw.
 */
public class Resources {
    public static final ResourceLocation EMPTY_TEXTURE = gui("empty.png");
    public static final ResourceLocation TICK = gui("uielements/tick.png");
    public static final ResourceLocation CROSS = gui("uielements/cross.png");
    public static final ResourceLocation UP = gui("uielements/up.png");
    public static final ResourceLocation DOWN = gui("uielements/down.png");
    public static final ResourceLocation NO_ENTRY = gui("uielements/no_entry.png");
    public static final ResourceLocation TYPE_BACKGROUND_HEXAGON = gui("types/background_hexagon.png");
    public static final ResourceLocation RAID_STAR = gui("raids/star.png");
    public static final ResourceLocation RAID_WATERMARK = gui("raids/watermark.png");
    public static final ResourceLocation cameraControls = gui("camera/controls.png");
    public static final ResourceLocation dialogueInput = gui("dialogue/dialogue_input.png");
    public static final ResourceLocation choosePokemon = gui("battles/choose_pokemon.png");
    public static final ResourceLocation selectCurrentPokemon = gui("battles/select_current_pokemon.png");
    public static final ResourceLocation status = gui("battles/status.png");
    public static final ResourceLocation levelUpPopup = gui("battles/level_up_popup.png");
    public static final ResourceLocation battleGui = gui("battles/battle_gui.png");
    public static final ResourceLocation itemGui2 = gui("battles/item_gui2.png");
    public static final ResourceLocation pokemonInfoP1 = gui("battles/pokemon_info_p1.png");
    public static final ResourceLocation pokemonInfoP2 = gui("battles/pokemon_info_p2.png");
    public static final ResourceLocation caught = gui("battles/caught.png");
    public static final ResourceLocation male = gui("uielements/male.png");
    public static final ResourceLocation female = gui("uielements/female.png");
    public static final ResourceLocation shiny = gui("uielements/shiny.png");
    public static final ResourceLocation gmaxFactor = gui("uielements/gmax_factor.png");
    public static final ResourceLocation heldItem = gui("uielements/held_item.png");
    public static final ResourceLocation padlock = gui("uielements/padlock.png");
    public static final ResourceLocation pokerusInfectious = gui("uielements/pokerus_infectious.png");
    public static final ResourceLocation pokerusCured = gui("uielements/pokerus_cured.png");
    public static final ResourceLocation pokedollar = gui("uielements/pokedollar.png");
    public static final ResourceLocation pcResources = gui("pc/pc_resources.png");
    public static final ResourceLocation pcPointer = gui("pc/pointer.png");
    public static final ResourceLocation pcPointerGrabbed = gui("pc/pointer_grabbed.png");
    public static final ResourceLocation pixelmonOverlayExtended2 = gui("overlay/pixelmon_overlay_extended2.png");
    public static final ResourceLocation shopkeeper = gui("npc/shopkeeper.png");
    /**
     * The three stages of a hatching egg: fresh, moving, about to hatch.
     */
    public static final ResourceLocation eggNormal1 = ResourceLocationHelper.pixelmon("textures/pokemon/eggs/egg1.png");
    /**
     * Static fields are set in the order they are written, so the egg textures must stay above
     * eggMapDefault, which reads them.
     */
    public static final ResourceLocation eggNormal2 = ResourceLocationHelper.pixelmon("textures/pokemon/eggs/egg2.png");
    public static final ResourceLocation eggNormal3 = ResourceLocationHelper.pixelmon("textures/pokemon/eggs/egg3.png");
    /**
     * The egg sprites of a palette that names none: each from its number of cycles left upwards,
     * so an egg with 10 or more cycles left is fresh and one with under 5 is about to hatch.
     */
    public static final List<EggSprite> eggMapDefault = List.of(
            new EggSprite(0, ResourceWithFallback.from(eggNormal3)),
            new EggSprite(5, ResourceWithFallback.from(eggNormal2)),
            new EggSprite(10, ResourceWithFallback.from(eggNormal1)));
    /**
     * The keys with a picture (GLFW key codes), by name.
     */
    private static final Map<String, Integer> NAMED_KEYS = Map.ofEntries(
            Map.entry("space", 32), Map.entry("escape", 256), Map.entry("enter", 257), Map.entry("tab", 258),
            Map.entry("backspace", 259), Map.entry("right", 262), Map.entry("left", 263), Map.entry("down", 264),
            Map.entry("up", 265), Map.entry("left_shift", 340), Map.entry("left_control", 341), Map.entry("left_alt", 342),
            Map.entry("right_shift", 344), Map.entry("right_control", 345), Map.entry("right_alt", 346));
    /**
     * Filled lazily by getKeyImage, keyed by key code. A code with no picture never gets an entry.
     */
    private static final Int2ObjectMap<KeyImage> KEY_IMAGES = new Int2ObjectOpenHashMap<>();

    /**
     * Only static members are used, so no instance is ever made.
     */
    private Resources() {
    }

    /**
     * Every GUI path is prefixed here. For example, gui("uielements/tick.png") passes
     * "textures/gui/uielements/tick.png" to ResourceLocationHelper.pixelmon.
     */
    private static ResourceLocation gui(String path) {
        return ResourceLocationHelper.pixelmon("textures/gui/" + path);
    }

    /**
     * The picture of the key with the GLFW key code: letters, digits and the named keys above;
     * null for a key without one (an unbound key among them).
     */
    @Nullable
    public static KeyImage getKeyImage(int keyCode) {
        // Stays null unless the key code matches a letter, a digit or a named key.
        String name = null;
        // GLFW codes for letters and digits equal their upper-case ASCII values. && binds tighter
        // than ||, so this tests two separate ranges. For example, 65 becomes "a" and 55 becomes
        // "7". Locale.ROOT keeps lower-casing the same in every locale.
        if (keyCode >= 'A' && keyCode <= 'Z' || keyCode >= '0' && keyCode <= '9') {
            name = String.valueOf((char) keyCode).toLowerCase(Locale.ROOT);
        } else {
            // A linear search over the named keys. For example, 257 finds "enter". The codes in
            // NAMED_KEYS are all different, so at most one entry matches.
            for (Map.Entry<String, Integer> entry : NAMED_KEYS.entrySet()) {
                if (entry.getValue() == keyCode) {
                    name = entry.getKey();
                }
            }
        }

        // A code outside the letters, the digits and the named keys, such as an unbound key, has
        // no picture.
        if (name == null) {
            return null;
        }

        // A copy that the lambda can capture, because name is assigned in more than one place.
        String file = name;
        // For example, code 32 gives a KeyImage for keys/space.png the first time. Later calls
        // with 32 return that same instance.
        return KEY_IMAGES.computeIfAbsent(keyCode, code -> new KeyImage(code, gui("keys/" + file + ".png")));
    }
}
