package com.pixelmonmod.pixelmon.client.gui;

import com.pixelmonmod.api.client.screen.render.Drawing;
import com.pixelmonmod.api.client.screen.util.ScreenVector;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonClientData;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.awt.Color;
import java.awt.Point;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.entity.Entity;

/**
 * Drawing helpers shared by the mod's screens: text at fractional positions and depths, textured
 * quads with a tint, and filled shapes (circles, ellipses, polygons, capsules).
 */
public class ScreenHelper {
    /**
     * Texture coordinates are handed to the blit in steps of 1/UV_STEPS of the texture.
     */
    private static final int UV_STEPS = 4096;

    private ScreenHelper() {
    }

    /**
     * The sprite of a battling Pokémon the client knows by its battle data: from the client's party,
     * else from its entity in the level; MISSINGNO's sprite when neither holds it.
     */
    public static ResourceLocation getPokemonSprite(PixelmonClientData data, Minecraft minecraft) {
        Pokemon pokemon = ClientStorageManager.party().find(data.pokemonUUID);
        if (pokemon == null && minecraft.level != null) {
            for (Entity entity : minecraft.level.entitiesForRendering()) {
                if (entity instanceof PixelmonEntity pixelmon && pixelmon.getPokemon() != null && pixelmon.getPokemon().getUUID().equals(data.pokemonUUID)) {
                    pokemon = pixelmon.getPokemon();
                    break;
                }
            }
        }
        if (pokemon != null) {
            return pokemon.getSprite();
        }
        return PixelmonSpecies.MISSINGNO.getValueUnsafe().getFirstForm().getDefaultGenderProperties().getDefaultPalette().getSprite();
    }

    private static Font font() {
        return Minecraft.getInstance().font;
    }

    public static void closeScreen() {
        Minecraft.getInstance().setScreen(null);
    }

    /**
     * The width of the text in the default font; bold text is one unit wider per character.
     */
    public static int getStringWidth(String text, boolean bold) {
        return font().width(Component.literal(text).withStyle(Style.EMPTY.withBold(bold)));
    }

    private static void text(GuiGraphics graphics, Font font, Component text, float x, float y, float z, int color, boolean shadow) {
        graphics.pose().pushPose();
        graphics.pose().translate(x, y, z);
        graphics.drawString(font, text, 0, 0, color, shadow);
        graphics.pose().popPose();
    }

    public static void drawString(GuiGraphics graphics, String text, float x, float y, int color) {
        drawString(graphics, text, x, y, color, true);
    }

    public static void drawString(GuiGraphics graphics, String text, float x, float y, int color, boolean shadow) {
        text(graphics, font(), Component.literal(text), x, y, 0.0F, color, shadow);
    }

    /**
     * Draws at depth z, so the text can sit above or below other layers.
     */
    public static void drawString(GuiGraphics graphics, String text, float x, float y, int color, float z) {
        text(graphics, font(), Component.literal(text), x, y, z, color, true);
    }

    public static void drawString(GuiGraphics graphics, Component text, float x, float y, int color) {
        drawString(graphics, text, x, y, color, true);
    }

    public static void drawString(GuiGraphics graphics, Component text, float x, float y, int color, boolean shadow) {
        text(graphics, font(), text, x, y, 0.0F, color, shadow);
    }

    public static void drawString(GuiGraphics graphics, FormattedCharSequence text, float x, float y, int color) {
        graphics.pose().pushPose();
        graphics.pose().translate(x, y, 0.0F);
        graphics.drawString(font(), text, 0, 0, color, true);
        graphics.pose().popPose();
    }

    /**
     * Draws the text scaled by the factor about its top left corner.
     */
    public static void drawString(GuiGraphics graphics, Font font, String text, float x, float y, int color, boolean shadow, boolean bold, float scale) {
        graphics.pose().pushPose();
        graphics.pose().translate(x, y, 0.0F);
        graphics.pose().scale(scale, scale, 1.0F);
        graphics.drawString(font, Component.literal(text).withStyle(Style.EMPTY.withBold(bold)), 0, 0, color, shadow);
        graphics.pose().popPose();
    }

