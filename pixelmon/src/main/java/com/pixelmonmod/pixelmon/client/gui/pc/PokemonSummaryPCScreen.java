/*
 * Renders two side panels for one Pokémon, one on each side of the PC grid: the left shows the
 * ball and name, the sprite on a wallpaper strip, the level, form, palette and then either moves
 * or egg info, and the right shows an EV/IV stat hexagon, ability, nature, size and a ribbon bar.
 * Each frame, render picks the Pokémon from the last selected slot or the hovered slot; setPokemon
 * ignores that choice while the panel is locked. Each draw helper works in panel-local
 * coordinates, and most return the vertical space they used, which the two layout methods add to a
 * running y. guiLeft and guiTop must be set by init or setPadding before rendering. The particle
 * engine is shared by the random sparkles in render and the stat-label highlights.
 */
package com.pixelmonmod.pixelmon.client.gui.pc;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokerusStrain;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.Ribbon;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.PaletteProperties;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.pokemon.stats.Moveset;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.api.storage.StoragePosition;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.client.gui.Resources;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.pixelmon.client.gui.ScreenParticleEngine;
import com.pixelmonmod.pixelmon.client.listener.WallpapersListener;
import com.pixelmonmod.pixelmon.client.render.PixelmonRendering;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;

import java.awt.Color;
import java.awt.Point;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * Displays a pokemon's data in the summary screen for the PC pokemon storage
 * system
 */
public class PokemonSummaryPCScreen {
    /**
     * Keeps its particles across frames. render adds the occasional sparkle to it, and
     * drawStatLabel draws it around any maxed stat label.
     */
    private final ScreenParticleEngine particleEngine = new ScreenParticleEngine();
    /**
     * Packed ARGB colours, each parsed once from a hex string. Color.getRGB on these gives full
     * alpha, so all of them are opaque. SHADOW and FADED_GRAY hold the same value.
     */
    private class TextColors {
        public static final int SHADOW = Color.decode("#cacaca").getRGB();
        public static final int GRAY = Color.decode("#424242").getRGB();
        public static final int FADED_GRAY = Color.decode("#cacaca").getRGB();
        public static final int LIGHT_GRAY = Color.decode("#656565").getRGB();
        public static final int GREEN = Color.decode("#6db134").getRGB();
        public static final int MAGENTA = Color.decode("#b368ba").getRGB();
        public static final int BLUE = Color.decode("#436fa1").getRGB();
        public static final int GOLD = Color.decode("#b38b38").getRGB();
        public static final int BRIGHT_GOLD = Color.decode("#c6a665").getRGB();
        public static final int RED = Color.decode("#ab0f0f").getRGB();
        public static final int PALETTE_ONLINE = Color.decode("#74651b").getRGB();
        public static final int PALETTE_SHINY = Color.decode("#d9c254").getRGB();
    }

    /**
     * Extra horizontal gap between the PC grid and each panel. It feeds guiLeft and the right
     * panel's x in render and drawGuiContainerBackgroundLayer.
     */
    protected int padding = 0;
    /**
     * Panel width and height, shared by both panels. Much of the layout centres on xSize / 2 = 46
     * or places values at 3 * xSize / 4 = 69.
     */
    protected int xSize = 92;
    protected int ySize = 186;
    /**
     * Screen position of the left panel. It stays 0 until init or setPadding runs, and both panels
     * share guiTop.
     */
    protected int guiLeft;
    protected int guiTop;

    protected PCScreen pcScreen;
    protected Pokemon pokemon;
    protected boolean isVisible = true;
    /**
     * While true, setPokemon drops every call, so hovering other slots cannot replace the shown
     * Pokémon.
     */
    protected boolean isLocked = false;

    public PokemonSummaryPCScreen (PCScreen parent) {
        this.pcScreen = parent;
    }

    /**
     * Draws the text four times in the outline colour, shifted one pixel left, right, down and up,
     * then once in the fill colour. The fill must be drawn last so it sits on top of the outline.
     */
    public static void drawOutlinedString(GuiGraphics graphics, Font font, String text, int x, int y, int fillColor, int outlineColor) {
        graphics.drawString(font, text, x - 1, y, outlineColor);
        graphics.drawString(font, text, x + 1, y, outlineColor);
        graphics.drawString(font, text, x, y + 1, outlineColor);
        graphics.drawString(font, text, x, y - 1, outlineColor);
        graphics.drawString(font, text, x, y, fillColor);
    }

    /**
     * Same five-pass outline, but each pass is centred on x through ScreenHelper.
     */
    public static void drawCenteredOutlinedString(GuiGraphics graphics, Font font, String text, int x, int y, int fillColor, int outlineColor) {
        ScreenHelper.drawCenteredStringWithoutShadow(graphics, text, x - 1, y, outlineColor);
        ScreenHelper.drawCenteredStringWithoutShadow(graphics, text, x, y + 1, outlineColor);
        ScreenHelper.drawCenteredStringWithoutShadow(graphics, text, x + 1, y, outlineColor);
        ScreenHelper.drawCenteredStringWithoutShadow(graphics, text, x, y - 1, outlineColor);
        ScreenHelper.drawCenteredStringWithoutShadow(graphics, text, x, y, fillColor);
    }

    public static void drawString(GuiGraphics graphics, Font font, String text, int x, int y, int color) {
        drawString(graphics, font, text, x, y, color, false);
    }

    /**
     * The optional shadow is drawn first at (+1, +1) in the SHADOW colour so the main text
     * overlays it. Both calls turn off the font's own shadow, so the only shadow is this manual
     * one.
     */
    public static void drawString(GuiGraphics graphics, Font font, String text, int x, int y, int color, boolean shadow) {
        if(shadow)
            graphics.drawString(font, text, x + 1, y + 1, TextColors.SHADOW, false);
        graphics.drawString(font, text, x, y, color, false);
    }

    /**
     * The String and Component centred overloads below follow the same pattern: an optional SHADOW
     * copy one pixel down-right, then the text itself, both centred on x.
     */
    public static void drawCenteredString(GuiGraphics poseStack, Font font, String text, int x, int y, int color) {
        drawCenteredString(poseStack, font, text, x, y, color, false);
    }

    public static void drawCenteredString(GuiGraphics poseStack, Font font, String text, int x, int y, int color, boolean shadow) {
        if(shadow)
            ScreenHelper.drawCenteredString(poseStack, font, text, x + 1, y + 1, TextColors.SHADOW, false);
        ScreenHelper.drawCenteredString(poseStack, font, text, x, y, color, false);
    }

    public static void drawCenteredString(GuiGraphics poseStack, Font font, Component text, int x, int y, int color) {
        drawCenteredString(poseStack, font, text, x, y, color, false);
    }

    public static void drawCenteredString(GuiGraphics poseStack, Font font, Component text, int x, int y, int color, boolean shadow) {
        if(shadow)
            ScreenHelper.drawCenteredString(poseStack, font, text, x + 1, y + 1, TextColors.SHADOW, false);
        ScreenHelper.drawCenteredString(poseStack, font, text, x, y, color, false);
    }

    /**
     * Places the left panel so its right edge sits 13 + padding pixels left of the PC. For
     * example, pcLeft 200 with padding 0 gives guiLeft = 200 - 13 - 0 - 92 = 95, so the panel
     * spans 95..187. The panel top sits 31 above pcTop.
     */
    public void init() {
        this.guiLeft = this.pcScreen.pcLeft - 13 - this.padding - this.xSize;
        this.guiTop = this.pcScreen.pcTop - 31;
    }

