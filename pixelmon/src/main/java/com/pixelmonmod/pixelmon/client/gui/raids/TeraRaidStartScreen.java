/*
 * Draws the client-side start screen for a Tera raid. The screen is a card holding a menu of
 * buttons, a list of raid members, an optional party picker, the raid Pokémon's silhouette, its
 * stars and tera type, and a countdown once the raid is starting. One static instance is reused:
 * open() swaps in fresh RaidData and rebuilds the buttons, whose labels and enabled flags are
 * fixed when they are built. Every position is derived from layout() on each frame and again on
 * each click, so drawing and hit-testing line up only while both use the same formulas. Button and
 * party-slot actions, apart from toggling the party view, are sent to the server as
 * RaidIntentPacket messages for the raid's den.
 */
package com.pixelmonmod.pixelmon.client.gui.raids;

import com.google.common.collect.Lists;
import com.pixelmonmod.api.client.screen.util.ScreenArea;
import com.pixelmonmod.api.client.screen.util.ScreenVector;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.api.util.helpers.MathHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.QuaternionHelper;
import com.pixelmonmod.pixelmon.battles.raids.data.RaidData;
import com.pixelmonmod.pixelmon.battles.raids.data.update.RaidIntent;
import com.pixelmonmod.pixelmon.battles.raids.data.update.type.MultiplayerRaidIntent;
import com.pixelmonmod.pixelmon.battles.raids.data.update.type.QuitRaidIntent;
import com.pixelmonmod.pixelmon.battles.raids.data.update.type.SelectedPokemonRaidIntent;
import com.pixelmonmod.pixelmon.battles.raids.data.update.type.StartMultiplayerRaidIntent;
import com.pixelmonmod.pixelmon.battles.raids.data.update.type.StartSoloRaidIntent;
import com.pixelmonmod.pixelmon.client.SoundHelper;
import com.pixelmonmod.pixelmon.client.gui.Resources;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.packetHandlers.raids.RaidIntentPacket;

import java.awt.Color;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;

/**
 * Holds the shared screen instance plus the per-raid state it draws: the raid snapshot, the local
 * party, the button list and the countdown fade.
 */
public class TeraRaidStartScreen extends Screen {

    /**
     * Width-to-height ratio used by layout(); 420 / 1.72 = 244.19, truncated to 244, which matches
     * CARD_HEIGHT.
     */
    private static final float CARD_ASPECT = 1.72f;
    private static final int CARD_WIDTH = 420;
    private static final int CARD_HEIGHT = 244;
    /**
     * Space kept clear between the card and each window edge before the card is sized.
     */
    private static final int CARD_MARGIN = 12;

    private static final Color TITLE_TEXT = new Color(40, 40, 50, 255);
    private static final Color BUTTON_SELECTED = new Color(255, 210, 29, 255);
    private static final Color BUTTON_BACKGROUND = new Color(255, 255, 255, 0);
    private static final Color BUTTON_TEXT = new Color(41, 41, 41, 255);
    private static final Color BUTTON_DISABLED_TEXT = new Color(129, 123, 114, 255);
    private static final Color SECTION_TEXT = new Color(50, 50, 50, 255);
    private static final Color MEMBER_RULE = new Color(74, 64, 53, 204);
    private static final Color MEMBER_SEPARATOR = new Color(143, 121, 103, 68);
    private static final Color AVATAR_PLACEHOLDER = new Color(245, 222, 180, 255);
    private static final Color MEMBER_NAME_TEXT = new Color(42, 37, 37, 255);
    private static final Color PARTY_SELECTED = new Color(255, 210, 29, 255);
    private static final Color PARTY_HOVER = new Color(255, 210, 29, 85);
    private static final Color PARTY_EMPTY = new Color(255, 255, 255, 85);
    private static final Color PARTY_BORDER = new Color(90, 75, 61, 170);
    private static final Color TERA_RED = new Color(244, 81, 54, 255);
    private static final Color TERA_RED_PATTERN = new Color(255, 196, 180, 30);
    /**
     * The base tile size of the red-panel hexagon pattern is this fraction of the card height,
     * with a floor of 26 pixels; the step scales below multiply that base.
     */
    private static final float TERA_RED_PATTERN_SIZE_SCALE = 0.17f;
    private static final float TERA_RED_PATTERN_STEP_X_SCALE = 1.02f;
    private static final float TERA_RED_PATTERN_STEP_Y_SCALE = 1.02f;
    /**
     * Jitter scales move each tile by (hash - 0.5) times base times the scale, so a hash of 0.5
     * leaves the tile on its grid point.
     */
    private static final float TERA_RED_PATTERN_JITTER_X_SCALE = 0.5f;
    private static final float TERA_RED_PATTERN_JITTER_Y_SCALE = 0.38f;
    /**
     * Tile scale is MIN_SCALE + hash * SCALE_RANGE; a hash of 0.5 gives 0.82 + 0.16 = 0.98 of the
     * base size.
     */
    private static final float TERA_RED_PATTERN_MIN_SCALE = 0.82f;
    private static final float TERA_RED_PATTERN_SCALE_RANGE = 0.32f;
    /**
     * Tile alpha is MIN_ALPHA + (int) (hash * ALPHA_RANGE); a hash of 0.5 gives 16 + 9 = 25.
     */
    private static final int TERA_RED_PATTERN_MIN_ALPHA = 16;
    private static final int TERA_RED_PATTERN_ALPHA_RANGE = 18;
    private static final Color TERA_HIGH_STAR = new Color(88, 103, 164, 255);
    private static final Color TERA_HIGH_STAR_TRIANGLE_LIGHT = new Color(178, 172, 220, 52);
    private static final Color TERA_HIGH_STAR_TRIANGLE_DARK = new Color(37, 58, 116, 46);
    private static final Color NOTE_BACKGROUND = new Color(244, 240, 183, 255);
    private static final Color NOTE_FOLD_SHADOW = new Color(220, 216, 137, 255);
    private static final Color NOTE_FOLD_HIGHLIGHT = new Color(236, 231, 159, 255);
    private static final Color OBJECTIVE_TITLE_TEXT = new Color(52, 49, 45, 255);
    private static final Color OBJECTIVE_BODY_TEXT = new Color(31, 31, 31, 255);
    private static final Color CARD_BACKGROUND = new Color(252, 242, 220, 255);
    private static final Color CARD_BORDER = new Color(85, 96, 104, 170);
    private static final Color COUNTDOWN_FALLBACK = new Color(226, 75, 66, 255);
    private static final Color SELECTION_ARROW_CYAN = new Color(37, 212, 216, 255);
    private static final Color SELECTION_ARROW_GREEN = new Color(105, 227, 69, 255);
    private static final Color SELECTION_ARROW_YELLOW = new Color(255, 227, 58, 255);
    private static final Color STAR_TINT = new Color(255, 199, 20, 255);
    private static final Color HIGH_STAR_TINT = new Color(237, 70, 176, 255);
    private static final Color SILHOUETTE_TINT = new Color(0, 0, 0, 255);
    private static final Color TYPE_BADGE_BACKGROUND = new Color(0, 0, 0, 255);