    /**
     * With centered, x is the middle of the text rather than its left edge.
     */
    public static void drawString(GuiGraphics graphics, Font font, String text, float x, float y, int color, boolean shadow, boolean bold, boolean centered) {
        Component styled = Component.literal(text).withStyle(Style.EMPTY.withBold(bold));
        float left = centered ? x - font.width(styled) / 2.0F : x;
        text(graphics, font, styled, left, y, 0.0F, color, shadow);
    }

    /**
     * x is the right edge of the text.
     */
    public static void drawStringRightAligned(GuiGraphics graphics, String text, float x, float y, int color, boolean shadow, boolean bold) {
        drawString(graphics, font(), text, x - getStringWidth(text, bold), y, color, shadow, bold, false);
    }

    public static void drawCenteredString(GuiGraphics graphics, Font font, String text, float x, float y, int color, boolean shadow) {
        text(graphics, font, Component.literal(text), x - font.width(text) / 2.0F, y, 0.0F, color, shadow);
    }

    public static void drawCenteredString(GuiGraphics graphics, Font font, Component text, float x, float y, int color, boolean shadow) {
        text(graphics, font, text, x - font.width(text) / 2.0F, y, 0.0F, color, shadow);
    }

    public static void drawCenteredString(GuiGraphics graphics, Font font, String text, float x, float y, int color) {
        drawCenteredString(graphics, font, text, x, y, color, true);
    }

    public static void drawString(GuiGraphics graphics, Font font, String text, float x, float y, int color) {
        text(graphics, font, Component.literal(text), x, y, 0.0F, color, true);
    }

    public static void drawString(GuiGraphics graphics, Font font, Component text, float x, float y, int color) {
        text(graphics, font, text, x, y, 0.0F, color, true);
    }

    public static void drawCenteredString(GuiGraphics graphics, String text, float x, float y, int color) {
        drawCenteredString(graphics, font(), text, x, y, color, true);
    }

    public static void drawCenteredString(GuiGraphics graphics, Component text, float x, float y, int color) {
        drawCenteredString(graphics, font(), text, x, y, color, true);
    }

    public static void drawCenteredString(GuiGraphics graphics, Component text, float x, float y, int color, boolean shadow) {
        drawCenteredString(graphics, font(), text, x, y, color, shadow);
    }

    public static void drawCenteredString(GuiGraphics graphics, String text, float x, float y, int color, boolean shadow) {
        drawCenteredString(graphics, font(), text, x, y, color, shadow);
    }

    public static void drawCenteredStringWithoutShadow(GuiGraphics graphics, String text, int x, int y, int color) {
        drawCenteredString(graphics, font(), text, x, y, color, false);
    }

    public static void drawCenteredStringWithoutShadow(GuiGraphics graphics, Component text, int x, int y, int color) {
        drawCenteredString(graphics, font(), text, x, y, color, false);
    }

    /**
     * Scales the text to the given height (the font's line height is the scale 1 height).
     */
    public static void drawScaledString(GuiGraphics graphics, Component text, float x, float y, int color, float height) {
        float scale = height / font().lineHeight;
        graphics.pose().pushPose();
        graphics.pose().translate(x, y, 0.0F);
        graphics.pose().scale(scale, scale, 1.0F);
        graphics.drawString(font(), text, 0, 0, color, false);
        graphics.pose().popPose();
    }

    public static void drawScaledString(GuiGraphics graphics, String text, float x, float y, int color, float height) {
        drawScaledString(graphics, Component.literal(text), x, y, color, height);
    }

    /**
     * Centres the text on x and shrinks it (never grows it) to fit the width.
     */
    public static void drawScaledCenteredString(GuiGraphics graphics, String text, float x, float y, int color, float maxWidth) {
        int width = font().width(text);
        float scale = width > maxWidth && width > 0 ? maxWidth / width : 1.0F;
        graphics.pose().pushPose();
        graphics.pose().translate(x - width * scale / 2.0F, y, 0.0F);
        graphics.pose().scale(scale, scale, 1.0F);
        graphics.drawString(font(), text, 0, 0, color, false);
        graphics.pose().popPose();
    }

