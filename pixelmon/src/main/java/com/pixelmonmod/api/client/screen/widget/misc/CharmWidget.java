/*
 * Shows one charm as a draggable 32x32 icon tinted by its state, with a hover tooltip and
 * click-to-toggle. Every render looks up the charm by key in the client level's registry. The
 * tooltip is queued through the screen's renderLast so that it draws after the rest of the screen.
 * A click on an available charm flips the local enabled flag at once and sends the new state to
 * the server.
 */
package com.pixelmonmod.api.client.screen.widget.misc;

import com.pixelmonmod.api.client.screen.util.Action;
import com.pixelmonmod.api.client.screen.widget.StatefulWidget;
import com.pixelmonmod.api.client.screen.widget.WidgetRenderState;
import com.pixelmonmod.pixelmon.api.storage.charms.Charm;
import com.pixelmonmod.pixelmon.api.storage.charms.CharmState;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.charms.SetCharmStatePacket;
import com.pixelmonmod.tcg.api.util.helper.NetworkHelper;

import java.awt.Color;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.tooltip.DefaultTooltipPositioner;
import net.minecraft.client.gui.screens.inventory.tooltip.TooltipRenderUtil;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.Registry;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceKey;

import org.joml.Vector2ic;

public class CharmWidget extends StatefulWidget<CharmWidget> {

    /**
     * These have no alpha given, so the tint's alpha always divides out to 1.0.
     */
    private static final Color WHITE = new Color(255, 255, 255);
    private static final Color GRAY = new Color(113, 111, 111);
    private static final Color RED = new Color(213, 2, 2);

    /**
     * All three lines use the same status key around a bold coloured word; status() picks one of
     * them on each render.
     */
    private static final Component ACTIVE_STATUS = Component.translatable("screen.pixelmon.charms.status", Component.translatable("screen.pixelmon.charms.active").withStyle(Style.EMPTY.withColor(0x55FF55).withBold(true)));
    private static final Component INACTIVE_STATUS = Component.translatable("screen.pixelmon.charms.status", Component.translatable("screen.pixelmon.charms.inactive").withStyle(Style.EMPTY.withColor(0xFF5555).withBold(true)));
    private static final Component UNAVAILABLE_STATUS = Component.translatable("screen.pixelmon.charms.status", Component.translatable("screen.pixelmon.charms.disabled").withStyle(Style.EMPTY.withColor(0xFF5555).withBold(true)));

    private ResourceKey<Charm> charm;
    private CharmState state;
    /**
     * Kept apart from state so a click can show the toggled result straight away. Calling
     * state(...) resets it to whether the state is ACTIVE.
     */
    private boolean enabled;

    protected CharmWidget() {}

    public static CharmWidget create(ResourceKey<Charm> charm, CharmState state) {
        CharmWidget widget = new CharmWidget().charm(charm).state(state).draggable(true);
        widget.size(32, 32);
        return widget;
    }

    public CharmWidget charm(ResourceKey<Charm> charm) {
        this.charm = charm;
        return this;
    }

    public CharmWidget state(CharmState state) {
        this.state = state;
        this.enabled = state == CharmState.ACTIVE;
        return this;
    }

    /**
     * Sets only this widget's flag. backgroundColor and status read that flag while the charm is
     * available.
     */
    @Override
    public CharmWidget enabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    @Override
    public void render(WidgetRenderState<CharmWidget> state) {
        Registry<Charm> registry = minecraft().level.registryAccess().registryOrThrow(Charm.REGISTRY_KEY);
        Charm charm = registry.get(this.charm);
        Color colour = backgroundColor();
        // The icon is 32x32 over the full texture, offset 6 right and 3 down, and each 0-255
        // channel is divided by 255 to give the tint.
        ScreenHelper.drawImageQuad(charm.icon().get(), state.graphics(), state.position().xF() + 6, state.position().yF() + 3, 32, 32, 0.0F, 0.0F, 1.0F, 1.0F, colour.getRed() / 255F, colour.getGreen() / 255F, colour.getBlue() / 255F, colour.getAlpha() / 255F, state.position().zF());

        if (state.widget().contains(state.mouseX(), state.mouseY())) {
            state.screen().renderLast((screen, graphics, mouseX, mouseY, partialTicks) -> renderCharmTooltip(graphics, mouseX, mouseY, charm));
        }
    }