    private static final Component TITLE = Component.translatable("raid.tera.title");
    private static final Component CHALLENGE_GROUP = Component.translatable("raid.tera.button.challenge_group");
    private static final Component CHALLENGE_ALONE = Component.translatable("raid.tera.button.challenge_alone");
    private static final Component CHANGE_POKEMON = Component.translatable("raid.tera.button.change_pokemon");
    private static final Component START_RAID = Component.translatable("raid.button.start");
    private static final Component QUIT = Component.translatable("raid.button.quit");
    private static final Component MEMBERS = Component.translatable("raid.tera.members");
    private static final Component OBJECTIVE = Component.translatable("raid.tera.objective");
    private static final Component OBJECTIVE_LINE_1 = Component.translatable("raid.tera.objective.line1");
    private static final Component OBJECTIVE_LINE_2 = Component.translatable("raid.tera.objective.line2");

    /**
     * Single instance that open() creates on first use and reuses afterwards; close() also acts
     * through it.
     */
    private static TeraRaidStartScreen screen;

    /**
     * Rebuilt by initButtons in a fixed order; index i is drawn and hit-tested at the same row, so
     * the order decides which row each action occupies.
     */
    private final List<TeraButton> buttons = Lists.newArrayList();
    private RaidData raid;
    /**
     * Replaced by the client party snapshot in setRaid; null entries are empty slots, skipped when
     * drawing sprites and when handling clicks.
     */
    private Pokemon[] party = new Pokemon[6];
    /**
     * Set once a quit intent has been sent, so that removed() does not send a second one; setRaid
     * clears it when new raid data arrives.
     */
    private boolean closing = false;
    private boolean showParty = false;
    /**
     * Alpha of the countdown digit: reset to 255 whenever the shown second changes, lowered by 1.5
     * on each countdown render and clamped at 0 when used.
     */
    private float fadeout = 0;
    /**
     * Last countdown value shown; a different computed value triggers the bell sound and restarts
     * the fade.
     */
    private int seconds = 0;

    /**
     * minecraft is assigned here because setRaid leads into initButtons, which reads
     * this.minecraft.player before the screen has been shown.
     */
    private TeraRaidStartScreen(RaidData raid) {
        super(TITLE);
        this.minecraft = Minecraft.getInstance();
        this.setRaid(raid);
    }