    /**
     * Squeezes the text horizontally to fit maxWidth when it is wider, keeping its height.
     */
    public static void drawSquashedString(GuiGraphics graphics, Font font, String text, boolean bold, float maxWidth, int x, int y, int color, boolean shadow) {
        Component styled = Component.literal(text).withStyle(Style.EMPTY.withBold(bold));
        int width = font.width(styled);
        float squash = width > maxWidth && width > 0 ? maxWidth / width : 1.0F;
        graphics.pose().pushPose();
        graphics.pose().translate(x, y, 0.0F);
        graphics.pose().scale(squash, 1.0F, 1.0F);
        graphics.drawString(font, styled, 0, 0, color, shadow);
        graphics.pose().popPose();
    }

    /**
     * Wraps the text at the width and draws it line by line.
     */
    public static void drawSplitString(GuiGraphics graphics, String text, int x, int y, int width, int color) {
        List<FormattedCharSequence> lines = font().split(Component.literal(text), width);
        for (int i = 0; i < lines.size(); i++) {
            graphics.drawString(font(), lines.get(i), x, y + i * font().lineHeight, color, false);
        }
    }

    public static void drawSplitString(GuiGraphics graphics, FormattedText text, int x, int y, int width, int color) {
        drawSplitString(graphics, text.getString(), x, y, width, color);
    }

    /**
     * Draws a dialogue box above the middle of the screen: a dark frame with the speaker's name on
     * its first line and the text wrapped below it.
     */
    public static void drawDialogueBox(GuiGraphics graphics, Screen screen, Component title, Component text, float z) {
        drawDialogueBox(graphics, screen, title.getString(), List.of(text.getString().split("\n")), z);
    }

    /**
     * The dialogue box with its text given as lines, each wrapped below the one before.
     */
    public static void drawDialogueBox(GuiGraphics graphics, Screen screen, String title, List<String> lines, float z) {
        int x = screen.width / 2 - 120;
        int y = screen.height / 4 - 40;
        graphics.fill(x, y, x + 240, y + 80, 0xC0000000);
        drawString(graphics, title, x + 6, y + 6, 0xFFFFFF);
        int lineY = y + 20;
        for (String line : lines) {
            drawSplitString(graphics, line, x + 6, lineY, 228, 0xFFFFFF);
            lineY += font().split(Component.literal(line), 228).size() * font().lineHeight;
        }
    }

    /**
     * Draws the part (u1, v1) to (u2, v2) of the texture (as fractions of it, 0 to 1) over the box,
     * tinted by the colour, at depth z.
     */
    public static void drawImageQuad(ResourceLocation texture, GuiGraphics graphics, float x, float y, float width, float height, float u1, float v1, float u2, float v2, float red, float green, float blue, float alpha, float z) {
        graphics.setColor(red, green, blue, alpha);
        graphics.pose().pushPose();
        graphics.pose().translate(x, y, z);
        graphics.pose().scale(width / UV_STEPS, height / UV_STEPS, 1.0F);
        graphics.blit(texture, 0, 0, UV_STEPS, UV_STEPS, u1 * UV_STEPS, v1 * UV_STEPS, Math.round((u2 - u1) * UV_STEPS), Math.round((v2 - v1) * UV_STEPS), UV_STEPS, UV_STEPS);
        graphics.pose().popPose();
        graphics.setColor(1.0F, 1.0F, 1.0F, 1.0F);
    }

    public static void drawImageQuad(ResourceLocation texture, GuiGraphics graphics, float x, float y, float width, float height, float u1, float v1, float u2, float v2, Color color, float z) {
        drawImageQuad(texture, graphics, x, y, width, height, u1, v1, u2, v2, color.getRed() / 255.0F, color.getGreen() / 255.0F, color.getBlue() / 255.0F, color.getAlpha() / 255.0F, z);
    }

    public static void drawImageQuad(ResourceLocation texture, GuiGraphics graphics, float x, float y, float width, float height, float u1, float v1, float u2, float v2, float z) {
        drawImageQuad(texture, graphics, x, y, width, height, u1, v1, u2, v2, 1.0F, 1.0F, 1.0F, 1.0F, z);
    }

    /**
     * drawImageQuad without a tint.
     */
    public static void simpleDrawImageQuad(ResourceLocation texture, GuiGraphics graphics, float x, float y, float width, float height, float u1, float v1, float u2, float v2, float z) {
        drawImageQuad(texture, graphics, x, y, width, height, u1, v1, u2, v2, z);
    }

