// Stand-in for Minecraft's GuiGraphics: the 2D draw calls of a frame. Nothing is drawn; text draws
// are recorded (text, screen position, colour) so what a screen shows can be read back.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    /** A drawn text, at its position on the screen (after the pose transform). */
    public record Text(String text, float x, float y, int color) {}

    private final Minecraft minecraft;
    private final PoseStack pose = new PoseStack();
    private final MultiBufferSource.BufferSource bufferSource = new MultiBufferSource.BufferSource();
    /** Every text drawn through this object, in order. */
    public final List<Text> texts = new ArrayList<>();
    /** Every item drawn through this object, in order. */
    public final List<ItemStack> items = new ArrayList<>();
    private float[] color = {1.0F, 1.0F, 1.0F, 1.0F};
    private int scissorDepth;

    public GuiGraphics(Minecraft minecraft, MultiBufferSource.BufferSource bufferSource) {
        this.minecraft = minecraft;
        // a text a font draws straight into this frame's buffer is recorded too
        this.bufferSource.textListener = (text, at) -> texts.add(new Text(text, at.x, at.y, 0xFFFFFFFF));
    }

    public PoseStack pose() { return pose; }

    public MultiBufferSource.BufferSource bufferSource() { return bufferSource; }

    public int guiWidth() { return minecraft.getWindow().getGuiScaledWidth(); }

    public int guiHeight() { return minecraft.getWindow().getGuiScaledHeight(); }

    public void flush() {}

    /** Runs drawing that is flushed as one batch (the stand-in runs it directly). */
    public void drawManaged(Runnable drawing) { drawing.run(); }

    /** The tint later blits are drawn with (the stand-in keeps it). */
    public void setColor(float red, float green, float blue, float alpha) { color = new float[]{red, green, blue, alpha}; }

    public float[] getColor() { return color.clone(); }

    public void fill(int x1, int y1, int x2, int y2, int color) {}

    public void fill(RenderType type, int x1, int y1, int x2, int y2, int color) {}

    public void fill(int x1, int y1, int x2, int y2, int z, int color) {}

    public void fillGradient(int x1, int y1, int x2, int y2, int from, int to) {}

    public void renderOutline(int x, int y, int width, int height, int color) {}

    public void enableScissor(int x1, int y1, int x2, int y2) { scissorDepth++; }

    public void disableScissor() {
        if (scissorDepth == 0) throw new IllegalStateException("Scissor stack underflow");
        scissorDepth--;
    }

    public int drawString(Font font, String text, int x, int y, int color) { return drawString(font, text, x, y, color, true); }

    public int drawString(Font font, String text, int x, int y, int color, boolean shadow) {
        if (text == null) return 0;
        record(text, x, y, color);
        return x + font.width(text) + (shadow ? 1 : 0);
    }

    public int drawString(Font font, String text, float x, float y, int color, boolean shadow) {
        if (text == null) return 0;
        record(text, (int) x, (int) y, color);
        return (int) x + font.width(text) + (shadow ? 1 : 0);
    }

    public int drawString(Font font, Component text, int x, int y, int color) { return drawString(font, text, x, y, color, true); }

    public int drawString(Font font, Component text, int x, int y, int color, boolean shadow) {
        record(text.getString(), x, y, color);
        return x + font.width(text) + (shadow ? 1 : 0);
    }

    public int drawString(Font font, FormattedCharSequence text, int x, int y, int color) { return drawString(font, text, x, y, color, true); }

    public int drawString(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
        record(text.text(), x, y, color);
        return x + font.width(text) + (shadow ? 1 : 0);
    }

    public void drawCenteredString(Font font, String text, int x, int y, int color) {
        drawString(font, text, x - font.width(text) / 2, y, color);
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        drawString(font, text, x - font.width(text) / 2, y, color);
    }

    public void drawCenteredString(Font font, FormattedCharSequence text, int x, int y, int color) {
        drawString(font, text, x - font.width(text) / 2, y, color);
    }

    public void renderItem(ItemStack stack, int x, int y) { items.add(stack); }

    public void renderItem(ItemStack stack, int x, int y, int seed) { items.add(stack); }

    public void renderItemDecorations(Font font, ItemStack stack, int x, int y) {}

    /** Draws the stack's count, or the given text instead when it is not null. */
    public void renderItemDecorations(Font font, ItemStack stack, int x, int y, String text) {
        if (text != null) record(text, x, y, 0xFFFFFFFF);
    }

    public void blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {}

    public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {}

    public void blit(ResourceLocation texture, int x, int y, int width, int height, float u, float v, int uWidth, int vHeight, int textureWidth, int textureHeight) {}

    public void blitSprite(ResourceLocation sprite, int x, int y, int width, int height) {}

    public void renderTooltip(Font font, Component text, int x, int y) { record(text.getString(), x, y, 0xFFFFFFFF); }

    /** An item's tooltip: its text lines (the extra image is not drawn). */
    public void renderTooltip(Font font, List<Component> lines, java.util.Optional<net.minecraft.world.inventory.tooltip.TooltipComponent> image, ItemStack stack, int x, int y) {
        if (net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.client.event.RenderTooltipEvent.Pre(stack, this, x, y)).isCanceled()) return;
        renderComponentTooltip(font, lines, x, y);
    }

    /** A tooltip of several lines, one under the other. */
    public void renderComponentTooltip(Font font, List<? extends Component> lines, int x, int y) {
        for (int i = 0; i < lines.size(); i++) record(lines.get(i).getString(), x, y + i * (font.lineHeight + 1), 0xFFFFFFFF);
    }

    /** Records a text drawn at (x, y) in the current pose. */
    public void record(String text, int x, int y, int color) {
        org.joml.Vector4f at = pose.last().pose().transform(new org.joml.Vector4f(x, y, 0, 1));
        texts.add(new Text(text, at.x, at.y, color));
    }

    /** All recorded text joined by newlines. */
    public String allText() {
        StringBuilder builder = new StringBuilder();
        for (Text text : texts) builder.append(text.text()).append('\n');
        return builder.toString();
    }
}