    public void setVisible(boolean visible) {
        this.isVisible = visible;
    }

    /**
     * A null clears the panel, but only when unlocked. While locked, both null and non-null values
     * are ignored.
     */
    public void setPokemon(@Nullable Pokemon pokemon) {
        if(!isLocked)
            this.pokemon = pokemon;
    }

    /**
     * A null argument only unlocks and leaves the current Pokémon in place until the next
     * setPokemon. A non-null argument clears the lock first so setPokemon can take effect, then
     * locks again. Without that first step, locking a second Pokémon while already locked would
     * keep the old one.
     */
    public void lock(@Nullable Pokemon pokemon) {
        if(pokemon == null) {
            this.isLocked = false;
        } else {
            this.isLocked = false;
            this.setPokemon(pokemon);
            this.isLocked = true;
        }
    }

    /**
     * Repeats the init arithmetic so a new padding moves the left panel at once. The right panel's
     * x is recomputed every frame from padding.
     */
    public void setPadding(int padding) {
        this.padding = padding;
        this.guiLeft = this.pcScreen.pcLeft - 13 - this.padding - this.xSize;
        this.guiTop = this.pcScreen.pcTop - 31;
    }

    /**
     * Chooses the Pokémon each frame, then draws backgrounds, the left panel and the right panel,
     * in that order. Nothing at all is drawn when the panel is hidden or no Pokémon results.
     */
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        if (!this.isVisible) {
            return;
        }

        // Taking the last element throws on an empty array, so this branch relies on hasSelected
        // meaning at least one position exists. Showing the last entry means the most recent
        // selection is what appears.
        if (pcScreen.hasSelected() && this.pcScreen.pcMode.isAllowedHoverLock()) {
            StoragePosition[] p = this.pcScreen.getSelectedPositions();
            this.setPokemon(this.pcScreen.getPokemon(p[p.length - 1]));
        } else {
            // With no selection, or a mode that disallows hover lock, the slot under the mouse
            // decides. An empty slot yields null, which clears the panel unless it is locked.
            Pokemon pokemon = this.pcScreen.getSlotAt(mouseX, mouseY);
            this.setPokemon(pokemon);
        }

        if(this.pokemon == null) {
            return;
        }
        // Backgrounds are drawn in screen coordinates before any translate. The info methods below
        // assume their origin is the panel's top-left corner.
        this.drawGuiContainerBackgroundLayer(graphics, partialTicks, mouseX, mouseY);

        // Translating to the panel origin lets every helper use small local coordinates. The
        // matching pop keeps the offset from reaching the right panel or the caller.
        graphics.pose().pushPose();
        graphics.pose().translate(this.guiLeft, this.guiTop, 0);
        this.drawPokemonInfo(graphics, mouseX, mouseY);
        graphics.pose().popPose();

        graphics.pose().pushPose();
        // The right panel starts 13 + padding pixels past pcRight, mirroring the left panel's gap
        // on the other side.
        graphics.pose().translate(this.pcScreen.pcRight + 13 + this.padding, this.guiTop, 0);
        this.drawExtraPokemonInfo(graphics, mouseX, mouseY);
        graphics.pose().popPose();