    /**
     * Like drawImageQuad, but the texture part is given in texels: from (u, v), uWidth wide and
     * vHeight high, on a texture textureSize texels square (64 for player skins, whose face is the
     * 8x8 square at (8, 8)).
     */
    public static void drawImageQuadUV(ResourceLocation texture, GuiGraphics graphics, float x, float y, float width, float height, float u, float v, float uWidth, float vHeight, float red, float green, float blue, float alpha, float z) {
        float size = textureSize(texture);
        drawImageQuad(texture, graphics, x, y, width, height, u / size, v / size, (u + uWidth) / size, (v + vHeight) / size, red, green, blue, alpha, z);
    }

    /**
     * Skins are 64 texels square; the mod's own GUI sheets 256.
     */
    private static float textureSize(ResourceLocation texture) {
        return texture.getPath().contains("skin") ? 64.0F : 256.0F;
    }

    public static void drawImage(GuiGraphics graphics, ResourceLocation texture, float x, float y, float width, float height, float alpha) {
        drawImageQuad(texture, graphics, x, y, width, height, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, alpha, 0.0F);
    }

    public static void drawImage(GuiGraphics graphics, ResourceLocation texture, float x, float y, float width, float height, float red, float green, float blue, float alpha, float z) {
        drawImageQuad(texture, graphics, x, y, width, height, 0.0F, 0.0F, 1.0F, 1.0F, red, green, blue, alpha, z);
    }

    public static void drawImage(ResourceLocation texture, GuiGraphics graphics, float x, float y, float width, float height, float red, float green, float blue, float alpha, float z) {
        drawImage(graphics, texture, x, y, width, height, red, green, blue, alpha, z);
    }

    /**
     * The whole texture over a box of width x height scaled by the factor, centred on (cx, cy).
     */
    public static void drawScaledImage(GuiGraphics graphics, ResourceLocation texture, float scale, float cx, float cy, float width, float height, float red, float green, float blue, float alpha, float z) {
        float w = width * scale;
        float h = height * scale;
        drawImageQuad(texture, graphics, cx - w / 2.0F, cy - h / 2.0F, w, h, 0.0F, 0.0F, 1.0F, 1.0F, red, green, blue, alpha, z);
    }

    /**
     * A filled ellipse inside the box at (x, y), as a fan of the given number of segments.
     */
    public static void drawEllipse(GuiGraphics graphics, double x, double y, double z, double width, double height, int segments, Color color) {
        float cx = (float) (x + width / 2.0D);
        float cy = (float) (y + height / 2.0D);
        float rx = (float) (width / 2.0D);
        float ry = (float) (height / 2.0D);
        int count = Math.max(3, segments);
        Drawing.drawQuads(graphics, c -> {
            for (int i = 0; i < count; i++) {
                double a = Math.PI * 2.0D * i / count;
                double b = Math.PI * 2.0D * (i + 1) / count;
                c.triangle(cx, cy, cx + (float) Math.cos(a) * rx, cy + (float) Math.sin(a) * ry, cx + (float) Math.cos(b) * rx, cy + (float) Math.sin(b) * ry, (float) z, color);
            }
        });
    }

    /**
     * A filled circle of the given diameter whose bounding box starts at (x, y).
     */
    public static void drawCircle(GuiGraphics graphics, double x, double y, double z, double diameter, int segments, Color color) {
        drawEllipse(graphics, x, y, z, diameter, diameter, segments, color);
    }

    /**
     * A filled polygon as a fan from the centre through the points in order (closing back to the
     * first one).
     */
    public static void drawPolygon(GuiGraphics graphics, ScreenVector[] points, ScreenVector center, double z, int color) {
        Color colour = new Color(color, true);
        Drawing.drawQuads(graphics, c -> {
            for (int i = 0; i < points.length; i++) {
                ScreenVector a = points[i];
                ScreenVector b = points[(i + 1) % points.length];
                c.triangle(center.xF(), center.yF(), a.xF(), a.yF(), b.xF(), b.yF(), (float) z, colour);
            }
        });
    }

    public static void drawPolygon(GuiGraphics graphics, ScreenVector[] points, ScreenVector center, int color) {
        drawPolygon(graphics, points, center, 0.0D, color);
    }

