/*
 * Draws a small 32x32 nine-slice box holding an icon text. On hover, it queues a tooltip with a
 * bold title and a wrapped description through the screen's renderLast, so the tooltip draws over
 * the rest of the screen. create sets the title and description and the fluent setters can replace
 * them; the icon defaults to a translatable text.
 */
package com.pixelmonmod.api.client.screen.widget.misc;

import com.pixelmonmod.api.client.screen.render.Drawing;
import com.pixelmonmod.api.client.screen.render.NineSlice;
import com.pixelmonmod.api.client.screen.widget.StatefulWidget;
import com.pixelmonmod.api.client.screen.widget.WidgetRenderState;

import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.tooltip.DefaultTooltipPositioner;
import net.minecraft.client.gui.screens.inventory.tooltip.TooltipRenderUtil;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;

import org.joml.Vector2ic;

public class InfoWidget extends StatefulWidget<InfoWidget> {

    private static final NineSlice BACKGROUND = NineSlice.vanilla(15, 0, 3);

    public static final Component DEFAULT_ICON = Component.translatable("screen.pixelmon.widget.info");

    private Component title;
    private Component description;
    private Component icon = DEFAULT_ICON;

    protected InfoWidget() {}

    public static InfoWidget create(Component title, Component description) {
        InfoWidget widget = new InfoWidget();
        widget.size(32, 32);
        widget.title = title;
        widget.description = description;
        return widget;
    }

    public InfoWidget title(Component title) {
        this.title = title;
        return this;
    }

    public InfoWidget description(Component description) {
        this.description = description;
        return this;
    }

    public InfoWidget icon(Component icon) {
        this.icon = icon;
        return this;
    }

    @Override
    public void render(WidgetRenderState<InfoWidget> state) {
        Font font = minecraft().font;
        // The background is tinted with the render state's colour, and the icon text is drawn 3
        // right and 2 down from the widget's corner.
        Drawing.nineslice(state, BACKGROUND, state.color());
        font.drawInBatch(icon, (int) state.position().x() + 3, (int) state.position().y() + 2, -1, true, state.pose().last().pose(), state.graphics().bufferSource(), Font.DisplayMode.NORMAL, 0, 0xF000F0);
        // The tooltip is queued only while the mouse is inside this widget.
        if (state.widget().contains(state.mouseX(), state.mouseY())) {
            state.screen().renderLast((screen, graphics, mouseX, mouseY, partialTicks) -> renderTooltip(graphics, mouseX, mouseY));
        }
    }

    private void renderTooltip(GuiGraphics graphics, double mouseX, double mouseY) {
        Font font = minecraft().font;
        MutableComponent name = this.title.copy().withStyle(style -> style.withBold(true));
        // Wraps at 150, the same as the fixed tooltip width below, so each wrapped line fits
        // inside the box.
        List<FormattedText> descriptionLines = font.getSplitter().splitLines(this.description, 150, Style.EMPTY);

        int width = 150;
        // Counts the title line plus each description line. With a line height of 9 and three
        // description lines, the height is 10 + 9 * 4 = 46, and the last line starts at y + 36.
        int height = 10 + font.lineHeight * (1 + descriptionLines.size());
        Vector2ic position = DefaultTooltipPositioner.INSTANCE.positionTooltip(graphics.guiWidth(), graphics.guiHeight(), (int) mouseX, (int) mouseY, width, height);

        graphics.drawManaged(() -> TooltipRenderUtil.renderTooltipBackground(graphics, position.x(), position.y(), width, height, 400, -267386864, -267386864, 1347420415, 1344798847));
        graphics.pose().pushPose();
        // The text goes at z 400, the same depth given to the background.
        graphics.pose().translate(0.0F, 0.0F, 400);
        MultiBufferSource.BufferSource bufferSource = graphics.bufferSource();

        // name
        int posY = position.y();
        font.drawInBatch(name, position.x(), posY, -1, true, graphics.pose().last().pose(), bufferSource, Font.DisplayMode.NORMAL, 0, 0xF000F0);
        // Leaves one blank line below the title.
        posY += font.lineHeight * 2;

        // description
        for (FormattedText line : descriptionLines) {
            // Each line is drawn from its plain string, so any styling in the description is not
            // carried into the drawn text.
            font.drawInBatch(line.getString(), position.x(), posY, -1, true, graphics.pose().last().pose(), bufferSource, Font.DisplayMode.NORMAL, 0, 0xF000F0);
            posY += font.lineHeight;
        }

        graphics.pose().popPose();
    }
}