        // About one frame in 70 spawns a shiny sparkle. Its size is 7 to 9, since nextInt(3) gives
        // 0, 1 or 2.
        if(RandomHelper.getRandom().nextInt(70) == 0) {
            int size = 7 + RandomHelper.getRandom().nextInt(3);
            particleEngine.addParticle(new ScreenParticleEngine.GuiParticle(ResourceLocationHelper.of("pixelmon", "textures/gui/battle/shiny.png"),
                    0, 0, 1, 0, 0, 0,
                    1, 0.8F, 0.3F, 0, size, size, 500,
                    (particle, graphics2) -> {
                        // Alpha rises linearly to 1 at half the particle's max age, then falls
                        // back to 0. With maxAge 500 and h 250, age 125 gives 0.5, age 250 gives
                        // 1, and age 375 gives (250 - 125) / 250 = 0.5.
                        int x = particle.age;
                        int m = particle.maxAge;
                        int h = m / 2;
                        particle.a = (float) (x <= h ? x : ((h) - (x - h))) / h;
                    }));
        }
    }

    /**
     * Draw the pokeball and the display name
     */
    protected int drawHeader(GuiGraphics graphics, Font font, int xPos, int yPos) {
        // The ball item is drawn under a 0.65 scale, so its position is divided by the scale to
        // land near (xPos, yPos) on screen. For xPos 6, the item x is (int)(6 / 0.65 - 2) = 7,
        // which is about 4.5 unscaled pixels.
        graphics.pose().pushPose();
        float ballScale = 0.65f;
        graphics.pose().scale(ballScale, ballScale, 1);

        // Blend and depth test are enabled, and the colour is reset to opaque white, before the
        // item render. Blend is switched off again once the pose is popped.
        RenderSystem.defaultBlendFunc();
        RenderSystem.enableBlend();
        RenderSystem.enableDepthTest();
        graphics.setColor(1, 1, 1, 1);
        graphics.renderItem(pokemon.getBall().getBallItem(), (int)(xPos / ballScale - 2), (int)(yPos / ballScale - 2));
        graphics.pose().popPose();
        RenderSystem.disableBlend();

        Component nickname = pokemon.getNickname();
        // An egg shows the egg label, a nicknamed Pokémon shows its nickname, and any other shows
        // the species name.
        Component displayName = pokemon.isEgg() ? Component.translatable("pixelmon.command.pokesee.egg") :
                pokemon.hasNickname() ? nickname : pokemon.getSpecies().getNameTranslation();
        // The name gets 62 pixels (xSize - 30) and is squeezed only horizontally when wider. For a
        // 93-pixel name, fontScale is about 0.667, and the centre (46 + 1) / 0.667 ≈ 70 scales
        // back to about 47. A zero-width name gives infinity, which min caps at 1.
        int area = xSize - 30;
        float fontScale = Math.min((float)area / font.width(displayName), 1);
        graphics.pose().pushPose();
        graphics.pose().scale(fontScale, 1, 1);
        drawCenteredString(graphics, font, (Component)displayName, (int)(((xSize / 2) + 1) / fontScale), yPos, TextColors.GRAY, true);
        graphics.pose().popPose();

        // Only one text line is reported as used, even though the ball item may extend below it.
        return font.lineHeight;
    }

    protected void drawDexNo(GuiGraphics graphics, Font font, int xPos, int yPos) {
        // An egg hides its dex number as "???". The line is drawn in white with no shadow.
        String no = pokemon.isEgg() ? "???" : String.valueOf(pokemon.getSpecies().getDex());
        drawString(graphics, font, I18n.get("gui.screenpokechecker.number") + " " + no, xPos, yPos, 0xffffff);
    }

    /**
     * Draw the pokemon's level
     */
    protected int drawLevel(GuiGraphics graphics, Font font, int xPos, int yPos) {
        // Level number on the top.
        String level = pokemon.isEgg() ? "???" : String.valueOf(pokemon.getPokemonLevel());
        // The level is centred on xPos. An egg shows "???".
        MutableComponent text = Component.translatable("gui.screenpokechecker.lvl").append(" ").append(level);
        drawCenteredString(graphics, font, text, xPos, yPos, TextColors.GRAY, true);
        // The Gigantamax icon starts 2 pixels past the right end of the centred text (half the
        // text width from xPos). It is raised 4 pixels so the 14-pixel icon straddles the text
        // line.
        if(pokemon.hasGigantamaxFactor()) {
            RenderSystem.enableBlend();
            RenderSystem.blendFunc(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
            ScreenHelper.drawImageQuad(Resources.gmaxFactor, graphics, xPos + 2 + font.width(text) / 2, yPos - 4, 14, 14, 0, 0, 1, 1, 1, 1, 1, 1, 0);
        }

        return font.lineHeight;
    }

    /**
     * Draw the selected Pokemon's sprite on the screen
     */
    protected int drawSprite(GuiGraphics graphics, int xPos, int yPos) {
        StoragePosition position = this.pokemon.getPosition();
        // The wallpaper comes from the Pokémon's own box when it has a position with box >= 0.
        // Otherwise, when the position is null or the box is negative, it falls back to the box
        // currently open in the PC screen.
        ResourceLocation wallpaper = (position != null && position.box >= 0) ?
                WallpapersListener.getWallpaper(ClientStorageManager.openPC().getBox(this.pokemon.getPosition().box).getWallpaper()) :
                WallpapersListener.getWallpaper(this.pcScreen.storage.getBox(this.pcScreen.boxNumber).getWallpaper());
        int h = 40;
        int w = xSize - 10;
        int left = 5;
        // These factors map a 192×140 region of the 256-pixel wallpaper onto the 82×40 strip. With
        // sx ≈ 0.427 and sy ≈ 0.286, the texture is treated as about 109×73 and sampled from (7 *
        // sx, 36 * sy). That covers texture pixels 7..199 across and 36..176 down.
        float sx = w / 192f;
        float sy = h / 140f;
        graphics.blit(wallpaper, left, yPos + 4, 7 * sx, 36 * sy, w, h, (int)(256 * sx), (int)(256 * sy));

        // The sprite is a 38×38 quad offset one pixel from the strip's left corner. Passing -38 as
        // the texture width makes the horizontal texture coordinate run from 0 to -1 across it.
        graphics.blit(this.pokemon.getSprite(), xPos - 1, yPos + 1, 0F, 0F, 38, 38, -38, 38);

        RenderSystem.enableBlend();
        RenderSystem.blendFunc(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
        // Status icons stack down the left edge of the strip. Each drawn icon pushes the next 7
        // pixels lower, so the Pokérus dot sits under the shiny star only when both apply.
        int iconYPos = yPos + 7;
        if(this.pokemon.isShiny()) {
            ScreenHelper.drawImageQuad(Resources.shiny, graphics, left + 1, iconYPos - 3,10, 10,0, 0, 1, 1, 1, 1, 1, 1, 0);
            iconYPos += 7;
        }
        // A null Pokérus and the UNINFECTED strain both draw nothing. Otherwise the icon shows
        // infectious or cured depending on canInfect.
        if (pokemon.getPokerus() != null && !Objects.equals(pokemon.getPokerus().type, PokerusStrain.UNINFECTED)) {
            ScreenHelper.drawImageQuad(pokemon.getPokerus().canInfect() ? Resources.pokerusInfectious : Resources.pokerusCured, graphics, left + 3, iconYPos,5, 5,0, 0, 1, 1, 1, 1, 1, 1, 1);
            iconYPos += 7;
        }

        // Type icons run along the bottom of the strip at yPos + 32, 10 pixels apart, so two types
        // sit at x 8 and 18. Eggs show none.
        if(!this.pokemon.isEgg()) {
            List<Holder<Type>> types = this.pokemon.getForm().getTypes();
            int xt = left + 3;
            int yt = yPos + h - 8;
            for (Holder<Type> type : types) {
                ScreenHelper.drawImage(graphics, type.value().icon().getTexture(), xt, yt, 9, 9, 1, 1, 1, 1, 1);
                xt += 10;
            }
        }

        RenderSystem.disableBlend();
        // Reports 50 pixels: the 40-pixel strip plus 10 of spacing below it.
        return 40 + 10; //maxY + padY
    }

    /**
     * Draw the Gender symbol
     */
    protected int drawGender(GuiGraphics graphics, int xPos, int yPos) {
        int height = 8;
        // An egg draws nothing and reports 0. Every other case reports 8, even when no symbol is
        // drawn.
        if(this.pokemon.isEgg())
            return 0;

        Gender gender = pokemon.getGender();
        if(gender != Gender.NONE) {
            // Only MALE and FEMALE map to an icon. Any other non-NONE value leaves rl null and
            // draws nothing.
            ResourceLocation rl = (gender == Gender.MALE) ? Resources.male : ((gender == Gender.FEMALE) ? Resources.female : null);
            if(rl != null)
                ScreenHelper.drawImageQuad(rl, graphics, xPos, yPos, 5, height, 0, 0, 1, 1, 1, 1, 1, 1, 0);
        }
        return height;
    }

    /**
     * Draw the pokemon's species name and whether or not it has the Gigantamax factor
     */
    protected int drawName(GuiGraphics graphics, Font font, int xPos, int yPos) {
        int allocatedHeight = font.lineHeight;
        int color = TextColors.GRAY;
        // An egg shows the literal "Egg" 3 pixels up and skips the Gigantamax check.
        if (this.pokemon.isEgg()) {
            drawCenteredString(graphics, font, "Egg", xPos, yPos - 3, color, true);
            return allocatedHeight;
        }

        int textSize = 0;
        boolean hasNickname = this.pokemon.hasNickname();
        drawCenteredString(graphics, font, this.pokemon.getSpecies().getLocalizedName(), xPos, yPos - 3, color, true);
        textSize = font.width(this.pokemon.getSpecies().getLocalizedName());
        if(this.pokemon.hasGigantamaxFactor()) {
            int offsetY = hasNickname ? 6 : 6;
            RenderSystem.enableBlend();
            RenderSystem.blendFunc(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
            // The 14-pixel Gigantamax icon ends exactly at the left edge of the centred name: xPos
            // minus half the text width, minus the icon width.
            ScreenHelper.drawImageQuad(Resources.gmaxFactor, graphics, xPos - 14 - textSize / 2f, yPos - offsetY, 14, 14, 0, 0, 1, 1, 1, 1, 1, 1, 0);
        }

        return allocatedHeight;
    }


    protected void drawHP(GuiGraphics graphics, Font font, int xPos, int yPos) {
        // An egg hides both numbers. A fainted Pokémon's value turns red, and any other is light
        // grey.
        String hp = pokemon.isEgg() ? "???/???" : pokemon.getHealth() + "/" + pokemon.getMaxHealth();
        int color = (pokemon.isFainted() ?
                Color.red.getRGB() :
                    0xDDDDDD
                );

        String label = "HP";
        // Right-aligns the "HP" label so it ends 2 pixels before the centred value. For a 30-pixel
        // value at xPos 46 with an 11-pixel label, x = 46 - 15 - 11 - 2 = 18, and the label ends
        // at 29 where the value starts at 31.
        drawString(graphics, font, label, xPos - font.width(hp) / 2 - font.width(label) - 2, yPos - 1, 0x888888);
        drawCenteredString(graphics, font, hp, xPos, yPos, color);
    }

    /**
     * Draw the ability that the selected Pokemon has
     */
    protected int drawAbility(GuiGraphics graphics, Font font, int xPos, int yPos) {
        int allocatedHeight = (2 * font.lineHeight) + 3;
        String label = I18n.get("gui.screenpokechecker.ability");
        // An egg puts the label and "???" on one row, 6 pixels lower. The value is centred at 69,
        // three quarters of the panel width.
        if (pokemon.isEgg()) {
            drawString(graphics, font, label, xPos, yPos + 6, TextColors.GRAY, true);
            drawCenteredString(graphics, font, "???", 3 * xSize / 4, yPos + 6, TextColors.LIGHT_GRAY, true);
            return allocatedHeight;
        }

        String name;
        // Any exception while getting or translating the ability name falls back to the
        // ability.ComingSoon key instead of breaking the frame.
        try {
            name = I18n.get("ability." + pokemon.getAbility().getName());
        } catch (Exception e) {
            name = I18n.get("ability.ComingSoon");
        }
        // A hidden ability is shown in magenta.
        int color = pokemon.hasHiddenAbility() ? TextColors.MAGENTA : TextColors.LIGHT_GRAY;
        drawString(graphics, font, label, xPos, yPos, TextColors.GRAY, true);
        drawCenteredString(graphics, font, name, xSize / 2, yPos + 12, color, true);
        return allocatedHeight;
    }

    /**
     * Draw the Nature that the selected Pokemon has
     */
    @SuppressWarnings("deprecation")
    protected int drawNature(GuiGraphics graphics, Font font, int xPos, int yPos) {
        // The value turns green when the current nature differs from the base nature.
        int color = this.pokemon.getBaseNature() != this.pokemon.getNature() ? TextColors.GREEN : TextColors.LIGHT_GRAY;
        String label = I18n.get("gui.screenpokechecker.nature");
        drawString(graphics, font, label, xPos, yPos, TextColors.GRAY, true);

        String nature = pokemon.isEgg() ? "???" : pokemon.getNature().getLocalizedName();
        // The value is centred in the space right of the label. With xPos 6 and a 40-pixel label,
        // spaceForValue = 46 and x = 92 - 23 = 69, the middle of 46..92. An egg uses that same 69
        // directly.
        int spaceForValue = xSize - xPos - font.width(label);
        int x = pokemon.isEgg() ? 3 * xSize / 4 : xSize - spaceForValue / 2;
        drawCenteredString(graphics, font, nature, x, yPos, color, true);
        return font.lineHeight;
    }

    /**
     * Draw the item that the selected Pokemon holds
     */
    protected int drawItem(GuiGraphics graphics, Font font, int xPos, int yPos) {
        int height = 0;
        ItemStack item = this.pokemon.getHeldItem();
        // An empty stack draws nothing. Both paths report a height of 0, so the item never pushes
        // later rows down.
        if (item.isEmpty()) {
            return height;
        }

        graphics.renderItem(item, xPos, yPos, Color.WHITE.getRGB());
        RenderSystem.disableBlend();
        return height;
    }

    // Draws the Pokemon's moves on-screen
    protected int drawMoves(GuiGraphics graphics, Font font, int xPos, int yPos) {
        int slotHeight = 15;
        // Always reserves four 15-pixel slots (60 pixels), however many moves exist. Eggs return
        // this without drawing.
        int allocatedHeight = 4 * slotHeight;
        final boolean CENTER_MOVE_NAMES = false;

        if (pokemon.isEgg()) {
            return allocatedHeight;
        }

        String label = I18n.get("gui.screenpokechecker.moves");
        drawString(graphics, font, label, xPos, yPos, TextColors.GRAY, true);
        yPos += 14;

        Moveset moveset = this.pokemon.getMoveset();

        // The whole list is drawn under a 0.9 scale, so positions passed inside are divided by 0.9
        // to land at the intended unscaled spots.
        graphics.pose().pushPose();
        float fontScale = 0.9f;
        graphics.pose().scale(fontScale, fontScale, 1);
        RenderSystem.enableBlend();
        RenderSystem.blendFunc(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
        for(int i =0; i < moveset.size(); i++){
            Attack move = this.pokemon.getMoveset().get(i);
            if(move != null){
                String name = move.getActualMove().getLocalizedName();
                // Names wider than xSize - 16 = 76 pixels get squeezed horizontally. A 100-pixel
                // name gives 76 / 100 * 0.9 = 0.684, applied as an extra x-scale of 0.76 on top of
                // 0.9.
                float moveScale = Math.min((float)(xSize - 16) / font.width(name) * fontScale, fontScale);
                // A move with no PP left is drawn in the faded colour.
                int color = move.pp > 0 ? TextColors.LIGHT_GRAY : TextColors.FADED_GRAY;
                // Converts the slot's unscaled y into scaled units. With yPos 150 and i = 2, (150
                // + 27) / 0.9 gives 196, drawn at about 176 on screen, so slots sit 13.5 pixels
                // apart.
                int moveYPos = (int)((yPos + i * slotHeight * fontScale) / fontScale);
                // The extra push happens only when squeezing is needed. The matching conditional
                // pop below keeps the pose stack balanced.
                if(moveScale != fontScale) {
                    graphics.pose().pushPose();
                    graphics.pose().scale(moveScale/fontScale, 1, 1);
                }
                if(CENTER_MOVE_NAMES)
                    drawCenteredString(graphics, font, name, (xPos + 16 + xSize) / 2, moveYPos, color);
                else
                    drawString(graphics, font, name, xPos + 14, moveYPos, color);
                if(moveScale != fontScale) graphics.pose().popPose();

                Holder<Type> type = moveset.get(i).getActualMove().getAttackType();
                // The type icon sits at the slot's left edge, and the name starts 14 scaled pixels
                // to its right.
                ScreenHelper.drawImage(graphics, type.value().icon().getTexture(), (int)(xPos / fontScale), (int)(moveYPos * 0.998F - 1.3F), 11, 11, 1, 1, 1, 1, 1);
            }
        }
        graphics.pose().popPose();

        RenderSystem.disableBlend();

        return allocatedHeight;
    }

    protected int drawEggInfo(GuiGraphics graphics, Font font, int xPos, int yPos) {
        ResourceLocation rl = ResourceLocationHelper.pixelmon("textures/gui/egg/background.png");
        // The frame is 80 pixels wide for xPos 6. Each row is built from two halves: the left half
        // samples from u 0 and the right half from 128 - w / 2. That way both outer edges of the
        // texture appear whatever w is.
        int w = xSize - 2 * xPos;
        int offsetY = 4;
        float ascale = 0.5F;
        int sx = (int)(256 * ascale);
        int sy = (int)(32 * ascale);
        int h1 = 5;
        int h2 = 54;

        // The frame has three rows: a 5-pixel top cap, a 54-pixel middle from v 120 of a 320-high
        // sheet, and a 5-pixel bottom cap. They are stacked from 4 pixels above yPos.
        graphics.blit(rl, xPos, yPos - offsetY, 0, 0, w / 2, h1, sx, sy);
        graphics.blit(rl, xPos + w / 2, yPos - offsetY, 256 * ascale - w / 2f, 0, w / 2, h1, sx, sy);

        graphics.blit(rl, xPos, yPos - offsetY + h1, 0, 120, w / 2, h2, sx, 320);
        graphics.blit(rl, xPos + w / 2, yPos - offsetY + h1, 256 * ascale - w / 2f, 120, w / 2, h2, sx, 320);

        graphics.blit(rl, xPos, yPos - offsetY + h1 + h2, 0, 32 * sy - h1, w / 2, h1, sx, sy);
        graphics.blit(rl, xPos + w / 2, yPos - offsetY + h1 + h2, 256 * ascale - w / 2f, 32 * sy - h1, w / 2, h1, sx, sy);

        // The title is centred on the panel. The description wraps at xSize - 4 under a 0.9 scale,
        // with its start divided by 0.9 so it lands 8 pixels in and 15 pixels down.
        drawCenteredString(graphics, font, I18n.get("ability.Egg"), xSize / 2, yPos, TextColors.GRAY, true);

        graphics.pose().pushPose();
        graphics.pose().scale(0.9F, 0.9F, 1);
        ScreenHelper.drawSplitString(graphics, I18n.get(this.pokemon.getEggDescription()), (int)((xPos + 8) / 0.9F), (int)((yPos + 15) / 0.9F), xSize - 4, TextColors.GRAY);
        graphics.pose().popPose();

        // Reports three text lines, regardless of how far the frame or the wrapped text extends.
        return 3 * font.lineHeight;
    }

    protected int drawStatHexagon(GuiGraphics graphics, Font font, int xPos, int yPos, int radius) {
        Point polygonCenter = new Point(xPos, yPos);
        Color backgroundColor = new Color(61.0f / 255, 77.0f / 255, 106.0f / 255, 1f);

        // Drawing the outer hexagon (radius + 2) in light grey, then the inner one over it, leaves
        // a 2-pixel grey border.
        Point[] backgroundInnerEdgePoints = getHexagonPoints(polygonCenter, radius);
        Point[] backgroundOuterEdgePoints = getHexagonPoints(polygonCenter, radius + 2);

        ScreenHelper.drawPolygon(graphics, backgroundOuterEdgePoints, polygonCenter, Color.lightGray.getRGB());
        ScreenHelper.drawPolygon(graphics, backgroundInnerEdgePoints, polygonCenter, backgroundColor.getRGB());

        // Adds three grey guide lines joining opposite vertices (0–3, 1–4, 2–5), shifted 2 pixels
        // right, at z -1 inside a pose moved back 5. The lines go into the thin-lines buffer from
        // the buffer source instead of being drawn immediately.
        graphics.pose().pushPose();
        graphics.pose().translate(0, 0, -5);
        VertexConsumer bufferbuilder = graphics.bufferSource().getBuffer(PixelmonRendering.thinLines());
        int grayRgb = Color.gray.getRGB();
        // Unpacks the ARGB int of Color.gray into 0..1 floats. Alpha 255 gives 1.0, and each 128
        // channel gives about 0.502.
        float a = (float)(grayRgb >> 24 & 255) / 255.0F;
        float r = (float)(grayRgb >> 16 & 255) / 255.0F;
        float g = (float)(grayRgb >> 8 & 255) / 255.0F;
        float b = (float)(grayRgb & 255) / 255.0F;

        int offset = 2;
        bufferbuilder.addVertex(graphics.pose().last().pose(), backgroundInnerEdgePoints[0].x + offset, backgroundInnerEdgePoints[0].y, -1).setColor(r, g, b, a).setNormal(0, 1, 0);
        bufferbuilder.addVertex(graphics.pose().last().pose(), backgroundInnerEdgePoints[3].x + offset, backgroundInnerEdgePoints[3].y, -1).setColor(r, g, b, a).setNormal(0, 1, 0);
        bufferbuilder.addVertex(graphics.pose().last().pose(), backgroundInnerEdgePoints[1].x + offset, backgroundInnerEdgePoints[1].y, -1).setColor(r, g, b, a).setNormal(1, 1, 0);
        bufferbuilder.addVertex(graphics.pose().last().pose(), backgroundInnerEdgePoints[4].x + offset, backgroundInnerEdgePoints[4].y, -1).setColor(r, g, b, a).setNormal(1, 1, 0);
        bufferbuilder.addVertex(graphics.pose().last().pose(), backgroundInnerEdgePoints[2].x + offset, backgroundInnerEdgePoints[2].y + 1, -1).setColor(r, g, b, a).setNormal(1, 0, 1);
        bufferbuilder.addVertex(graphics.pose().last().pose(), backgroundInnerEdgePoints[5].x + offset, backgroundInnerEdgePoints[5].y + 1, -1).setColor(r, g, b, a).setNormal(1, 0, 1);
        RenderSystem.disableBlend();
        graphics.pose().popPose();

        Color completeEVsColor = new Color(228 / 255.0f, 212 / 255.0f, 15 / 255.0f, 0.8F);
        Color incompleteEVsColor = new Color(155 / 255.0f, 193 / 255.0f, 229 / 255.0f, 0.8F);
        // The EV shape turns gold once the EV total reaches 510, and is light blue otherwise. Both
        // colours are at 0.8 alpha.
        Color evColor = (pokemon.getEVs().getTotal() >= 510) ? completeEVsColor :  incompleteEVsColor;

        // The factor order HP, SpA, SpD, Spe, Def, Atk matches the vertex order of
        // getHexagonPoints: top, upper-left, lower-left, bottom, lower-right, upper-right. Each EV
        // is divided by 252 and capped at 1, so 126 gives 0.5.
        float[] evFactors = new float [] {
                Math.min(1, (float)pokemon.getEVs().getStat(BattleStatsType.HP) / 252),
                Math.min(1, (float)pokemon.getEVs().getStat(BattleStatsType.SPECIAL_ATTACK) / 252),
                Math.min(1, (float)pokemon.getEVs().getStat(BattleStatsType.SPECIAL_DEFENSE) / 252),
                Math.min(1, (float)pokemon.getEVs().getStat(BattleStatsType.SPEED) / 252),
                Math.min(1, (float)pokemon.getEVs().getStat(BattleStatsType.DEFENSE) / 252),
                Math.min(1, (float)pokemon.getEVs().getStat(BattleStatsType.ATTACK) / 252)
        };
        Point[] evPoints = getHexagonPoints(polygonCenter, radius, evFactors);
        ScreenHelper.drawPolygon(graphics, evPoints, polygonCenter, evColor.getRGB());

        float[] ivFactors = new float [] {
                Math.min(1, (float)pokemon.getIVs().getStat(BattleStatsType.HP) / 31),
                Math.min(1, (float)pokemon.getIVs().getStat(BattleStatsType.SPECIAL_ATTACK) / 31),
                Math.min(1, (float)pokemon.getIVs().getStat(BattleStatsType.SPECIAL_DEFENSE) / 31),
                Math.min(1, (float)pokemon.getIVs().getStat(BattleStatsType.SPEED) / 31),
                Math.min(1, (float)pokemon.getIVs().getStat(BattleStatsType.DEFENSE) / 31),
                Math.min(1, (float)pokemon.getIVs().getStat(BattleStatsType.ATTACK) / 31)
        };
        // IVs use half the radius, 13 for radius 26. The IV shape is drawn after the EV shape, so
        // it overlays it at alpha 100.
        Point[] ivPoints = getHexagonPoints(polygonCenter, (int)(radius / 2.0F), ivFactors);
        ScreenHelper.drawPolygon(graphics, ivPoints, polygonCenter, new Color(255, 250, 87, 100).getRGB());

        graphics.pose().pushPose();
        float fontScaleLabel = 0.75F;
        float fontScaleValue = 0.9F;
        graphics.pose().scale(fontScaleLabel, fontScaleLabel, 1);
        // Label anchors come from the outer vertices, with small nudges. HP is lifted a full line
        // plus 2 above the top vertex, and Atk half a line above the upper-right vertex.
        int hpx = backgroundOuterEdgePoints[0].x;
        int hpy = backgroundOuterEdgePoints[0].y - (font.lineHeight + 2);
        int spax = backgroundOuterEdgePoints[1].x;
        int spay = backgroundOuterEdgePoints[1].y - font.lineHeight / 4;
        int spdx = backgroundOuterEdgePoints[2].x;
        int spdy = backgroundOuterEdgePoints[2].y;
        int spex = backgroundOuterEdgePoints[3].x;
        int spey = backgroundOuterEdgePoints[3].y;
        int defx = backgroundOuterEdgePoints[4].x + 2;
        int defy = backgroundOuterEdgePoints[4].y;
        int atkx = backgroundOuterEdgePoints[5].x + 2;
        int atky = backgroundOuterEdgePoints[5].y - font.lineHeight / 2;
        String hpLabel = "HP";
        String spaLabel = "SpA";
        String spdLabel = "SpD";
        String speLabel = "Spe";
        String defLabel = "Def";
        String atkLabel = "Atk";

        // Coordinates are divided by the 0.75 label scale. The flag asks for particles when that
        // stat's EV is 252 or more.
        drawStatLabel(graphics, font, hpLabel, (int)((hpx - font.width(hpLabel)/3) / fontScaleLabel), (int)(hpy / fontScaleLabel), pokemon.getEVs().getStat(BattleStatsType.HP) >= 252);
        drawStatLabel(graphics, font, spaLabel, (int)((spax - font.width(spaLabel) + 2) / fontScaleLabel), (int)(spay / fontScaleLabel), pokemon.getEVs().getStat(BattleStatsType.SPECIAL_ATTACK) >= 252);
        drawStatLabel(graphics, font, spdLabel, (int)((spdx - font.width(spdLabel) + 2) / fontScaleLabel), (int)(spdy / fontScaleLabel), pokemon.getEVs().getStat(BattleStatsType.SPECIAL_DEFENSE) >= 252);
        drawStatLabel(graphics, font, speLabel, (int)((spex - font.width(speLabel)/3) / fontScaleLabel), (int)(spey / fontScaleLabel), pokemon.getEVs().getStat(BattleStatsType.SPEED) >= 252);
        drawStatLabel(graphics, font, defLabel, (int)(defx / fontScaleLabel), (int)(defy / fontScaleLabel), pokemon.getEVs().getStat(BattleStatsType.DEFENSE) >= 252);
        drawStatLabel(graphics, font, atkLabel, (int)(atkx / fontScaleLabel), (int)(atky / fontScaleLabel), pokemon.getEVs().getStat(BattleStatsType.ATTACK) >= 252);
        graphics.pose().popPose();

        graphics.pose().pushPose();
        graphics.pose().scale(fontScaleValue, fontScaleValue, 1);

        String hpDisplay, atkDisplay, defDisplay, spaDisplay, spdDisplay, speDisplay;
        // An egg shows "???" for all six values. Otherwise the values are IVs when shouldSeeIVs is
        // true, and computed stats when it is false.
        if (pokemon.isEgg())
            hpDisplay = atkDisplay = defDisplay = spaDisplay = spdDisplay = speDisplay = "???";
        else {
            if (shouldSeeIVs()) {
                hpDisplay = "" + pokemon.getIVs().getStat(BattleStatsType.HP);
                atkDisplay = "" + pokemon.getIVs().getStat(BattleStatsType.ATTACK);
                defDisplay = "" + pokemon.getIVs().getStat(BattleStatsType.DEFENSE);
                spaDisplay = "" + pokemon.getIVs().getStat(BattleStatsType.SPECIAL_ATTACK);
                spdDisplay = "" + pokemon.getIVs().getStat(BattleStatsType.SPECIAL_DEFENSE);
                speDisplay = "" + pokemon.getIVs().getStat(BattleStatsType.SPEED);
            } else {
                hpDisplay = "" + pokemon.getStat(BattleStatsType.HP);
                atkDisplay = "" + pokemon.getStat(BattleStatsType.ATTACK);
                defDisplay = "" + pokemon.getStat(BattleStatsType.DEFENSE);
                spaDisplay = "" + pokemon.getStat(BattleStatsType.SPECIAL_ATTACK);
                spdDisplay = "" + pokemon.getStat(BattleStatsType.SPECIAL_DEFENSE);
                speDisplay = "" + pokemon.getStat(BattleStatsType.SPEED);
            }
        }

        // Values are drawn under nested 0.9 and 0.65 scales, but positions are divided only by
        // 0.65. Each value therefore lands at 0.9 times its computed point; an x of 46 ends up at
        // 41.4.
        graphics.pose().pushPose();
        float scale = 0.65f;
        graphics.pose().scale(scale, scale, scale);

        drawIVText(graphics, font, (int)((hpx + font.width(hpLabel) / 3) * (1 / scale)), (int)((hpy + 2 + (font.lineHeight * 0.75)) * (1 / scale)), hpDisplay + "");
        drawIVText(graphics, font, (int)((spax - font.width(spaLabel) / 2) * (1 / scale)), (int)((spay + 3 + font.lineHeight) * (1 / scale)), spaDisplay + "");
        drawIVText(graphics, font, (int)((spdx - font.width(spdLabel) / 2) * (1 / scale)), (int)((spdy + 5 + font.lineHeight) * (1 / scale)), spdDisplay + "");
        drawIVText(graphics, font, (int)((spex + font.width(speLabel) / 2) * (1 / scale)), (int)((spey + 11 + (font.lineHeight * 0.75)) * (1 / scale)), speDisplay + "");
        drawIVText(graphics, font, (int)((defx + font.width(defLabel)) * (1 / scale)), (int)((defy + 5 + font.lineHeight) * (1 / scale)), defDisplay + "");
        drawIVText(graphics, font, (int)((atkx + font.width(atkLabel)) * (1 / scale)), (int)((atky + 3 + font.lineHeight) * (1 / scale)), atkDisplay + "");

        graphics.pose().popPose();

        graphics.pose().popPose();

        // Reports a fixed 36 pixels rather than the hexagon's true extent. drawExtraPokemonInfo
        // places the ability row from this value.
        return 36;
    }

    /**
     * Always true here. drawStatHexagon uses it to choose IVs over stats, and drawIVText uses it
     * to decide gold highlighting.
     */
    public boolean shouldSeeIVs() {
        return true;
    }

    protected int drawPalette(GuiGraphics graphics, Font font, int xPos, int yPos) {
        int allocatedHeight = (2 * font.lineHeight) + 3;
        String label = "Palette";
        int labelColor = TextColors.GRAY;
        int valueColor = TextColors.LIGHT_GRAY;

        PaletteProperties palette = this.pokemon.getPalette();
        // An egg shows the label and "???" on one row, 6 pixels lower, with the value at 69.
        if (pokemon.isEgg()) {
            int spaceForValue = xSize - xPos - font.width(label);
            int valueX = xSize - spaceForValue / 2;
            drawString(graphics, font, label, xPos, yPos + 6, labelColor, true);
            drawCenteredString(graphics, font, "???", 3 * xSize / 4, yPos + 6, valueColor, true);
            return allocatedHeight;
        }

        // The "none" palette shows "-", and any other uses the pixelmon.palette.<name> key. The
        // online palette gets its own colour first, then any shiny palette, and otherwise the
        // value stays light grey.
        String name = palette.is("none") ? "-" : I18n.get("pixelmon.palette."+palette.getName());
        valueColor = palette.is("online") ? TextColors.PALETTE_ONLINE : palette.isShiny() ? TextColors.PALETTE_SHINY : valueColor;
        drawString(graphics, font, label, xPos, yPos, labelColor, true);
        drawCenteredString(graphics, font, name, xSize / 2, yPos + 12, valueColor, true);
        return allocatedHeight;
    }

    protected int drawForm(GuiGraphics graphics, Font font, int xPos, int yPos) {
        String label = I18n.get("gui.trainereditor.form");
        drawString(graphics, font, label, xPos, yPos, TextColors.GRAY, true);

        // Centres the value in the space right of the label, as drawNature does. A default form
        // shows "-", moved down one pixel.
        int spaceForValue = xSize - xPos - font.width(label);
        int valueX = pokemon.isEgg() ? 3 * xSize / 4 : xSize - spaceForValue / 2;
        String form = pokemon.isEgg() ? "???" : pokemon.isDefaultForm() ? "-" : pokemon.getForm().getLocalizedName();
        if(Objects.equals(form, "-"))
            yPos++;
        drawCenteredString(graphics, font, form, valueX, yPos, TextColors.LIGHT_GRAY, true);

        return font.lineHeight;
    }

    protected int drawRibbons(GuiGraphics graphics, Font font, int xPos, int yPos, int width, int height) {
        // Insets the bar by a 1-pixel border on every side, so 86×25 becomes 84×23. The reduced
        // height is what gets reported, even with no ribbons.
        int borderWidth = 1;
        width -= 2 * borderWidth;
        height -= 2 * borderWidth;
        xPos += borderWidth;
        yPos += borderWidth;
        RenderSystem.enableBlend();

        graphics.blit(ResourceLocationHelper.of("pixelmon:textures/gui/pc/wallpapers/reborn/black_2.png"), xPos, yPos, 10, 50, width, height);

        // No ribbons to show
        if(this.pokemon.getRibbons().size() == 0) {
            return height;
        }

        // Display ribbons at the left, center, and right of the bar
        final int DEFAULT_RIBBON_SIZE = 16;
        float zoom = 1;
        Ribbon centerRibbon = null, leftRibbon = null, rightRibbon = null;
        // The displayed ribbon, if any, goes in the centre. Walking from the last ribbon
        // backwards, the first ribbon fills an empty centre, the next one different from the
        // centre goes right, and the next different from both goes left. For [A, B, C] with
        // nothing displayed: centre C, right B, left A.
        centerRibbon = pokemon.getDisplayedRibbon();
        for(int i = pokemon.getRibbons().size() - 1; i >= 0; i --) {
            Ribbon r = pokemon.getRibbons().get(i);
            if(centerRibbon == null)
                centerRibbon = r;
            else if(rightRibbon == null && !Objects.equals(r, centerRibbon)) {
                rightRibbon = r;
            } else if(leftRibbon == null && !Objects.equals(r, centerRibbon) && !Objects.equals(r, rightRibbon)) {
                leftRibbon = r;
            }
        }

        // With zoom at 1, the centre ribbon is 16 pixels either way. isDisplayed still controls
        // the selection frame.
        boolean isDisplayed = Objects.equals(centerRibbon, pokemon.getDisplayedRibbon());
        int centerRibbonSize = (isDisplayed) ? (int)(DEFAULT_RIBBON_SIZE * zoom) : DEFAULT_RIBBON_SIZE;
        // Centres the ribbon in the inset box. For width 84, cx = xPos + (84 - 16) / 2 = xPos +
        // 34.
        float cx = xPos + (width - centerRibbonSize) / 2f;
        float cy = yPos + (height - centerRibbonSize) / 2f;

        ScreenHelper.drawScaledImage(graphics, centerRibbon.getRibbonData().getIcon().get(), 1,
                cx, cy,
                centerRibbonSize, centerRibbonSize,
                1,1,1,1, 20);
        if(isDisplayed) {
            ScreenHelper.drawScaledImage(graphics, ResourceLocationHelper.of("pixelmon", "textures/gui/ribbons/selected.png"), 1,
                    cx, cy,
                    centerRibbonSize, centerRibbonSize,
                    1,1,1,1, 0);
        }

        // If there's enough space, draw the left and right ribbons
        if((width - centerRibbonSize - 10 > 32)) {
            if (rightRibbon != null) {
                ScreenHelper.drawScaledImage(graphics, rightRibbon.getRibbonData().getIcon().get(), 1,
                        (float) xPos + (3 * width + centerRibbonSize - 32) / 4,
                        yPos + (height - DEFAULT_RIBBON_SIZE) / 2f,
                        16, 16,
                        1, 1, 1, 1, 0);
            }
            if (leftRibbon != null) {
                ScreenHelper.drawScaledImage(graphics, leftRibbon.getRibbonData().getIcon().get(), 1,
                        (float) xPos + (width - centerRibbonSize - 32) / 4,
                        yPos + (height - DEFAULT_RIBBON_SIZE) / 2f,
                        16, 16,
                        1, 1, 1, 1, 0);
            }
        }

        RenderSystem.disableBlend();
        return height;
    }

    protected int drawGrowth(GuiGraphics graphics, Font font, int xPos, int yPos) {
        int allocatedHeight = (2 * font.lineHeight) + 3;
        String label = I18n.get("gui.trainereditor.size");
        int labelColor = TextColors.GRAY;
        // The size shows blue when below the form's growth mean and orange otherwise. This is
        // computed before the egg check, so eggs use it too.
        int valueColor = (this.pokemon.getSize() < this.pokemon.getForm().getGrowthData().mean()) ? 0x639BFF : 0xDB6C27;

        if (pokemon.isEgg()) {
            drawString(graphics, font, label, xPos, yPos + 6, labelColor, true);
            drawCenteredString(graphics, font, "???", 3 * xSize / 4, yPos + 6, valueColor, true);
            return allocatedHeight;
        }

        // String.format uses the default locale, so the decimal separator follows it.
        String growth = String.format("%.2f", this.pokemon.getSize()) + " cm";
        drawString(graphics, font, label, xPos, yPos, labelColor, true);
        drawCenteredString(graphics, font, growth, xSize / 2, yPos + 12, valueColor, true);
        graphics.pose().pushPose();
        // The growth sprite is drawn at half scale, so coordinates are doubled. x = 2 * xPos + 8 +
        // 2 * labelWidth puts the 24×8 image 4 pixels past the label's end.
        graphics.pose().scale(0.5f, 0.5f, 0.5f);
        ScreenHelper.drawImage(this.pokemon.getGrowth().value().sprite().get(), graphics,
                xPos * 2 + 8 + (int)(Minecraft.getInstance().font.width(I18n.get("gui.trainereditor.size")) * 2),
                yPos * 2, 48, 16, 1, 1, 1, 1, 1);
        graphics.pose().popPose();
        return allocatedHeight;
    }

    /**
     * Draws the Pokemon info that appears on the left side of the GUI
     */
    public void drawPokemonInfo(GuiGraphics graphics, int mouseX, int mouseY) {
        Font font = this.pcScreen.getMinecraft().font;
        final int PADDING = 3;
        // y starts 10 pixels down, and each helper's returned height advances it. The gender
        // symbol sits at x 80 on the header row without moving y, and the item is placed at x 68,
        // 25 pixels into the sprite area.
        int y = 10;
        int x = 6;

        drawGender(graphics, 80, y);
        y += drawHeader(graphics, font, x, y);
        drawItem(graphics, font, 68, y + 25);
        y += drawSprite(graphics, xSize / 2 - 18, y);
        y += drawLevel(graphics, font, xSize / 2, y);

        y += PADDING;
        y += drawForm(graphics, font, x, y);

        y += PADDING;
        y += drawPalette(graphics, font, x, y);

        y += PADDING;

        // Eggs replace the move list with the egg description panel. drawMoves is never reached
        // for an egg from here.
        if(!pokemon.isEgg()) {
            y += drawMoves(graphics, font, x, y);
        } else {
            y += drawEggInfo(graphics, font, x, y);
        }
    }


    /**
     * Draws the Pokemon info that appears on the right side of the GUI
     */
    public void drawExtraPokemonInfo(GuiGraphics graphics, int mouseX, int mouseY) {
        Font font = this.pcScreen.getMinecraft().font;
        final int PADDING = 3;
        // Starts at y 47 so the radius-26 hexagon, with its 2-pixel border, spans 19..75. The
        // fixed 36 plus 3 padding puts the ability row at 86.
        int y = 47;
        int x = 6;

        y += drawStatHexagon(graphics, font, xSize / 2, y, 26);
        y += PADDING;
        y += drawAbility(graphics, font, x, y);

        y += PADDING;
        y += PADDING;
        y += drawNature(graphics, font, x, y);

        y += PADDING;
        y += PADDING;
        y += drawGrowth(graphics, font, x, y);

        y += PADDING;
        int ribbonDisplayHeight = 25;
        // The ribbon bar starts 3 pixels in and spans xSize - 6 = 86 pixels, 25 high.
        y += drawRibbons(graphics, font, 3, y, xSize - 6, ribbonDisplayHeight);
    }

    /**
     * Draws the background panels on both sides
     */
    public void drawGuiContainerBackgroundLayer(final GuiGraphics graphics, float partialTicks, int mouseX, int mouseY) {
        RenderSystem.enableBlend();
        RenderSystem.blendFunc(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
        // Both panels use the wallpaper of the box currently open in the PC, unlike drawSprite,
        // which prefers the Pokémon's own box.
        final ResourceLocation wallpaper = WallpapersListener.getWallpaper(this.pcScreen.storage.getBox(this.pcScreen.boxNumber).getWallpaper());
        drawBackgroundFromSprite(graphics, wallpaper, this.guiLeft, this.guiTop, this.xSize, this.ySize);
        int b = 2;
        // Matches the right panel's translate in render so the content and its background line up.
        int gui2Left = this.pcScreen.pcRight + 13 + this.padding;
        drawBackgroundFromSprite(graphics, wallpaper, gui2Left, this.guiTop, this.xSize, this.ySize);
    }

    public void drawBackgroundFromSprite(GuiGraphics graphics, ResourceLocation sprite, int x, int y, int width, int height) {
        graphics.pose().pushPose();
        RenderSystem.enableBlend();
        // The panel's left half samples the texture from u 0, and its right half from u 206 -
        // width / 2. For width 92, that is u 160..206, so both panel edges show the texture's edge
        // columns.
        graphics.blit(sprite, x, y, 0, 0, width / 2, height);
        graphics.blit(sprite, x + width / 2, y, 206 - width / 2, 0, width / 2, height);

        // Integer division gives scaleY 9 and scaleX 4 for 186×92. The inner area, inset 5 and 10,
        // then samples from (100, 90) of a texture treated as 1024×2304.
        int scaleY = (height / 20);
        int scaleX = (width / 20);
        int marginX = 5;
        int marginY = 10;
        graphics.blit(sprite, x + marginX, y + marginY, 25 * scaleX, 10 * scaleY, width - 2 * marginX, height - 2 * marginY, 256 * scaleX, 256 * scaleY);
        RenderSystem.disableBlend();

        graphics.pose().popPose();
    }

    /**
     * Each spoke is 10% of the radius plus factor times the remaining 90%, so a factor of 0 still
     * leaves a small hexagon. For radius 26, factor 0 gives 2.6 and factor 0.5 gives 14.3, both
     * truncated to int. Diagonal spokes are split by cos 30 and sin 30, so a full 26-pixel spoke
     * moves about 22.5 across and 13 vertically.
     */
    protected Point[] getHexagonPoints(Point center, int radius, float[] factors) {
        final float FACTOR_PADDING = 0.1f;
        final double COS30 = Math.cos(Math.toRadians(30));
        final double SIN30 = Math.sin(Math.toRadians(30));

        int xPos = center.x;
        int yPos = center.y;

        int ax = xPos;
        int ay = yPos - (int)((factors[0] * (radius - FACTOR_PADDING*radius) + FACTOR_PADDING*radius));
        int fx = xPos - (int)((factors[1] * (radius - FACTOR_PADDING*radius) + FACTOR_PADDING*radius) * COS30);
        int fy = yPos - (int)((factors[1] * (radius - FACTOR_PADDING*radius) + FACTOR_PADDING*radius) * SIN30);
        int ex = xPos - (int)((factors[2] * (radius - FACTOR_PADDING*radius) + FACTOR_PADDING*radius) * COS30);
        int ey = yPos + (int)((factors[2] * (radius - FACTOR_PADDING*radius) + FACTOR_PADDING*radius) * SIN30);
        int dx = xPos;
        int dy = yPos + (int)(factors[3] * (radius - FACTOR_PADDING*radius) + FACTOR_PADDING*radius);
        int cx = xPos + (int)((factors[4] * (radius - FACTOR_PADDING*radius) + FACTOR_PADDING*radius) * COS30);
        int cy = yPos + (int)((factors[4] * (radius - FACTOR_PADDING*radius) + FACTOR_PADDING*radius) * SIN30);
        int bx = xPos + (int)((factors[5] * (radius - FACTOR_PADDING*radius) + FACTOR_PADDING*radius) * COS30);
        int by = yPos - (int)((factors[5] * (radius - FACTOR_PADDING*radius) + FACTOR_PADDING*radius) * SIN30);

        // The vertex order is top, upper-left, lower-left, bottom, lower-right, upper-right.
        // Callers index these positions for guide lines and labels, and order their factor arrays
        // to match.
        Point[] points = {
                new Point(ax, ay),
                new Point(fx, fy),
                new Point(ex, ey),
                new Point(dx, dy),
                new Point(cx, cy),
                new Point(bx, by),
        };

        return points;
    }

    protected Point[] getHexagonPoints(Point center, int radius) {
        // All factors at 1 make every spoke equal to the full radius, giving a regular outline.
        return getHexagonPoints(center, radius, new float[]{1f, 1f, 1f, 1f, 1f, 1f});
    }

    protected void drawIVText(GuiGraphics graphics, Font font, int x, int y, String label) {
        // Gold marks a value of "31", the top of the /31 IV scale, but only when IVs are on
        // display. That keeps a computed stat that happens to equal 31 plain grey.
        int color = this.shouldSeeIVs() && label.equals("31") ? TextColors.BRIGHT_GOLD : TextColors.LIGHT_GRAY;
        graphics.drawString(font, label, x - font.width(label) / 2, y, color, false);
    }

    /**
     * Coordinates arrive in the caller's 0.75-scaled space. When asked, the particle engine is
     * drawn at a random point in a box starting 3 pixels left of and about half a line above the
     * label, up to label width + 4 wide and lineHeight + 2 tall.
     */
    protected void drawStatLabel(GuiGraphics graphics, Font font, String label, int x, int y, boolean drawParticles) {
        drawString(graphics, font, label, x, y, TextColors.GOLD, true);
        if(drawParticles) {
            particleEngine.drawAtOffset(graphics, null,
                    x - font.width(label)/2f - 3,
                    y - (float)font.lineHeight/2 - 1,
                    RandomHelper.getRandom().nextInt(font.width(label)+4),
                    RandomHelper.getRandom().nextInt(font.lineHeight+2)
                    );
        }
    }
}
