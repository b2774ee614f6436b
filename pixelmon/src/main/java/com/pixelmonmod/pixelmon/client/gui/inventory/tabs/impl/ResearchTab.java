package com.pixelmonmod.pixelmon.client.gui.inventory.tabs.impl;

import com.pixelmonmod.api.client.screen.ScreenStyle;
import com.pixelmonmod.api.client.screen.StatefulScreen;
import com.pixelmonmod.api.client.screen.StatefulSurvivalTab;
import com.pixelmonmod.api.client.screen.render.Drawing;
import com.pixelmonmod.api.client.screen.render.NineSlice;
import com.pixelmonmod.api.client.screen.util.Action;
import com.pixelmonmod.api.client.screen.util.MathMode;
import com.pixelmonmod.api.client.screen.widget.StatefulWidget;
import com.pixelmonmod.api.client.screen.widget.WidgetRenderState;
import com.pixelmonmod.api.client.screen.widget.design.ScrollableViewport;
import com.pixelmonmod.api.client.screen.widget.input.Scrollbar;
import com.pixelmonmod.api.client.screen.widget.misc.InfoWidget;
import com.pixelmonmod.pixelmon.api.research.ResearchStage;
import com.pixelmonmod.pixelmon.api.storage.research.PlayerResearch;
import com.pixelmonmod.pixelmon.api.storage.research.PlayerResearchObjective;
import com.pixelmonmod.pixelmon.api.storage.research.impl.PixelmonPlayerResearch;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.packetHandlers.research.ClaimObjectivePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.research.ClaimStagePacket;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/**
 * Builds the research tab: the player's running research as the client holds it, one entry per
 * research with its current stage and the progress of that stage's objectives. The built tab is
 * kept statically so rebuild() can refresh it when the server sends research changes.
 */
public class ResearchTab {
    private static final float SCROLL_SPEED = 30;
    private static final float SCROLL_FACTOR = 1.05F;
    private static final int LINE_HEIGHT = 10;
    private static final NineSlice BACKGROUND = NineSlice.vanilla(0, 0, 5);
    private static final Component NAME = Component.translatable("itemGroup.research");
    private static final Component INFO = Component.translatable("screen.pixelmon.research.info");
    private static final Component EMPTY = Component.translatable("screen.pixelmon.research.empty");
    private static final Component CLAIM = Component.translatable("screen.pixelmon.research.claim");
    private static StatefulSurvivalTab tab;

    private ResearchTab() {
        throw new IllegalStateException("Cannot instantiate this class");
    }

    public static StatefulSurvivalTab make(int id, int column) {
        tab = new StatefulSurvivalTab(NAME,
                ResearchTab::build,
                id,
                column,
                true,
                false,
                false,
                new ItemStack(ItemRegistration.SONIAS_BOOK.value()));
        return tab;
    }