    public static void drawPolygon(GuiGraphics graphics, Point[] points, Point center, int color) {
        ScreenVector[] vectors = new ScreenVector[points.length];
        for (int i = 0; i < points.length; i++) {
            vectors[i] = new ScreenVector(points[i].x, points[i].y);
        }
        drawPolygon(graphics, vectors, new ScreenVector(center.x, center.y), 0.0D, color);
    }

    /**
     * A horizontal capsule: a rectangle height tall whose left and right ends are half circles.
     */
    public static void drawRectWithSemicircleEnds(GuiGraphics graphics, double x, double y, double z, double width, double height, int segments, Color color) {
        double r = height / 2.0D;
        Drawing.drawQuads(graphics, c -> c.quad((float) (x + r), (float) y, (float) (x + width - r), (float) (y + height), (float) z, color, true));
        drawEllipse(graphics, x, y, z, height, height, segments, color);
        drawEllipse(graphics, x + width - height, y, z, height, height, segments, color);
    }

    /**
     * A vertical capsule: a rectangle width wide whose top and bottom ends are half circles.
     */
    public static void drawRectWithSemicircleVerticalEnds(GuiGraphics graphics, double x, double y, double z, double width, double height, int segments, Color color) {
        double r = width / 2.0D;
        Drawing.drawQuads(graphics, c -> c.quad((float) x, (float) (y + r), (float) (x + width), (float) (y + height - r), (float) z, color, true));
        drawEllipse(graphics, x, y, z, width, width, segments, color);
        drawEllipse(graphics, x, y + height - width, z, width, width, segments, color);
    }

    /**
     * A line from (x, y) spanning width and height (one of which is the line's thickness), its
     * thickness narrowing to nothing at the far end.
     */
    public static void drawTaperedLine(GuiGraphics graphics, double x, double y, double width, double height, double z, Color color) {
        Drawing.drawQuads(graphics, c -> {
            if (width >= height) {
                c.triangle((float) x, (float) y, (float) x, (float) (y + height), (float) (x + width), (float) (y + height / 2.0D), (float) z, color);
            } else {
                c.triangle((float) x, (float) y, (float) (x + width), (float) y, (float) (x + width / 2.0D), (float) (y + height), (float) z, color);
            }
        });
    }

    /**
     * A tooltip for a Pokémon under the mouse: its name and level, its health and its held item
     * (an egg shows only that it is an egg).
     */
    public static void drawPokemonHoverInfo(GuiGraphics graphics, Pokemon pokemon, int mouseX, int mouseY) {
        List<Component> lines = new java.util.ArrayList<>();
        if (pokemon.isEgg()) {
            lines.add(Component.translatable("pixelmon.command.pokesee.egg"));
        } else {
            lines.add(pokemon.getDisplayName());
            lines.add(Component.translatable("gui.overlay1v1.lv").append(String.valueOf(pokemon.getPokemonLevel())));
            lines.add(Component.literal(pokemon.getHealth() + "/" + pokemon.getMaxHealth() + " HP"));
            if (!pokemon.getHeldItem().isEmpty()) {
                lines.add(pokemon.getHeldItem().getHoverName());
            }
        }
        graphics.renderComponentTooltip(font(), lines, mouseX, mouseY);
    }

    /**
     * Draws the entity standing at (x, y) on the screen (its feet there), scaled, turned by yaw
     * around the vertical axis and by pitch around the horizontal one.
     */
    public static void drawEntity(GuiGraphics graphics, PixelmonEntity entity, int x, int y, float scale, float yaw, float pitch) {
        EntityRenderer<? super PixelmonEntity> renderer = Minecraft.getInstance().getEntityRenderDispatcher().getRenderer(entity);
        if (renderer == null) {
            return;
        }
        PoseStack pose = graphics.pose();
        pose.pushPose();
        pose.translate(x, y, 50.0F);
        pose.scale(scale, scale, -scale);
        pose.mulPose(Axis.ZP.rotationDegrees(180.0F));
        pose.mulPose(Axis.YP.rotationDegrees(yaw));
        pose.mulPose(Axis.XP.rotationDegrees(pitch));
        renderer.render(entity, 0.0F, 1.0F, pose, graphics.bufferSource(), LightTexture.FULL_BRIGHT);
        pose.popPose();
    }
}
