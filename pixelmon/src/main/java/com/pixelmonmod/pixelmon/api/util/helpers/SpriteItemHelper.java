/*
 * Sprite items carry a Pokemon's dex number, form name, gender ordinal and palette name in their
 * tag, plus egg cycles for eggs and a nickname when one is set. getPhoto writes that tag from a
 * Pokemon. updateSprite replaces any form, gender or palette the species no longer resolves with
 * defaults. The client-only readers getPokemon and getPokemonSprite rebuild a PokemonBase from the
 * tag. When form, gender or palette fail to resolve, getPokemon asks the server through
 * requestUpdate to repair the slot, while getPokemonSprite just returns null.
 */
package com.pixelmonmod.pixelmon.api.util.helpers;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBase;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.PaletteProperties;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.client.gui.Resources;
import com.pixelmonmod.pixelmon.comm.packetHandlers.spriteItem.UpdateSpriteItemRequestPacket;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.items.helpers.ItemHelper;

import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.jetbrains.annotations.Nullable;

/**
 * {@link com.pixelmonmod.pixelmon.items.SpriteItem} helper methods and tags
 */
public class SpriteItemHelper {
    /**
     * Tag keys shared by the writer and all readers; the egg-cycle and nickname keys are written
     * as literals instead.
     */
    public static final String NDEX = "ndex", FORM = "form", GENDER = "gender", PALETTE = "palette";

    /**
     * Gender is stored as its enum ordinal in one byte, so any byte below 0 or at or past
     * Gender.values().length maps to null and is treated as invalid by callers. A missing key
     * reads as 0 and so yields the first constant.
     */
    @Nullable
    private static Gender genderFromOrdinal(byte ordinal) {
        Gender[] values = Gender.values();
        return ordinal >= 0 && ordinal < values.length ? values[ordinal] : null;
    }

    /**
     * Builds a Pokemon Sprite using the information from a pokemon entity
     * @param pixelmon The {@link PixelmonEntity}
     * @return The result photo
     */
    public static ItemStack getPhoto(PixelmonEntity pixelmon) {
        return getPhoto(pixelmon.getPokemon());
    }

    /**
     * Builds a Pokemon Sprite using the information from a pokemon
     * @param pokemon The {@link Pokemon}
     * @return The result photo
     */
    public static ItemStack getPhoto(Pokemon pokemon) {
        ItemStack itemStack = new ItemStack(ItemRegistration.PIXELMON_SPRITE.value());
        CompoundTag tagCompound = new CompoundTag();
        // The dex number is narrowed to a short; readers read it back with getShort, so both sides
        // must keep the same width.
        tagCompound.putShort(NDEX, (short) pokemon.getSpecies().getDex());
        tagCompound.putString(FORM, pokemon.getForm().getName());
        tagCompound.putByte(GENDER, (byte) pokemon.getGender().ordinal());
        tagCompound.putString(PALETTE, pokemon.getPalette().getName());
        // Only eggs get this key, and the readers decide isEgg purely from its presence.
        if (pokemon.isEgg()) {
            tagCompound.putInt("eggCycles", pokemon.getEggCycles());
        }
        // A blank nickname writes no key at all rather than an empty string.
        if (pokemon.getNickname() != null && !pokemon.getNickname().getString().isEmpty()) {
            tagCompound.putString("Nickname", pokemon.getNickname().getString());
        }
        ItemHelper.setTag(itemStack, tagCompound);
        return itemStack;
    }

    /**
     * Repairs a given photo's form, gender and palette data if they are invalid
     * @param stack The {@link ItemStack}
     * @return The result photo
     */
    public static ItemStack updateSprite(ItemStack stack) {
        // Empty, untagged or non-sprite stacks are returned untouched.
        if (stack.isEmpty() || stack.getItem() != ItemRegistration.PIXELMON_SPRITE.value() || !ItemHelper.hasTag(stack)) {
            return stack;
        }
        CompoundTag tag = ItemHelper.getTag(stack);
        // Without a dex entry there is no species to repair against, so the stack is left as is.
        if(!tag.contains(NDEX)) return stack;

        Species species = PixelmonSpecies.fromNationalDex(tag.getShort(NDEX));
        if (species == null) return stack;

        // The order matters: gender defaults come from the resolved form, and palette defaults
        // come from that form's properties for the resolved gender. For example, a stored gender
        // byte of 9 fails genderFromOrdinal and is replaced by the form's default gender before
        // the palette is checked.
        ItemHelper.modifyTagIfPresent(stack, compoundTag -> {
            Stats form = species.getForm(compoundTag.getString(FORM));
            if(form == null) {
                form = species.getDefaultForm();
                compoundTag.putString(FORM, form.getName());
            }
            Gender gender = genderFromOrdinal(compoundTag.getByte(GENDER));
            if (gender == null) {
                gender = form.getDefaultGender();
                compoundTag.putByte(GENDER, (byte) gender.ordinal());
            }
            PaletteProperties palette = form.getGenderProperties(gender).getPalette(compoundTag.getString(PALETTE));
            if (palette == null) {
                palette = form.getGenderProperties(gender).getDefaultPalette();
                compoundTag.putString(PALETTE, palette.getName());
            }
        });
        return stack;
    }