    private static StatefulScreen build() {
        // Same frame as the charms tab: the viewport is widget 0 and the scrollbar widget 1.
        StatefulScreen.Builder builder = StatefulScreen.builder("research")
                .styles(ScreenStyle.VANILLA, ScreenStyle.LIGHT, ScreenStyle.DARK)
                .palette("standard").mathMode(MathMode.ABSOLUTE_CENTERED)
                .widgets(screen -> ScrollableViewport.create(3).position(-124, -79).size(263, 159))
                .widgets(1, screen -> Scrollbar.create(89, -76, 6, 152, 20.0F, 0.75F, 128.0F)
                        .speed(SCROLL_SPEED, 0, 0)
                        .listener((screen2, scroll, max) -> {
                            ScrollableViewport viewport = screen2.widget(0);
                            viewport.scrollTo(viewport.maxHeight() * (scroll / max));
                        }))
                .widgets(screen -> InfoWidget.create(NAME, INFO).position(72, -73).size(12, 12))
                .init(ResearchTab::resize)
                .preRenderTick((screen, graphics, mouseX, mouseY, partialTicks) -> {
                    int x = screen.widthInt() / 2;
                    int y = screen.heightInt() / 2;
                    Drawing.nineslice(graphics, BACKGROUND, x - 130, y - 83, 0, 232, 166, java.awt.Color.WHITE);
                });
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.level == null || minecraft.player == null)
            return builder.build();
        List<PlayerResearch> research = held(minecraft.player.getUUID());
        if (research.isEmpty()) {
            builder.widgets(screen -> new ResearchEntry(null).position(5, 5).size(200, LINE_HEIGHT).parent(screen.widget(0)));
            return builder.build();
        }
        // Entries are stacked in the order the client received them, each as tall as its lines.
        int y = 5;
        for (PlayerResearch entry : research) {
            int top = y;
            int height = ResearchEntry.lines(entry) * LINE_HEIGHT;
            builder.widgets(screen -> new ResearchEntry(entry).position(5, top).size(200, height).parent(screen.widget(0)));
            y += height + 6;
        }
        return builder.build();
    }

    /**
     * The research the client holds, read back against the client's research registry; research
     * the registry does not know is left out.
     */
    private static List<PlayerResearch> held(UUID player) {
        List<PlayerResearch> list = new ArrayList<>();
        for (CompoundTag tag : ClientStorageManager.research().all()) {
            PixelmonPlayerResearch research = new PixelmonPlayerResearch(player);
            try {
                research.deserialize(tag);
            } catch (IllegalStateException e) {
                continue;
            }
            list.add(research);
        }
        return list;
    }

    /**
     * Fits a tab screen laid out with its viewport as widget 0 and its scrollbar as widget 1 to
     * the viewport's content: the wheel speed follows the content height, and the scrollbar only
     * shows while there is something to scroll.
     */
    public static void resize(StatefulScreen screen) {
        ScrollableViewport viewport = screen.widget(0);
        Scrollbar scrollbar = screen.widget(1);
        scrollbar.speed(SCROLL_SPEED, viewport.trueHeight(), SCROLL_FACTOR);
        boolean scrolls = viewport.maxHeight() > 0;
        scrollbar.visible(scrolls);
        scrollbar.enabled(scrolls);
    }

    /**
     * Rebuilds the tab from the research the client now holds, keeping the scroll position.
     */
    public static void rebuild() {
        if (tab == null)
            return;
        tab.rebuild((oldScreen, newScreen) -> {
            ScrollableViewport oldViewport = oldScreen.widget(0);
            ScrollableViewport newViewport = newScreen.widget(0);
            Scrollbar oldScrollbar = oldScreen.widget(1);
            Scrollbar newScrollbar = newScreen.widget(1);
            newViewport.scrollTo(oldViewport.scroll());
            newScrollbar.copyScroll(oldScrollbar);
            resize(newScreen);
        });
    }

    /**
     * One research: its name, the stage it is on, then a line per objective of that stage. A null
     * research shows that the player has none running. A finished stage or objective whose reward
     * is not claimed yet shows Claim on its line; a click on that line claims it.
     */
    private static class ResearchEntry extends StatefulWidget<ResearchEntry> {
        private final PlayerResearch research;

        ResearchEntry(PlayerResearch research) {
            this.research = research;
        }

        static int lines(PlayerResearch research) {
            return 2 + research.currentStage().currentObjectives().size();
        }

        @Override
        public void render(WidgetRenderState<ResearchEntry> state) {
            float x = state.position().xF();
            float y = state.position().yF();
            if (this.research == null) {
                ScreenHelper.drawString(state.graphics(), EMPTY, x, y, 0x404040, false);
                return;
            }
            ScreenHelper.drawString(state.graphics(), this.research.type().name().copy().withStyle(ChatFormatting.BOLD), x, y, 0x404040, false);
            List<ResearchStage> stages = this.research.type().stages();
            int stage = 0;
            while (stage < stages.size() && stages.get(stage) != this.research.currentStage().stage()) {
                stage++;
            }
            y += LINE_HEIGHT;
            ScreenHelper.drawString(state.graphics(), Component.translatable("screen.pixelmon.research.stage", stage + 1, stages.size()), x + 4, y, 0x404040, false);
            if (this.research.currentStage().isComplete() && !this.research.currentStage().hasClaimedReward()) {
                ScreenHelper.drawString(state.graphics(), CLAIM, x + 160, y, 0x2E8B2E, false);
            }
            for (PlayerResearchObjective objective : this.research.currentStage().currentObjectives()) {
                y += LINE_HEIGHT;
                Component line = Component.translatable("screen.pixelmon.research.objective", objective.objective().name(), objective.getProgress(), objective.getTarget());
                ScreenHelper.drawString(state.graphics(), line, x + 8, y, objective.isComplete() ? 0x2E8B2E : 0x404040, false);
                if (objective.isComplete() && !objective.hasClaimedReward()) {
                    ScreenHelper.drawString(state.graphics(), CLAIM, x + 160, y, 0x2E8B2E, false);
                }
            }
        }

        @Override
        public Action onMouseClicked(Action action, double mouseX, double mouseY, int button) {
            if (this.research == null) {
                return action;
            }
            int line = (int) ((mouseY - position().yF()) / LINE_HEIGHT);
            List<PlayerResearchObjective> objectives = this.research.currentStage().currentObjectives();
            if (line == 1 && this.research.currentStage().isComplete() && !this.research.currentStage().hasClaimedReward()) {
                NetworkHelper.sendToServer(new ClaimStagePacket(this.research.uuid()));
            } else if (line >= 2 && line - 2 < objectives.size() && objectives.get(line - 2).isComplete() && !objectives.get(line - 2).hasClaimedReward()) {
                NetworkHelper.sendToServer(new ClaimObjectivePacket(this.research.uuid(), line - 2));
            }
            return action;
        }
    }
}