    /**
     * Reuses the existing instance so state such as showParty survives updates. setScreen is
     * called only when this screen is not already current, because Minecraft.setScreen calls
     * removed() on the current screen, and here that would send a quit intent.
     */
    public static void open(RaidData raid) {
        if (screen == null) {
            screen = new TeraRaidStartScreen(raid);
        } else {
            screen.setRaid(raid);
        }

        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.screen != screen) {
            minecraft.setScreen(screen);
        }
    }

    /**
     * Closes through the local player's closeContainer instead of calling setScreen; it does
     * nothing when no instance, client or player exists.
     */
    public static void close() {
        if (screen != null && screen.minecraft != null && screen.minecraft.player != null) {
            screen.minecraft.player.closeContainer();
        }
    }

    /**
     * Every raid update passes through here: the raid is replaced, closing is cleared, the party
     * is re-read, and the buttons are rebuilt because their text and enabled flags are captured at
     * construction.
     */
    private void setRaid(RaidData raid) {
        this.raid = raid;
        this.closing = false;
        this.party = ClientStorageManager.party().getAll();
        this.initButtons();
    }

    /**
     * Builds four rows in a fixed order: group/start, solo, change Pokémon and quit. A null raid
     * leaves the list empty, so nothing is drawn and no button handles a click.
     */
    private void initButtons() {
        this.buttons.clear();
        if (this.raid == null) {
            return;
        }

        // For a solo raid this row reads "challenge group" and sends MultiplayerRaidIntent. In a
        // group raid the owner sees Start and the other players see the player count; either way
        // it sends StartMultiplayerRaidIntent, but it is enabled only for the owner. Every row is
        // disabled while the raid is starting.
        this.buttons.add(new TeraButton(
                this.raid.isSolo()
                        ? CHALLENGE_GROUP
                        : (this.raid.isOwner(this.minecraft.player)
                            ? START_RAID
                            : Component.translatable("raid.button.players", this.raid.getPlayers().size())),
                this.raid.isSolo()
                        ? () -> this.raidIntent(MultiplayerRaidIntent.INSTANCE)
                        : () -> this.raidIntent(StartMultiplayerRaidIntent.INSTANCE),
                !this.raid.isStarting() && (this.raid.isSolo() || this.raid.isOwner(this.minecraft.player))));
        // For a solo raid this row starts the raid alone. In a group raid it shows the player
        // count and stays disabled, so a group raid with three players shows "3 players" text on
        // this row for everyone.
        this.buttons.add(new TeraButton(
                this.raid.isSolo()
                        ? CHALLENGE_ALONE
                        : Component.translatable("raid.button.players", this.raid.getPlayers().size()),
                () -> this.raidIntent(StartSoloRaidIntent.INSTANCE),
                !this.raid.isStarting() && this.raid.isSolo()));
        // Only flips showParty; nothing is sent to the server until a party slot is clicked.
        this.buttons.add(new TeraButton(CHANGE_POKEMON, () -> this.showParty = !this.showParty, !this.raid.isStarting()));
        // closing is set before the quit intent goes out, so a later removed() call does not send
        // the same intent again.
        this.buttons.add(new TeraButton(QUIT, () -> {
            this.closing = true;
            this.raidIntent(QuitRaidIntent.INSTANCE);
        }, !this.raid.isStarting()));
    }

    /**
     * The background is drawn first, then the pose is pushed forward by 10 on z so that the menu,
     * members, party, panel and countdown stack above it. The countdown is drawn last so its digit
     * sits over everything else.
     */
    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        ScreenArea layout = this.layout();
        this.renderBackground(graphics, mouseX, mouseY, partialTicks);
        graphics.pose().pushPose();
        graphics.pose().translate(0, 0, 10);
        this.renderMenu(graphics, layout, mouseX, mouseY);
        this.renderMembers(graphics, layout);
        this.renderParty(graphics, layout, mouseX, mouseY);
        this.renderTeraPanel(graphics, layout);
        this.renderCountdown(graphics);
        graphics.pose().popPose();
    }

    /**
     * Paints the card in layers: blurred world, cream rounded card, coloured tera panel bounded by
     * a diagonal, the panel pattern, a cream wedge cut into the bottom-right corner with a
     * coloured stripe, a rotated watermark and, finally, the inset border.
     */
    @Override
    public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        this.renderBlurredBackground(partialTicks);

        ScreenArea layout = this.layout();
        // Corner radius is 4% of the card's shorter side, with a floor of 10; a 420x244 card gives
        // (int) 9.76 = 9, so 10 is used.
        int radius = Math.max(10, (int) (Math.min(layout.width(), layout.height()) * 0.04f));
        int left = layout.x();
        int top = layout.y();
        int right = layout.right();
        int bottom = layout.bottom();
        drawRoundedRect(graphics, left, top, layout.width(), layout.height(), radius, CARD_BACKGROUND);

        // The panel is inset by 3 pixels, the same inset used by the border outline drawn at the
        // end, so the panel stays inside the border.
        int innerTop = top + 3;
        int innerRight = right - 3;
        int innerBottom = bottom - 3;
        int innerRadius = Math.max(4, radius - 3);
        // The diagonal's left edge runs from 74% of the card width at the top to 20% at the
        // bottom. isInsideTeraPanel is given these same values so the patterns stay inside this
        // shape.
        int diagonalTop = layout.x(0.74f);
        int diagonalBottom = layout.x(0.20f);
        ScreenVector[] teraPanel = roundedRightDiagonal(diagonalTop, diagonalBottom, innerTop, innerRight, innerBottom, innerRadius);
        Color panelColor = this.getTeraPanelColor();
        // The fan centre is the average of the panel's four corner points (both diagonal ends and
        // the two right corners).
        ScreenHelper.drawPolygon(graphics,
                teraPanel,
                new ScreenVector((diagonalTop + innerRight + innerRight + diagonalBottom) / 4,
                                 (innerTop + innerTop + innerBottom + innerBottom) / 4),
                10,
                panelColor.getRGB());
        this.renderTeraHexagonPattern(graphics, layout, diagonalTop, diagonalBottom, innerTop, innerRight, innerBottom);
        this.renderHighStarTeraPattern(graphics, layout, diagonalTop, diagonalBottom, innerTop, innerRight, innerBottom);

        // The wedge is at least five inner radii in each direction, otherwise 27% of the width and
        // 46% of the height; for 420x244 with innerRadius 7 that gives max(35, 113) = 113 by
        // max(35, 112) = 112.
        int cornerWidth = Math.max(innerRadius * 5, (int) (layout.width() * 0.27f));
        int cornerHeight = Math.max(innerRadius * 5, (int) (layout.height() * 0.46f));
        int cornerLeft = innerRight - cornerWidth;
        int cornerTop = innerBottom - cornerHeight;
        // Drawn in the card colour on top of the panel, so the wedge cuts the panel's bottom-right
        // corner back to cream.
        ScreenHelper.drawPolygon(graphics,
                roundedBottomRightWedge(cornerLeft, cornerTop, innerRight, innerBottom, innerRadius),
                new ScreenVector(innerRight - cornerWidth / 3, innerBottom - cornerHeight / 3),
                20,
                CARD_BACKGROUND.getRGB());
        // Stripe thickness scales with card width, with a minimum of 1 pixel; a width of 420 gives
        // 2.
        int stripe = Math.max(1, layout.width() / 180);
        // The stripe starts a quarter of the way into the wedge along its bottom edge and along
        // its right edge.
        int firstStripeBottom = cornerLeft + cornerWidth / 4;
        int firstStripeRight = cornerTop + cornerHeight / 4;
        drawCornerStripe(graphics, firstStripeBottom, firstStripeRight, innerRight, innerBottom, stripe, panelColor);

        // The rotation is confined to the watermark by the push and pop around it.
        graphics.pose().pushPose();
        graphics.pose().mulPose(QuaternionHelper.fromOld(0, 0, -20, true));
        ScreenHelper.drawImage(graphics,
                Resources.RAID_WATERMARK,
                layout.x(0.08f),
                layout.y(0.23f),
                layout.width() * 0.28f,
                layout.width() * 0.46f,
                0.55f,
                0.45f,
                0.34f,
                0.08f,
                1.0f);
        graphics.pose().popPose();

        // Drawn last so the border line lies over the edges of the panel and the wedge.
        drawRoundedRectOutline(graphics, left + 3, top + 3, layout.width() - 6, layout.height() - 6, Math.max(4, radius - 3), 1, CARD_BORDER);
    }

    /**
     * Draws the title and then the buttons stacked at fixed row steps; mouseClicked recomputes the
     * same x, y, width, height and gap, so changes here must be mirrored there.
     */
    private void renderMenu(GuiGraphics graphics, ScreenArea layout, int mouseX, int mouseY) {
        float titleSize = Math.max(22, layout.height() * 0.055f);
        ScreenHelper.drawScaledString(graphics,
                TITLE,
                layout.x(0.045f),
                layout.y(0.04f),
                TITLE_TEXT.getRGB(),
                titleSize);

        int buttonX = layout.x(0.065f);
        int buttonY = this.buttonTop(layout);
        int buttonHeight = this.buttonRowHeight(layout);
        // Buttons span 40% of the card width, which keeps them left of the tera panel's diagonal
        // for most of its height.
        int buttonWidth = (int) (layout.width() * 0.40f);
        int buttonGap = this.buttonRowGap(layout);
        for (int i = 0; i < this.buttons.size(); i++) {
            this.buttons.get(i).draw(graphics,
                    buttonX,
                    buttonY + (buttonHeight + buttonGap) * i,
                    buttonWidth,
                    buttonHeight,
                    mouseX,
                    mouseY);
        }
    }

    /**
     * Four member rows are drawn whether or not they are filled. Players are placed by list index,
     * so with fewer than four players the remaining rows show only their dashed separators, and
     * players after the fourth are not shown.
     */
    private void renderMembers(GuiGraphics graphics, ScreenArea layout) {
        int left = layout.x(0.045f);
        int right = layout.x(0.49f);
        int y = layout.y(0.53f);
        // Row height is 7.2% of the card height with a floor of 16; a 244-pixel card gives (int)
        // 17.57 = 17.
        int rowSize = Math.max(16, (int) (layout.height() * 0.072f));

        ScreenHelper.drawScaledString(graphics,
                MEMBERS,
                left,
                y - layout.height() * 0.045f,
                SECTION_TEXT.getRGB(),
                Math.max(10f, layout.height() * 0.033f));
        // A 1-pixel rule just above the first row, under the section heading.
        graphics.fill(left, y - 3, right, y - 2, MEMBER_RULE.getRGB());

        for (int i = 0; i < 4; i++) {
            int rowY = y + i * rowSize;
            // Dashed separator: 3-pixel dashes every 10 pixels along the bottom of each row,
            // stopping 6 pixels short of each end.
            for (int dash = left + 6; dash < right - 6; dash += 10) {
                graphics.fill(dash, rowY + rowSize - 2, dash + 3, rowY + rowSize - 1, MEMBER_SEPARATOR.getRGB());
            }

            // Guards the index so rows past the player count get no player instead of an
            // out-of-range read.
            RaidData.RaidPlayer player = this.raid.getPlayers().size() > i ? this.raid.getPlayers().get(i) : null;
            if (player != null) {
                PlayerInfo playerInfo = this.getPlayerInfo(player);
                String playerName = player.getName();
                int skinSize = Math.max(12, (int) (rowSize * 0.64f));
                int skinY = rowY + (rowSize - skinSize) / 2;
                // Avatar source by preference: the skin from the connection's player info, then
                // the raid player's own skin supplier, then a plain placeholder circle.
                if (playerInfo != null) {
                    ScreenHelper.drawImageQuadUV(playerInfo.getSkin().texture(), graphics,
                            left + 7,
                            skinY,
                            skinSize,
                            skinSize,
                            8,
                            8,
                            8,
                            8,
                            1,
                            1,
                            1,
                            1,
                            1);
                } else {
                    if (player.skin != null) {
                        ScreenHelper.drawImageQuadUV(player.skin.get(), graphics, left + 7, skinY, skinSize, skinSize, 8, 8, 8, 8, 1, 1, 1, 1, 1);
                    } else {
                        ScreenHelper.drawEllipse(graphics, left + 7, skinY, 1, skinSize, skinSize, 24, AVATAR_PLACEHOLDER);
                    }
                }
                // The name starts past the avatar (7-pixel inset plus skin size plus gap), at 28%
                // of the row height.
                ScreenHelper.drawScaledString(graphics, playerName, left + skinSize + 18, rowY + rowSize * 0.28f, MEMBER_NAME_TEXT.getRGB(), Math.max(10f, rowSize * 0.42f));

                // The sprite is 120% of the row height and is raised by a quarter of its size plus
                // 2 pixels, so it overhangs the row above.
                if (player.pokemon != null) {
                    float spriteSize = rowSize * 1.20f;
                    ScreenHelper.drawImageQuad(player.pokemon.getSprite(),
                            graphics,
                            right - spriteSize - 12,
                            rowY - spriteSize / 4 - 2,
                            spriteSize,
                            spriteSize,
                            0,
                            0,
                            1,
                            1,
                            1,
                            1,
                            1,
                            1,
                            1);
                }
            }
        }
    }

    /**
     * Returns null when the raid entry has no player reference or the local player or its
     * connection is missing; otherwise the entry comes from the connection's player list.
     */
    private PlayerInfo getPlayerInfo(RaidData.RaidPlayer raidPlayer) {
        if (raidPlayer.player == null || this.minecraft.player == null || this.minecraft.player.connection == null) {
            return null;
        }

        return this.minecraft.player.connection.getPlayerInfo(raidPlayer.player);
    }

    /**
     * Chooses the blue palette for raids of six or more stars and the red one otherwise; the same
     * colour also tints the tera type badge.
     */
    private Color getTeraPanelColor() {
        return this.isHighStarRaid() ? TERA_HIGH_STAR : TERA_RED;
    }

    private Color getStarTint() {
        return this.isHighStarRaid() ? HIGH_STAR_TINT : STAR_TINT;
    }

    /**
     * A null raid counts as not high-star, so the colour helpers are usable before raid data
     * arrives.
     */
    private boolean isHighStarRaid() {
        return this.raid != null && this.raid.getStars() >= 6;
    }

    /**
     * Red-panel pattern, skipped for high-star raids. It lays a staggered grid of hexagon images
     * over the right part of the card, moves each tile by stable hash-based jitter, and draws a
     * tile only if all four corners of its square lie inside the panel.
     */
    private void renderTeraHexagonPattern(GuiGraphics graphics,
                                          ScreenArea layout,
                                          int diagonalTop,
                                          int diagonalBottom,
                                          int top,
                                          int right,
                                          int bottom) {
        if (this.isHighStarRaid()) {
            return;
        }

        // On a 244-pixel card the base is max(26, 41.48) = 41.48, so tiles step 42.3 pixels in
        // each direction.
        float base = Math.max(26, layout.height() * TERA_RED_PATTERN_SIZE_SCALE);
        float spacingX = base * TERA_RED_PATTERN_STEP_X_SCALE;
        float spacingY = base * TERA_RED_PATTERN_STEP_Y_SCALE;

        int row = 0;
        // Rows start 12% of a tile above the panel top so jittered tiles can reach the top edge;
        // the corner test below still rejects any tile that pokes out.
        for (float y = top - base * 0.12f; y < bottom - base * 0.50f; y += spacingY) {
            // Odd rows are shifted left by half a step, which staggers the grid.
            float rowOffset = row % 2 == 0 ? 0 : spacingX * 0.5f;
            int column = 0;
            for (float x = layout.x(0.39f) - rowOffset; x < right - base * 0.40f; x += spacingX) {
                // Stable per-tile seed so the pattern doesn't flicker between frames
                int seed = row * 73856093 ^ column * 19349663;
                float scale = TERA_RED_PATTERN_MIN_SCALE
                        + MathHelper.hashToUnitFloat(seed + 31) * TERA_RED_PATTERN_SCALE_RANGE;
                float size = base * scale;
                // For example, a hash of 0.9 with base 41.48 moves the tile right by 0.4 * 41.48 *
                // 0.5 = 8.3 pixels.
                float jittered = x + (MathHelper.hashToUnitFloat(seed + 47) - 0.5f) * base * TERA_RED_PATTERN_JITTER_X_SCALE;
                float drawY = y + (MathHelper.hashToUnitFloat(seed + 61) - 0.5f) * base * TERA_RED_PATTERN_JITTER_Y_SCALE;
                int alpha = TERA_RED_PATTERN_MIN_ALPHA + (int) (MathHelper.hashToUnitFloat(seed + 79) * TERA_RED_PATTERN_ALPHA_RANGE);
                Color color = new Color(TERA_RED_PATTERN.getRed(), TERA_RED_PATTERN.getGreen(), TERA_RED_PATTERN.getBlue(), alpha);

                // All four corners are tested because the diagonal cuts across the grid; testing
                // only one corner would let tiles cross the slanted edge or the panel bottom.
                if (this.isInsideTeraPanel(new ScreenVector((int) jittered, (int) drawY), diagonalTop, diagonalBottom, top, right, bottom)
                        && this.isInsideTeraPanel(new ScreenVector((int) (jittered + size), (int) drawY), diagonalTop, diagonalBottom, top, right, bottom)
                        && this.isInsideTeraPanel(new ScreenVector((int) jittered, (int) (drawY + size)), diagonalTop, diagonalBottom, top, right, bottom)
                        && this.isInsideTeraPanel(new ScreenVector((int) (jittered + size), (int) (drawY + size)), diagonalTop, diagonalBottom, top, right, bottom)) {
                    ScreenHelper.drawImageQuad(Resources.TYPE_BACKGROUND_HEXAGON,
                            graphics,
                            jittered,
                            drawY,
                            size,
                            size,
                            0,
                            0,
                            1,
                            1,
                            color,
                            11);
                }
                column++;
            }
            row++;
        }
    }

    /**
     * High-star pattern, used instead of the hexagons. It tiles alternating light and dark
     * triangles in staggered rows and draws a triangle only when all three of its vertices are
     * inside the panel.
     */
    private void renderHighStarTeraPattern(GuiGraphics graphics,
                                            ScreenArea layout,
                                            int diagonalTop,
                                            int diagonalBottom,
                                            int top,
                                            int right,
                                            int bottom) {
        if (!this.isHighStarRaid()) {
            return;
        }

        // On a 244-pixel card the triangles are max(22, 31) = 31 wide and max(18, (int) 25.42) =
        // 25 tall.
        int triangleWidth = Math.max(22, (int) (layout.height() * 0.13f));
        int triangleHeight = Math.max(18, (int) (triangleWidth * 0.82f));
        int left = layout.x(0.39f);
        int startY = top + triangleHeight / 2;

        int row = 0;
        for (int y = startY; y < bottom - triangleHeight; y += triangleHeight) {
            int rowOffset = row % 2 == 0 ? 0 : triangleWidth / 2;
            for (int x = left - rowOffset; x < right - triangleWidth / 2; x += triangleWidth) {
                // Orientation alternates with the column parity (x / triangleWidth) plus the row
                // number, and each orientation has its own colour.
                boolean upward = ((x / triangleWidth) + row) % 2 == 0;
                Color color = upward ? TERA_HIGH_STAR_TRIANGLE_LIGHT : TERA_HIGH_STAR_TRIANGLE_DARK;
                ScreenVector[] triangle = upward
                        ? new ScreenVector[] {
                                new ScreenVector(x, y + triangleHeight),
                                new ScreenVector(x + triangleWidth / 2, y),
                                new ScreenVector(x + triangleWidth, y + triangleHeight)
                        }
                        : new ScreenVector[] {
                                new ScreenVector(x, y),
                                new ScreenVector(x + triangleWidth, y),
                                new ScreenVector(x + triangleWidth / 2, y + triangleHeight)
                        };

                // Testing all three vertices keeps triangles from crossing the diagonal edge or
                // the panel's top, bottom and right edges.
                if (this.isInsideTeraPanel(triangle[0], diagonalTop, diagonalBottom, top, right, bottom)
                        && this.isInsideTeraPanel(triangle[1], diagonalTop, diagonalBottom, top, right, bottom)
                        && this.isInsideTeraPanel(triangle[2], diagonalTop, diagonalBottom, top, right, bottom)) {
                    ScreenHelper.drawPolygon(graphics,
                            triangle,
                            new ScreenVector(x + triangleWidth / 2, y + triangleHeight / 2),
                            11,
                            color.getRGB());
                }
            }
            row++;
        }
    }

    /**
     * Rejects points above, below or right of the panel. It then interpolates the diagonal's x at
     * the point's height between diagonalTop (at top) and diagonalBottom (at bottom), and accepts
     * the point only if it lies at least 2 pixels right of that line.
     */
    private boolean isInsideTeraPanel(ScreenVector point, int diagonalTop, int diagonalBottom, int top, int right, int bottom) {
        if (point.y() < top || point.y() > bottom || point.x() > right) {
            return false;
        }

        double t = (point.y() - top) / (bottom - top);
        double left = diagonalTop + (diagonalBottom - diagonalTop) * t;
        return point.x() >= left + 2;
    }

    /**
     * Draws six-wide party slots only while showParty is set. Slot fill priority is selected, then
     * hovered, then empty. Sprites of Pokémon that cannot battle are darkened to 35% so they read
     * as unavailable; mouseClicked also ignores them.
     */
    private void renderParty(GuiGraphics graphics, ScreenArea layout, int mouseX, int mouseY) {
        if (!this.showParty) {
            return;
        }

        int selected = this.getSelectedPartyIndex();
        int start = layout.x(0.055f);
        int y = layout.y(0.84f);
        // On a 244-pixel card, slot = max(18, 15) = 18 and padding = max(4, 3) = 4, so slot i
        // starts at start + 22 * i.
        int slot = Math.max(18, (int) (layout.height() * 0.065f));
        int padding = Math.max(4, slot / 5);

        for (int i = 0; i < this.party.length; i++) {
            int slotX = start + i * (slot + padding);
            Pokemon pokemon = this.party[i];
            boolean hovering = isWithin(mouseX, mouseY, slotX, y, slot, slot);
            int fill = i == selected ? PARTY_SELECTED.getRGB() : hovering ? PARTY_HOVER.getRGB() : PARTY_EMPTY.getRGB();
            graphics.fill(slotX, y, slotX + slot, y + slot, fill);
            graphics.renderOutline(slotX, y, slot, slot, PARTY_BORDER.getRGB());

            if (pokemon != null) {
                float spriteAlpha = pokemon.canBattle() ? 1.0f : 0.35f;
                // The sprite is raised by 12% of the slot so it pokes above the slot's top edge.
                ScreenHelper.drawImageQuad(pokemon.getSprite(),
                        graphics,
                        slotX + 1,
                        y - slot * 0.12f,
                        slot - 2,
                        slot - 2,
                        0,
                        0,
                        1,
                        1,
                        spriteAlpha,
                        spriteAlpha,
                        spriteAlpha,
                        1,
                        1);
            }
        }
    }

    /**
     * Requires a non-null raid, since the Pokémon, star count and tera type are read from it
     * without a check. It draws the black-tinted sprite as a silhouette, a centred row of stars,
     * the tera type badge in the top-right, and a folded note with the objective text.
     */
    private void renderTeraPanel(GuiGraphics graphics, ScreenArea layout) {
        Pokemon pokemon = this.raid.getPokemon();

        // The silhouette is 30% of the card height (minimum 44) and is centred on 72% across and
        // 39% down.
        float shadowSize = Math.max(44, layout.height() * 0.30f);
        float shadowX = layout.x(0.72f) - shadowSize / 2;
        float shadowY = layout.y(0.39f) - shadowSize / 2;

        ScreenHelper.drawImageQuad(pokemon.getSprite(),
                graphics,
                shadowX,
                shadowY,
                shadowSize,
                shadowSize,
                0,
                0,
                1,
                1,
                SILHOUETTE_TINT.getRed() / 255f,
                SILHOUETTE_TINT.getGreen() / 255f,
                SILHOUETTE_TINT.getBlue() / 255f,
                SILHOUETTE_TINT.getAlpha() / 255f,
                2);

        float starSize = Math.max(15, layout.height() * 0.075f);
        // Stars overlap by stepping 0.88 of their size. On a 244-pixel card a star is 18.3 pixels,
        // so five stars span 5 * 16.1 = 80.5 pixels, and the row starts 40.3 pixels left of the
        // 72% line so that it is centred.
        float starWidth = this.raid.getStars() * starSize * 0.88f;
        float starStart = layout.x(0.72f) - starWidth / 2;
        Color starTint = this.getStarTint();
        for (int i = 0; i < this.raid.getStars(); i++) {
            ScreenHelper.drawImageQuad(Resources.RAID_STAR,
                    graphics,
                    starStart + i * starSize * 0.88f,
                    layout.y(0.59f),
                    starSize,
                    starSize,
                    0,
                    0,
                    1,
                    1,
                    starTint.getRed() / 255f,
                    starTint.getGreen() / 255f,
                    starTint.getBlue() / 255f,
                    starTint.getAlpha() / 255f,
                    2);
        }

        Type teraType = pokemon.getTeraType().value();
        float teraSize = Math.max(20, layout.height() * 0.15f);
        int teraX = layout.x(0.87f);
        int teraY = layout.y(0.08f);
        teraType.renderIcon(graphics,
                teraX,
                teraY,
                teraSize,
                teraSize,
                Resources.TYPE_BACKGROUND_HEXAGON,
                TYPE_BADGE_BACKGROUND,
                this.getTeraPanelColor(),
                2.0f);

        // The note spans 57.5% to 93% across and 69% to 83% down; its folded corner is two
        // triangles at the bottom-right, at least 8 pixels or one twenty-fourth of the card
        // height.
        int noteLeft = layout.x(0.575f);
        int noteTop = layout.y(0.69f);
        int noteRight = layout.x(0.93f);
        int noteBottom = layout.y(0.83f);
        int fold = Math.max(8, layout.height() / 24);
        graphics.fill(noteLeft, noteTop, noteRight, noteBottom, NOTE_BACKGROUND.getRGB());
        // The darker triangle fills the bottom-right corner behind the fold.
        ScreenHelper.drawPolygon(graphics,
                new ScreenVector[] {
                        new ScreenVector(noteRight - fold, noteBottom),
                        new ScreenVector(noteRight, noteBottom - fold),
                        new ScreenVector(noteRight, noteBottom)
                },
                new ScreenVector(noteRight - fold / 3, noteBottom - fold / 3),
                3,
                NOTE_FOLD_SHADOW.getRGB());
        // The lighter triangle is drawn over it, from the fold's two ends to a point one third of
        // the way in, forming the turned-up flap.
        ScreenHelper.drawPolygon(graphics,
                new ScreenVector[] {
                        new ScreenVector(noteRight - fold, noteBottom),
                        new ScreenVector(noteRight - fold / 3, noteBottom - fold / 3),
                        new ScreenVector(noteRight, noteBottom - fold)
                },
                new ScreenVector(noteRight - fold / 2, noteBottom - fold / 2),
                4,
                NOTE_FOLD_HIGHLIGHT.getRGB());

        // The objective lines share one left inset and are spaced by fractions of the card height;
        // the body text is 5% larger than the heading.
        float objectiveScale = Math.max(10, layout.height() * 0.034f);
        ScreenHelper.drawScaledString(graphics, OBJECTIVE, noteLeft + layout.width() * 0.025f, noteTop + layout.height() * 0.025f, OBJECTIVE_TITLE_TEXT.getRGB(), objectiveScale);
        ScreenHelper.drawScaledString(graphics, OBJECTIVE_LINE_1, noteLeft + layout.width() * 0.025f, noteTop + layout.height() * 0.070f, OBJECTIVE_BODY_TEXT.getRGB(), objectiveScale * 1.05f);
        ScreenHelper.drawScaledString(graphics, OBJECTIVE_LINE_2, noteLeft + layout.width() * 0.025f, noteTop + layout.height() * 0.100f, OBJECTIVE_BODY_TEXT.getRGB(), objectiveScale * 1.05f);
    }

    /**
     * Shown only while the raid is starting. The remaining seconds are 5 - tick / 20 with integer
     * division, so tick 47 shows 3. The first frame whose value differs from the stored one plays
     * a bell and restarts the fade.
     */
    private void renderCountdown(GuiGraphics graphics) {
        if (!this.raid.isStarting()) {
            return;
        }

        // seconds starts at 0, so the first starting frame (tick 0 gives 5) differs and plays the
        // bell.
        int calcTime = 5 - this.raid.getTick() / 20;
        if (this.seconds != calcTime) {
            SoundHelper.playSound(SoundEvents.NOTE_BLOCK_BELL.value(), 0.8f, 1.5f);
            this.seconds = calcTime;
            this.fadeout = 255f;
        }

        // The digit takes the den entity's UI colour when the den is found in the current level,
        // otherwise the fallback red; both use the current fade as alpha.
        Color color = this.raid.getDenEntity(this.minecraft.level).map(den -> {
            Color c = den.getColorUIB();
            return new Color(c.getRed(), c.getGreen(), c.getBlue(), Math.max(0, (int) this.fadeout));
        }).orElse(new Color(COUNTDOWN_FALLBACK.getRed(), COUNTDOWN_FALLBACK.getGreen(), COUNTDOWN_FALLBACK.getBlue(), Math.max(0, (int) this.fadeout)));

        ScreenArea layout = this.layout();
        ScreenHelper.drawScaledCenteredString(graphics, String.valueOf(this.seconds), layout.x(0.80f), layout.y(0.13f), color.getRGB(), layout.width() * 0.20f);
        // The fade drops per render call, so how fast the digit fades follows the frame rate.
        this.fadeout -= 1.5f;
    }

    /**
     * Checks buttons first, then party slots, and otherwise hands the click to Screen. Button rows
     * and slot boxes are recomputed with the same formulas as renderMenu and renderParty. Party
     * clicks are ignored while the raid is starting.
     */
    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        ScreenArea layout = this.layout();
        int buttonX = layout.x(0.065f);
        int buttonY = this.buttonTop(layout);
        int buttonHeight = this.buttonRowHeight(layout);
        int buttonWidth = (int) (layout.width() * 0.40f);
        int buttonGap = this.buttonRowGap(layout);
        for (int i = 0; i < this.buttons.size(); i++) {
            if (this.buttons.get(i).click(mouseX,
                    mouseY,
                    buttonX,
                    buttonY + (buttonHeight + buttonGap) * i,
                    buttonWidth,
                    buttonHeight)) {
                return true;
            }
        }

        if (this.showParty && !this.raid.isStarting()) {
            int start = layout.x(0.055f);
            int y = layout.y(0.84f);
            int slot = Math.max(18, (int) (layout.height() * 0.065f));
            int padding = Math.max(4, slot / 5);
            for (int i = 0; i < this.party.length; i++) {
                Pokemon pokemon = this.party[i];
                int slotX = start + i * (slot + padding);
                // Empty slots, Pokémon that cannot battle and misses are skipped, so only a usable
                // Pokémon under the cursor sends a selection.
                if (pokemon == null || !pokemon.canBattle() || !isWithin(mouseX, mouseY, slotX, y, slot, slot)) {
                    continue;
                }

                SoundHelper.playButtonPressSound();
                // Sends the slot index. The highlighted slot changes only when the server's
                // updated raid data reports the new index through getSelectedPartyIndex.
                this.raidIntent(new SelectedPokemonRaidIntent(i));
                return true;
            }
        }

        return super.mouseClicked(mouseX, mouseY, button);
    }

    /**
     * Rebuilds the buttons from the current raid after Screen handles the new size.
     */
    @Override
    public void resize(Minecraft minecraft, int width, int height) {
        super.resize(minecraft, width, height);
        this.initButtons();
    }

    /**
     * Leaving the screen by any route, including Esc or another screen replacing it, sends a quit
     * intent unless one was already sent or the raid is in its countdown.
     */
    @Override
    public void removed() {
        super.removed();
        if (!this.closing && this.raid != null && !this.raid.isStarting()) {
            this.closing = true;
            this.raidIntent(QuitRaidIntent.INSTANCE);
        }
    }

    /**
     * Esc is refused during the countdown so the screen, and with it the raid, cannot be left
     * then; with no raid data Esc is allowed.
     */
    @Override
    public boolean shouldCloseOnEsc() {
        return this.raid == null || !this.raid.isStarting();
    }

    /**
     * Returning false keeps a single-player game running while the screen is open.
     */
    @Override
    public boolean isPauseScreen() {
        return false;
    }

    /**
     * Fits a 1.72-ratio card inside the window minus a 12-pixel margin and centres it. Width is
     * capped at 420, and height is capped at 244 or the usable height, with width recomputed from
     * the ratio when the height cap applies. For a 600x150 window, usable is 576x126: width 420
     * gives height 244 > 126, so height becomes 126 and width (int) 216.72 = 216. Math.max(1, ...)
     * keeps sizes positive on tiny windows.
     */
    private ScreenArea layout() {
        int usableWidth = Math.max(1, this.width - CARD_MARGIN * 2);
        int usableHeight = Math.max(1, this.height - CARD_MARGIN * 2);
        int cardWidth = Math.min(CARD_WIDTH, usableWidth);
        int cardHeight = (int) (cardWidth / CARD_ASPECT);
        if (cardHeight > Math.min(CARD_HEIGHT, usableHeight)) {
            cardHeight = Math.min(CARD_HEIGHT, usableHeight);
            cardWidth = (int) (cardHeight * CARD_ASPECT);
        }

        int left = (this.width - cardWidth) / 2;
        int top = (this.height - cardHeight) / 2;
        return new ScreenArea(left, top, cardWidth, cardHeight);
    }

    /**
     * Button geometry helpers are shared by renderMenu and mouseClicked so drawn rows and
     * clickable rows stay identical.
     */
    private int buttonTop(ScreenArea layout) {
        return layout.y(0.13f);
    }

    private int buttonRowHeight(ScreenArea layout) {
        // On a 244-pixel card, rows are max(14, 15) = 15 pixels tall and the gap is max(5, 3) = 5,
        // so each row starts 20 pixels below the previous one.
        return Math.max(14, (int) (layout.height() * 0.065f));
    }

    private int buttonRowGap(ScreenArea layout) {
        return Math.max(5, layout.height() / 80);
    }

    /**
     * Fills a cross of two rectangles (one inset horizontally by the radius, one vertically) and
     * then a full circle of diameter 2 * radius in each corner to round the ends.
     */
    private static void drawRoundedRect(GuiGraphics graphics, int left, int top, int width, int height, int radius, Color color) {
        graphics.fill(left + radius, top, left + width - radius, top + height, color.getRGB());
        graphics.fill(left, top + radius, left + width, top + height - radius, color.getRGB());
        ScreenHelper.drawEllipse(graphics, left, top, 0, radius * 2, radius * 2, 24, color);
        ScreenHelper.drawEllipse(graphics, left + width - radius * 2, top, 0, radius * 2, radius * 2, 24, color);
        ScreenHelper.drawEllipse(graphics, left, top + height - radius * 2, 0, radius * 2, radius * 2, 24, color);
        ScreenHelper.drawEllipse(graphics, left + width - radius * 2, top + height - radius * 2, 0, radius * 2, radius * 2, 24, color);
    }

    /**
     * Four straight strips of the given thickness run between the corner arcs; each corner is then
     * drawn as a quarter ring. With y growing downward, PI to 1.5 PI is the top-left quarter, 1.5
     * PI to 2 PI the top-right, 0.5 PI to PI the bottom-left and 0 to 0.5 PI the bottom-right.
     */
    private static void drawRoundedRectOutline(GuiGraphics graphics, int left, int top, int width, int height, int radius, int thickness, Color color) {
        int right = left + width;
        int bottom = top + height;
        graphics.fill(left + radius, top, right - radius, top + thickness, color.getRGB());
        graphics.fill(left + radius, bottom - thickness, right - radius, bottom, color.getRGB());
        graphics.fill(left, top + radius, left + thickness, bottom - radius, color.getRGB());
        graphics.fill(right - thickness, top + radius, right, bottom - radius, color.getRGB());

        drawCornerOutline(graphics, left + radius, top + radius, radius, Math.PI, Math.PI * 1.5, thickness, color);
        drawCornerOutline(graphics, right - radius, top + radius, radius, Math.PI * 1.5, Math.PI * 2, thickness, color);
        drawCornerOutline(graphics, left + radius, bottom - radius, radius, Math.PI * 0.5, Math.PI, thickness, color);
        drawCornerOutline(graphics, right - radius, bottom - radius, radius, 0, Math.PI * 0.5, thickness, color);
    }

    /**
     * Splits the quarter ring into at least 12 steps (radius 7 gives 14) and draws each as a quad
     * between the outer radius and the inner radius. The inner radius is radius minus thickness,
     * kept at least 1 so the ring never collapses to its centre point.
     */
    private static void drawCornerOutline(GuiGraphics graphics, int centerX, int centerY, int radius, double start, double end, int thickness, Color color) {
        int steps = Math.max(12, radius * 2);
        int innerRadius = Math.max(1, radius - thickness);
        for (int i = 0; i < steps; i++) {
            double a = start + (end - start) * i / steps;
            double b = start + (end - start) * (i + 1) / steps;
            ScreenVector outerA = new ScreenVector(centerX + (int) Math.round(Math.cos(a) * radius), centerY + (int) Math.round(Math.sin(a) * radius));
            ScreenVector outerB = new ScreenVector(centerX + (int) Math.round(Math.cos(b) * radius), centerY + (int) Math.round(Math.sin(b) * radius));
            ScreenVector innerB = new ScreenVector(centerX + (int) Math.round(Math.cos(b) * innerRadius), centerY + (int) Math.round(Math.sin(b) * innerRadius));
            ScreenVector innerA = new ScreenVector(centerX + (int) Math.round(Math.cos(a) * innerRadius), centerY + (int) Math.round(Math.sin(a) * innerRadius));
            ScreenHelper.drawPolygon(graphics,
                    new ScreenVector[] { outerA, outerB, innerB, innerA },
                    new ScreenVector((outerA.xI() + outerB.xI() + innerB.xI() + innerA.xI()) / 4,
                                     (outerA.yI() + outerB.yI() + innerB.yI() + innerA.yI()) / 4),
                    30,
                    color.getRGB());
        }
    }

    /**
     * Returns the 20-point outline of the tera panel: the diagonal's top end, the start of the
     * top-right arc, 8 arc points down to the right edge, the start of the bottom-right arc, 8 arc
     * points ending on the bottom edge, and the diagonal's bottom end. The polygon closes from
     * that last point back to the first, which forms the slanted left edge.
     */
    private static ScreenVector[] roundedRightDiagonal(int topX, int bottomX, int top, int right, int bottom, int radius) {
        int segments = 8;
        ScreenVector[] points = new ScreenVector[segments * 2 + 4];
        int index = 0;
        points[index++] = new ScreenVector(topX, top);
        points[index++] = new ScreenVector(right - radius, top);
        for (int i = 1; i <= segments; i++) {
            // Angles run from -PI/2 (exclusive) to 0, tracing the top-right corner from its top
            // edge down to its right edge.
            double angle = -Math.PI / 2 + (Math.PI / 2) * i / segments;
            points[index++] = new ScreenVector(right - radius + (int) Math.round(Math.cos(angle) * radius),
                    top + radius + (int) Math.round(Math.sin(angle) * radius));
        }
        points[index++] = new ScreenVector(right, bottom - radius);
        for (int i = 1; i <= segments; i++) {
            double angle = (Math.PI / 2) * i / segments;
            points[index++] = new ScreenVector(right - radius + (int) Math.round(Math.cos(angle) * radius),
                    bottom - radius + (int) Math.round(Math.sin(angle) * radius));
        }
        points[index] = new ScreenVector(bottomX, bottom);
        return points;
    }

    /**
     * Returns 11 points: the wedge's bottom-left, the start of the bottom-right arc, 8 arc points
     * from PI/2 down to 0 ending on the right edge, and the wedge's top on the right edge. Closing
     * back to the first point forms the wedge's diagonal side.
     */
    private static ScreenVector[] roundedBottomRightWedge(int leftX, int rightTopY, int right, int bottom, int radius) {
        int segments = 8;
        ScreenVector[] points = new ScreenVector[segments + 3];
        int index = 0;
        points[index++] = new ScreenVector(leftX, bottom);
        points[index++] = new ScreenVector(right - radius, bottom);
        for (int i = 1; i <= segments; i++) {
            double angle = Math.PI / 2 - (Math.PI / 2) * i / segments;
            points[index++] = new ScreenVector(right - radius + (int) Math.round(Math.cos(angle) * radius),
                    bottom - radius + (int) Math.round(Math.sin(angle) * radius));
        }
        points[index] = new ScreenVector(right, rightTopY);
        return points;
    }

    /**
     * Draws a slanted band of thickness size, from (bottomX, bottom) on the bottom edge to (right,
     * rightY) on the right edge.
     */
    private static void drawCornerStripe(GuiGraphics graphics, int bottomX, int rightY, int right, int bottom, int size, Color color) {
        ScreenHelper.drawPolygon(graphics,
                new ScreenVector[] {
                        new ScreenVector(bottomX, bottom),
                        new ScreenVector(bottomX + size, bottom),
                        new ScreenVector(right, rightY + size),
                        new ScreenVector(right, rightY)
                },
                new ScreenVector((bottomX + right) / 2, (rightY + bottom) / 2),
                22,
                color.getRGB());
    }

    /**
     * Returns the party index stored in the raid for the local player, or -1 when there is no
     * client, player, raid or raid entry; -1 matches no slot, so nothing is highlighted.
     */
    private int getSelectedPartyIndex() {
        if (this.minecraft == null || this.minecraft.player == null || this.raid == null) {
            return -1;
        }

        RaidData.RaidPlayer raidPlayer = this.raid.getPlayer(this.minecraft.player.getUUID());
        return raidPlayer != null ? raidPlayer.index : -1;
    }

    /**
     * Inclusive on all four edges, so a box of width w accepts w + 1 pixel columns; the gaps
     * between button rows and party slots keep neighbouring boxes from overlapping.
     */
    private static boolean isWithin(double mouseX, double mouseY, int x, int y, int width, int height) {
        return mouseX >= x && mouseY >= y && mouseX <= x + width && mouseY <= y + height;
    }

    /**
     * Every intent is addressed to this raid's den; the raid must be non-null.
     */
    private void raidIntent(RaidIntent intent) {
        NetworkHelper.sendToServer(new RaidIntentPacket(this.raid.getDen(), intent));
    }

    /**
     * Immutable row: label, action and enabled flag are fixed when built, so a raid change needs
     * initButtons to take effect.
     */
    private static class TeraButton {

        private final Component text;
        private final Runnable action;
        private final boolean enabled;

        private TeraButton(Component text, Runnable action, boolean enabled) {
            this.text = text;
            this.action = action;
            this.enabled = enabled;
        }

        private void draw(GuiGraphics graphics, int x, int y, int width, int height, int mouseX, int mouseY) {
            boolean hovering = isWithin(mouseX, mouseY, x, y, width, height);
            // Only an enabled button shows the hover highlight and arrow; a disabled one just
            // greys its text.
            boolean selected = this.enabled && hovering;
            int fill = selected ? BUTTON_SELECTED.getRGB() : BUTTON_BACKGROUND.getRGB();
            int textColor = this.enabled ? BUTTON_TEXT.getRGB() : BUTTON_DISABLED_TEXT.getRGB();
            // With the default 9-pixel font line this offset is 2.25, which is subtracted from the
            // row's middle to place the text.
            float lineHeight = Minecraft.getInstance().font.lineHeight / 4.0f;
            float textX = x + 2;

            if (selected) {
                graphics.fill(x, y, x + width, y + height, fill);
                drawSelectionArrow(graphics, x, y, height);
            }
            ScreenHelper.drawScaledString(graphics, this.text, textX, y + height * 0.5f - lineHeight, textColor, Math.max(10f, height * 0.48f));
        }

        /**
         * Draws a right-pointing triangle whose tip sits just inside the button's left edge, so
         * most of it overhangs to the left. It is split into three quads between the outer
         * triangle and a copy scaled to 48% around its centroid, one colour per edge. For a
         * 15-pixel row: side = max(12, 16) = 16, width = round(13.86) = 14, tip at x + 3, back
         * edge at x - 11.
         */
        private static void drawSelectionArrow(GuiGraphics graphics, int buttonX, int buttonY, int buttonHeight) {
            int centerY = buttonY + buttonHeight / 2;
            int side = Math.max(12, Math.round(buttonHeight * 1.05f));
            // Height of an equilateral triangle with the given side (sqrt(3) / 2)
            int triangleWidth = Math.round(side * 0.8660254f);
            int tipX = buttonX + Math.max(2, buttonHeight / 5);
            int leftX = tipX - triangleWidth;
            int topY = centerY - side / 2;
            int bottomY = topY + side;

            ScreenVector tip = new ScreenVector(tipX, centerY);
            ScreenVector top = new ScreenVector(leftX, topY);
            ScreenVector bottom = new ScreenVector(leftX, bottomY);
            ScreenVector center = new ScreenVector((tip.xI() + top.xI() + bottom.xI()) / 3,
                    (tip.yI() + top.yI() + bottom.yI()) / 3);
            float innerScale = 0.48f;
            ScreenVector innerTip = scalePoint(tip, center, innerScale);
            ScreenVector innerTop = scalePoint(top, center, innerScale);
            ScreenVector innerBottom = scalePoint(bottom, center, innerScale);

            ScreenHelper.drawPolygon(graphics,
                    new ScreenVector[] { top, bottom, innerBottom, innerTop },
                    center,
                    6,
                    SELECTION_ARROW_CYAN.getRGB());

            ScreenHelper.drawPolygon(graphics,
                    new ScreenVector[] { tip, top, innerTop, innerTip },
                    center,
                    7,
                    SELECTION_ARROW_GREEN.getRGB());

            ScreenHelper.drawPolygon(graphics,
                    new ScreenVector[] { bottom, tip, innerTip, innerBottom },
                    center,
                    8,
                    SELECTION_ARROW_YELLOW.getRGB());
        }

        /**
         * Scales about center as center + (point - center) * scale; with 0.48 the inner vertex
         * lies 48% of the way from the centre to the outer one.
         */
        private static ScreenVector scalePoint(ScreenVector point, ScreenVector center, float scale) {
            return point.copy().take(center).mul(scale, scale).add(center);
        }

        /**
         * Disabled buttons and misses return false, so the click continues to the next row, the
         * party slots and then Screen; a hit plays the press sound before running the action.
         */
        private boolean click(double mouseX, double mouseY, int x, int y, int width, int height) {
            if (!this.enabled || !isWithin(mouseX, mouseY, x, y, width, height)) {
                return false;
            }

            SoundHelper.playButtonPressSound();
            this.action.run();
            return true;
        }
    }
}