    /**
     * Asks the server to repair the sprite item in the local player's inventory slot holding the given stack
     * @param stack The {@link ItemStack}
     */
    @OnlyIn(Dist.CLIENT)
    public static void requestUpdate(ItemStack stack) {
        LocalPlayer player = Minecraft.getInstance().player;
        if (player != null) {
            // findSlotMatchingItem searches the main inventory and returns -1 on a miss. Armor and
            // offhand then get synthetic indices past INVENTORY_SIZE (36): armor slot i becomes 36
            // + i, so slot 2 is 38, and the offhand becomes 40.
            int position = player.getInventory().findSlotMatchingItem(stack);
            if (position == -1) {
                if (player.getInventory().armor.contains(stack)) {
                    // The loop does not break, so if several armor slots match, the last one wins.
                    for(int i = 0; i < 4; i++) {
                        if (player.getInventory().armor.get(i).equals(stack)) {
                            position = Inventory.INVENTORY_SIZE + i;
                        }
                    }
                } else if (player.getOffhandItem().equals(stack)) {
                    position = Inventory.INVENTORY_SIZE + 4;
                }
            }
            // Nothing is sent when the stack is not found anywhere.
            if (position != -1) {
                NetworkHelper.sendToServer(new UpdateSpriteItemRequestPacket(position));
            }
        }
    }

    /**
     * Converts sprite item information to a pokemon object that can be reverse-engineered to the model used to
     * display this sprite
     * @param stack The {@link ItemStack}
     * @return An optional wrapper holding a Pokemon
     */
    @OnlyIn(Dist.CLIENT)
    public static Optional<Pokemon> getPokemon(ItemStack stack) {
        if (!stack.isEmpty() && stack.getItem() == ItemRegistration.PIXELMON_SPRITE.value() && ItemHelper.hasTag(stack)) {
            CompoundTag tag = ItemHelper.getTag(stack);
            // -1 is only a placeholder; it is applied only when the key exists.
            boolean isEgg = tag.contains("eggCycles");
            int eggCycles = isEgg ? tag.getInt("eggCycles") : -1;

            // Unlike updateSprite, there is no check that the dex key exists; a missing key reads
            // as 0 and is looked up as such.
            Species species = PixelmonSpecies.fromNationalDex(tag.getShort(NDEX));
            if (species == null) {
                return Optional.empty();
            }

            String formName = tag.getString(FORM);
            Stats form = species.getForm(formName);
            // Only an empty form name falls back to the first form. An unknown non-empty name
            // stays null and leads to a repair request below, which differs from updateSprite's
            // use of the default form.
            if (form == null) {
                if (formName.isEmpty()) {
                    form = species.getFirstForm();
                }
            }
            Gender gender = genderFromOrdinal(tag.getByte(GENDER));
            // Returning empty rather than guessing lets the repair request fix the stored data;
            // the next read should then succeed.
            if (form == null || gender == null) {
                requestUpdate(stack);
                return Optional.empty();
            }
            PaletteProperties palette = form.getGenderProperties(gender).getPalette(tag.getString(PALETTE));
            if (palette == null) {
                requestUpdate(stack);
                return Optional.empty();
            }
            // Egg cycles are set on the base before it is converted, so the Pokemon reflects egg
            // state.
            PokemonBase base = new PokemonBase(species, form, palette, gender);
            if (isEgg) {
                base.setEggCycles(eggCycles);
            }

            return Optional.of(base.toPokemon());
        }

        return Optional.empty();
    }

    /**
     * Get the pokemon sprite of a sprite item
     * @param stack The {@link ItemStack}
     * @return The Pokemon's resource location texture
     */
    @OnlyIn(Dist.CLIENT)
    @Nullable
    public static ResourceLocation getPokemonSprite(ItemStack stack) {
        if (!stack.isEmpty() && stack.getItem() == ItemRegistration.PIXELMON_SPRITE.value() && ItemHelper.hasTag(stack)) {
            CompoundTag tag = ItemHelper.getTag(stack);
            boolean isEgg = tag.contains("eggCycles");
            int eggCycles = isEgg ? tag.getInt("eggCycles") : -1;

            Species species = PixelmonSpecies.fromNationalDex(tag.getShort(NDEX));
            if (species == null) {
                // An unknown species on an egg still shows the generic egg texture; otherwise
                // there is no sprite.
                if (isEgg) {
                    return Resources.eggNormal1;
                }
                return null;
            }

            String formName = tag.getString(FORM);
            Stats form = species.getForm(formName);
            if (form == null) {
                if (formName.isEmpty()) {
                    form = species.getFirstForm();
                }
            }
            Gender gender = genderFromOrdinal(tag.getByte(GENDER));
            // Unlike getPokemon, no repair is requested here; callers simply get null.
            if (form == null || gender == null) {
                return null;
            }
            PaletteProperties palette = form.getGenderProperties(gender).getPalette(tag.getString(PALETTE));
            if (palette == null) {
                return null;
            }
            PokemonBase base = new PokemonBase(species, form, palette, gender);
            if (isEgg) {
                base.setEggCycles(eggCycles);
            }

            return base.getSprite();
        }
        return null;
    }
}