    private void renderCharmTooltip(GuiGraphics graphics, double mouseX, double mouseY, Charm charm) {
        Font font = minecraft().font;

        MutableComponent name = charm.name().copy().withStyle(style -> style.withColor(charm.color().getRGB()).withBold(true));
        // Wraps the description at 150 pixels.
        List<FormattedText> descriptionLines = font.getSplitter().splitLines(charm.description().getString(), 150, Style.EMPTY);
        Component status = status();

        int width = calculateTooltipWidth(name, descriptionLines, status);
        // The status line is drawn 3 + lines rows below the top. With a line height of 9 and two
        // description lines, the height is 10 + 9 * 5 = 55 and the status line starts at y + 45.
        int height = 10 + font.lineHeight * (3 + descriptionLines.size());
        Vector2ic position = calculateTooltipPosition(graphics, mouseX, mouseY, width, height);

        // The background is drawn at z 400, and the text is then translated to z 401 so it lies
        // over it; the push and pop stop the translation from reaching later drawing.
        graphics.drawManaged(() -> TooltipRenderUtil.renderTooltipBackground(graphics, position.x(), position.y(), width, height, 400, -267386864, -267386864, 1347420415, 1344798847));
        graphics.pose().pushPose();
        graphics.pose().translate(0.0F, 0.0F, 401.0F);
        MultiBufferSource.BufferSource bufferSource = graphics.bufferSource();

        // name
        int posY = position.y();
        font.drawInBatch(name, position.x(), posY, -1, true, graphics.pose().last().pose(), bufferSource, Font.DisplayMode.NORMAL, 0, 15728880);
        // Leaves one blank line below the name.
        posY += font.lineHeight * 2;

        // description
        for (FormattedText line : descriptionLines) {
            font.drawInBatch(line.getString(), position.x(), posY, -1, true, graphics.pose().last().pose(), bufferSource, Font.DisplayMode.NORMAL, 0, 15728880);
            posY += font.lineHeight;
        }

        // Leaves one blank line between the description and the status.
        posY += font.lineHeight;
        // status
        font.drawInBatch(status, position.x(), posY, -1, true, graphics.pose().last().pose(), bufferSource, Font.DisplayMode.NORMAL, 0, 15728880);

        graphics.pose().popPose();
    }

    private int calculateTooltipWidth(Component name, List<FormattedText> description, Component status) {
        Font font = minecraft().font;
        int nameWidth = font.width(name);
        int statusWidth = font.width(status);
        int descriptionMaxWidth = calculateDescriptionMaxWidth(description);
        // Adds 10 of padding to the widest line. For example, widths of 80, 60 and 140 give 150.
        return Math.max(nameWidth, Math.max(statusWidth, descriptionMaxWidth)) + 10;
    }

    private int calculateDescriptionMaxWidth(List<FormattedText> description) {
        Font font = minecraft().font;
        int maxWidth = 0;
        for (FormattedText line : description) {
            int lineWidth = font.width(line);
            if (lineWidth > maxWidth) {
                maxWidth = lineWidth;
            }
        }
        return maxWidth;
    }

    private Vector2ic calculateTooltipPosition(GuiGraphics graphics, double mouseX, double mouseY, int tooltipWidth, int tooltipHeight) {
        int screenWidth = graphics.guiWidth();
        int screenHeight = graphics.guiHeight();
        // Mouse coordinates are cut to int, and the vanilla positioner picks the final corner from
        // the screen size and the cursor.
        return DefaultTooltipPositioner.INSTANCE.positionTooltip(screenWidth, screenHeight, (int) mouseX, (int) mouseY, tooltipWidth, tooltipHeight);
    }

    /**
     * While the charm is available, the colour follows the local flag. Otherwise it goes by state:
     * red for DISABLED, gray for AVAILABLE and white for ACTIVE. With no default branch, the
     * switch must name every CharmState constant to compile.
     */
    private Color backgroundColor() {
        if (this.state.isAvailable()) {
            return enabled ? WHITE : GRAY;
        } else {
            return switch (this.state) {
                case DISABLED -> RED;
                case AVAILABLE -> GRAY;
                case ACTIVE -> WHITE;
            };
        }
    }

    /**
     * Unavailable charms always show the disabled word, whatever the enabled flag is.
     */
    private Component status() {
        if (this.state.isAvailable()) {
            if (enabled) {
                return ACTIVE_STATUS;
            } else {
                return INACTIVE_STATUS;
            }
        } else {
            return UNAVAILABLE_STATUS;
        }
    }

    /**
     * Toggling needs the pointer inside the widget and an available charm. It sends ACTIVE when
     * the charm is now enabled and AVAILABLE otherwise, and it passes the action through
     * unchanged.
     */
    @Override
    public Action onMouseClicked(Action action, double mouseX, double mouseY, int button) {
        if (contains(mouseX, mouseY) && this.state.isAvailable()) {
            this.enabled = !this.enabled;
            NetworkHelper.sendToServer(new SetCharmStatePacket(this.charm, enabled ? CharmState.ACTIVE : CharmState.AVAILABLE));
        }
        return action;
    }
}
