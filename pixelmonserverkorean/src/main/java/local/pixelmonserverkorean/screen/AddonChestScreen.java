/*
 * Renders server-sent generic chest menus (one to six rows of nine) as card-based screens for
 * three recognised menu families, choosing the family from the window title via detect. Each frame
 * the top slots are sorted into content cards (non-decorative, non-control items) and footer
 * buttons (control labels), with clickability taken from AddonMenuProbe when it knows the slot and
 * from label heuristics when it does not. The wonder trade family uses a fixed layout keyed to
 * slots 10, 11, 19, 20, 28, 29 (choices), 23 (offer) and 25 (exchange) and sends click packets
 * itself. Static container-id and nanoTime deadline pairs, shared across instances, mark a wonder
 * trade close, a wonder trade selection and a trainer quest transition so later calls can tell
 * those closes apart.
 */
package local.pixelmonserverkorean.screen;

import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ServerboundContainerClickPacket;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemLore;

public final class AddonChestScreen extends GoScreen {
    public enum Family { TRAINER_QUESTS, WONDER_TRADE, TITANS }

    private final Family family;
    private final int rows;
    private int scrollRow;

    /**
     * Paired with wonderTradeCloseUntil: set on a wonder trade close so a reopen of the same
     * container within 750 ms can be suppressed; -1 means no marker.
     */
    private static volatile int recentlyClosedWonderTrade = -1;
    private static volatile long wonderTradeCloseUntil;
    /**
     * Selection and transition markers each pair a container id with a one-second nanoTime
     * deadline; -1 and 0 mean no marker is armed.
     */
    private static volatile int wonderTradeSelectionContainer = -1;
    private static volatile long wonderTradeSelectionCloseUntil;
    private static volatile int trainerQuestTransitionContainer = -1;
    private static volatile long trainerQuestTransitionCloseUntil;

    public AddonChestScreen(ChestMenu menu, Inventory inventory, Component title, Family family, int rows) {
        // Wonder trade gets a 960-wide canvas, the others 640; the 628 height is only a starting
        // value, since render recomputes imageHeight for non-wonder families every frame.
        super(menu, inventory, title, family == Family.WONDER_TRADE ? 960 : 640, 628);
        this.family = family;
        this.rows = rows;
    }

    public Family family() {
        return family;
    }

    /**
     * A server refresh drops any pending wonder trade selection marker, so the close caused by a
     * refreshed menu is not treated as a selection close, then asks the probe for fresh slot
     * states.
     */
    public void acceptServerRefresh() {
        if (family == Family.WONDER_TRADE) {
            wonderTradeSelectionContainer = -1;
            wonderTradeSelectionCloseUntil = 0L;
        }
        AddonMenuProbe.request(menu.containerId);
    }

    /**
     * One-shot check: the marker is cleared whatever the result, and true is returned only if it
     * names this container and its deadline has not passed; nanoTime values are compared by
     * subtraction so the test stays correct if the counter wraps.
     */
    public static boolean consumeWonderTradeSelectionClose(int containerId) {
        if (wonderTradeSelectionContainer != containerId) return false;
        if (System.nanoTime() - wonderTradeSelectionCloseUntil >= 0L) {
            wonderTradeSelectionContainer = -1;
            wonderTradeSelectionCloseUntil = 0L;
            return false;
        }
        wonderTradeSelectionContainer = -1;
        wonderTradeSelectionCloseUntil = 0L;
        return true;
    }

    /**
     * Same one-shot rule as the selection marker, for the one-second window armed when a trainer
     * quest click or local back command is sent.
     */
    public static boolean consumeTrainerQuestTransitionClose(int containerId) {
        if (trainerQuestTransitionContainer != containerId) return false;
        if (System.nanoTime() - trainerQuestTransitionCloseUntil >= 0L) {
            clearTrainerQuestTransition();
            return false;
        }
        clearTrainerQuestTransition();
        return true;
    }

    public static void clearTrainerQuestTransition() {
        trainerQuestTransitionContainer = -1;
        trainerQuestTransitionCloseUntil = 0L;
    }

    /**
     * Unlike the consume methods this does not clear the marker while it is live, so every open of
     * the closed container within the 750 ms window is suppressed; only an expired marker is
     * cleared.
     */
    public static boolean suppressLateWonderTradeOpen(Family family, int containerId) {
        if (family != Family.WONDER_TRADE || recentlyClosedWonderTrade != containerId) return false;
        if (System.nanoTime() - wonderTradeCloseUntil >= 0L) {
            recentlyClosedWonderTrade = -1;
            wonderTradeCloseUntil = 0L;
            return false;
        }
        return true;
    }

    @Override
    public void onClose() {
        // Closing a trainer quest screen cancels any pending transition so a later close is not
        // mistaken for one.
        if (family == Family.TRAINER_QUESTS) {
            clearTrainerQuestTransition();
        }
        if (family == Family.WONDER_TRADE) {
            wonderTradeSelectionContainer = -1;
            wonderTradeSelectionCloseUntil = 0L;
            // Remember which wonder trade container was just closed; suppressLateWonderTradeOpen
            // rejects it until the deadline passes.
            recentlyClosedWonderTrade = menu.containerId;
            wonderTradeCloseUntil = System.nanoTime() + 750_000_000L;
        }
        super.onClose();
    }

    @Override
    protected void init() {
        super.init();
        AddonMenuProbe.request(menu.containerId);
    }

    /**
     * Returns null for any menu type that is not a generic 9xN chest, and for titles matching no
     * family. Checks run in order, so a title matching both a quest phrase and a titan phrase, for
     * example "titan quest rewards", becomes TRAINER_QUESTS. "Main Menu" is compared exactly
     * against the cleaned title, everything else as case-insensitive or Korean substrings.
     */
    public static Family detect(Component title, MenuType<?> typeObject) {
        int detectedRows = rows(typeObject);
        if (detectedRows < 1) return null;
        String text = AddonUiText.clean(title.getString());
        String lower = text.toLowerCase(Locale.ROOT);
        if (text.equals("Main Menu") || lower.contains("trainerquests")
                || lower.contains("player quests") || lower.contains("guild quests")
                || lower.contains("quest rewards")
                || lower.contains("create player quest") || lower.contains("admin quest")
                || lower.contains("pokémon submission") || lower.contains("pokemon submission")) {
            return Family.TRAINER_QUESTS;
        }
        if (lower.contains("wondertrade") || lower.contains("wonder trade") || text.contains("원더트레이드")) {
            return Family.WONDER_TRADE;
        }
        if (lower.contains("titan") || text.contains("타이탄") || text.contains("월드보스")
                || text.contains("보스 격파 순위") || text.contains("누적 피해량 순위")
                || text.contains("첫 타격 순위") || text.contains("구매 확인")
                || text.contains("선물 대상 선택")
                || text.contains("선물 받을 플레이어 선택")
                || text.contains("파티 현황") || lower.contains("boss kills")
                || lower.contains("bosses fought") || lower.contains("damage dealt")
                || lower.contains("damage log") || lower.contains("first hits")
                || lower.contains("party overview") || lower.contains("invader status")
                || text.contains("침공 상태") || lower.contains("shard shop")
                || lower.contains("gift recipient") || lower.contains("confirm purchase")) {
            return Family.TITANS;
        }
        return null;
    }

    /**
     * Maps the six generic chest menu types to their row count; -1 marks anything else, which
     * detect treats as unsupported.
     */
    public static int rows(MenuType<?> typeObject) {
        if (typeObject == MenuType.GENERIC_9x1) return 1;
        if (typeObject == MenuType.GENERIC_9x2) return 2;
        if (typeObject == MenuType.GENERIC_9x3) return 3;
        if (typeObject == MenuType.GENERIC_9x4) return 4;
        if (typeObject == MenuType.GENERIC_9x5) return 5;
        if (typeObject == MenuType.GENERIC_9x6) return 6;
        return -1;
    }

    @Override
    protected int topSlotCount() {
        // Only the chest rows count: with 3 rows slots 0 to 26 belong to the menu and higher
        // indices are the player's inventory.
        return rows * 9;
    }

    @Override
    protected boolean tooltipFor(int index) {
        // Labels and descriptions are drawn inside the cards instead.
        return false;
    }

    @Override
    protected String displayName(ItemStack stack) {
        return AddonUiText.translate(stack.getHoverName().getString());
    }

    @Override
    protected List<String> displayLore(ItemStack stack) {
        // Items without a lore component yield an empty list; lines that become blank after
        // translation are dropped.
        ItemLore lore = stack.get(DataComponents.LORE);
        if (lore == null) return List.of();
        return lore.lines().stream()
                .map(net.minecraft.network.chat.Component::getString)
                .map(AddonUiText::translate)
                .filter(line -> !line.isBlank())
                .toList();
    }

    /**
     * Falls back to a fixed Korean name per family when the translated title is blank.
     */
    private String titleText() {
        String value = AddonUiText.translate(title.getString());
        if (!value.isBlank()) return value;
        return switch (family) {
            case TRAINER_QUESTS -> "트레이너 의뢰";
            case WONDER_TRADE -> "원더트레이드";
            case TITANS -> "월드보스";
        };
    }

    private ItemStack stack(int index) {
        // Out-of-range indices read as EMPTY, so fixed wonder trade slots such as 28 or 29 simply
        // show as empty places when the chest has only three rows.
        return index >= 0 && index < topSlotCount() ? menu.getSlot(index).getItem() : ItemStack.EMPTY;
    }

    private String name(int index) {
        return displayName(stack(index));
    }

    private List<String> lore(int index) {
        return displayLore(stack(index));
    }

    private String itemPath(ItemStack stack) {
        return BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath();
    }

    /**
     * Empty stacks and items with blank cleaned names are filler; stained glass panes are also
     * filler when they carry the "▊" glyph or a name of at most one character after cleaning.
     */
    private boolean decorative(ItemStack stack) {
        if (stack.isEmpty()) return true;
        String raw = stack.getHoverName().getString();
        String name = AddonUiText.clean(raw);
        if (itemPath(stack).endsWith("stained_glass_pane")
                && (raw.contains("▊") || name.isBlank() || name.equals("▊") || name.length() <= 1)) {
            return true;
        }
        return name.isBlank();
    }

    /**
     * Labels that become footer buttons rather than content cards; exact matches and substring
     * matches are mixed, so "다음:" catches any label with that prefix.
     */
    private boolean control(String label) {
        String lower = label.toLowerCase(Locale.ROOT);
        return lower.equals("닫기")
                || lower.equals("뒤로")
                || lower.equals("작성 취소")
                || lower.equals("새로고침")
                || lower.equals("필터")
                || lower.contains("이전 쪽") || lower.contains("다음 쪽")
                || lower.contains("이전 페이지") || lower.contains("다음 페이지")
                || lower.equals("취소") || lower.equals("확인")
                || lower.startsWith("다음:")
                || lower.contains("저장 · 확인") || lower.contains("교환 확정")
                || lower.equals("확인 후 등록") || lower.equals("의뢰 등록");
    }

    /**
     * "닫기" is always enabled. Otherwise a server verdict of false disables the slot, a page arrow
     * whose raw name starts with the gray codes §7 or §8 is disabled even when the server says
     * clickable, and any other server verdict of true enables it. Without a server verdict the
     * only rule left is the dye check below.
     */
    private boolean enabled(int index) {
        String path = itemPath(stack(index));
        String label = name(index);
        String rawLabel = stack(index).getHoverName().getString();

        if (label.equals("닫기")) return true;

        if (family == Family.TRAINER_QUESTS || family == Family.WONDER_TRADE
                || family == Family.TITANS) {
            Boolean serverClickable = AddonMenuProbe.clickable(menu.containerId, index);
            if (serverClickable != null && !serverClickable) return false;

            // Page arrows with a gray formatting prefix are disabled.
            if (pageControl(label) && (rawLabel.startsWith("§7") || rawLabel.startsWith("§8"))) {
                return false;
            }
            if (serverClickable != null) return true;
        }

        // Unavailable page arrows are shown as gray dye.
        return !pageControl(label) || (!path.equals("gray_dye") && !path.equals("light_gray_dye"));
    }

    private boolean pageControl(String label) {
        return label.contains("이전 쪽") || label.contains("다음 쪽")
                || label.contains("이전 페이지") || label.contains("다음 페이지");
    }

    /**
     * Content cards in slot order: everything that is not filler, not a footer control and not the
     * hidden my-quests marker.
     */
    private List<Integer> contentSlots() {
        List<Integer> slots = new ArrayList<>();
        for (int i = 0; i < topSlotCount(); i++) {
            if (!decorative(stack(i)) && !control(name(i)) && !hiddenInformation(i)) {
                slots.add(i);
            }
        }
        return slots;
    }

    /**
     * Only slot 4 labelled "내가 등록한 의뢰" in a trainer quest menu can be hidden, and only on the
     * my-quests page, which is recognised from a server verdict of not clickable or, with no
     * verdict, from the title.
     */
    private boolean hiddenInformation(int slot) {
        if (family != Family.TRAINER_QUESTS) return false;
        String title = AddonUiText.clean(this.title.getString()).toLowerCase(Locale.ROOT);
        String label = name(slot);
        // The server's clickable state takes precedence over the title check.
        Boolean serverClickable = AddonMenuProbe.clickable(menu.containerId, slot);
        boolean myQuestsPage = serverClickable != null ? !serverClickable
                : title.contains("my posted quests");
        return slot == 4 && myQuestsPage && label.equals("내가 등록한 의뢰");
    }

    /**
     * A known server verdict wins outright; without one, the hidden marker and the listed status
     * labels such as loading or waiting texts are treated as inert cards, and everything else is
     * clickable.
     */
    private boolean clickable(int slot) {
        if (family == Family.TRAINER_QUESTS || family == Family.WONDER_TRADE
                || family == Family.TITANS) {
            Boolean serverClickable = AddonMenuProbe.clickable(menu.containerId, slot);
            if (serverClickable != null) return serverClickable;
            String label = name(slot);
            if (hiddenInformation(slot)
                    || label.contains("관리할 항목 없음")
                    || label.contains("채팅 입력을 기다리는 중")
                    || label.contains("파티를 불러오는 중")
                    || label.equals("도움말")) {
                return false;
            }
        }
        return true;
    }

    private List<Integer> controlSlots() {
        List<Integer> controls = new ArrayList<>();
        for (int i = 0; i < topSlotCount(); i++) {
            if (!decorative(stack(i)) && control(name(i))) controls.add(i);
        }
        // Ties in controlOrder, such as "필터" and a previous-page arrow both at 1, fall back to
        // slot index so the button order stays stable between frames.
        controls.sort(Comparator.comparingInt(this::controlOrder).thenComparingInt(Integer::intValue));
        return controls;
    }

    /**
     * Footer position rank: back first, then filter and previous page, refresh, next page,
     * confirm-type actions, cancel, close, and unknown labels last at 7.
     */
    private int controlOrder(int index) {
        String label = name(index);
        if (label.equals("뒤로")) return 0;
        if (label.equals("필터")) return 1;
        if (label.contains("이전 쪽") || label.contains("이전 페이지")) return 1;
        if (label.equals("새로고침")) return 2;
        if (label.contains("다음 쪽") || label.contains("다음 페이지")) return 3;
        if (label.startsWith("다음:") || label.contains("확인") || label.contains("교환")
                || label.equals("의뢰 등록")) return 4;
        if (label.equals("취소") || label.equals("작성 취소")) return 5;
        if (label.equals("닫기")) return 6;
        return 7;
    }

    private void header(GuiGraphics graphics) {
        GoUi.card(graphics, 23, 20, 44, 44);
        GoUi.icon(graphics, switch (family) {
            case TRAINER_QUESTS -> "book";
            case WONDER_TRADE -> "recombine";
            case TITANS -> "swords";
        }, 33, 30, 24);
        ui.text(graphics, ui.fit(titleText(), 530, 19, true), 80, 32, 19, 0xFFF2F5FE, true);
    }

    /**
     * Height of the content card: 96 when empty; up to six entries use 196-pixel rows of three
     * plus margins, so four entries give 18 + 2 * 196 + 8 = 418; more entries use a fixed 460 with
     * scrolling.
     */
    private int contentHeight() {
        int count = contentSlots().size();
        if (count == 0) return 96;
        if (count <= 6) return 18 + ((count + 2) / 3) * 196 + 8;
        return 460;
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        // Non-wonder screens size to their content: header 98, content, 12 gap and a 58 footer, so
        // four entries give 98 + 418 + 12 + 58 = 586.
        imageHeight = family == Family.WONDER_TRADE ? 628 : 98 + contentHeight() + 12 + 58;
        super.render(graphics, mouseX, mouseY, partialTicks);
    }

    @Override
    protected void draw(GuiGraphics graphics, double mouseX, double mouseY, float partialTicks) {
        if (family == Family.WONDER_TRADE) {
            drawWonderTrade(graphics, mouseX, mouseY);
            return;
        }

        header(graphics);
        int height = contentHeight();
        GoUi.card(graphics, 0, 98, 640, height);
        List<Integer> content = contentSlots();
        if (content.isEmpty()) {
            ui.center(graphics, "비어 있음", 320, 98 + height / 2f - 6, 13, 0xFFBAC7DB, false);
        } else {
            drawEntries(graphics, content, mouseX, mouseY);
        }

        // The footer starts 12 below the content card, matching the gap counted in render.
        drawFooter(graphics, controlSlots(), 98 + height + 12, mouseX, mouseY);
    }

    private boolean wonderPokemon(int index) {
        // Only slots holding a pixelmon_sprite item count as a Pokémon; empty or filler slots fail
        // this test.
        return itemPath(stack(index)).equals("pixelmon_sprite");
    }

    private void drawWonderTrade(GuiGraphics graphics, double mouseX, double mouseY) {
        GoUi.card(graphics, 0, 12, 46, 46);
        GoUi.icon(graphics, "recombine", 10, 22, 26);
        ui.text(graphics, "원더트레이드", 64, 21, 24, 0xFFF2F5FE, true);
        // Slot id -100 is not a menu slot; activate handles it by closing the screen.
        pill(graphics, -100, 794, 12, 166, 46, "닫기  ESC", 0xAF202B3B,
                true, mouseX, mouseY);

        // Six choice cards in two rows of three: n % 3 picks the column at 326-pixel steps and n /
        // 3 the row, so slots 10, 11, 19 form the top row and 20, 28, 29 the bottom one.
        int[] replicaSlots = {10, 11, 19, 20, 28, 29};
        for (int n = 0; n < replicaSlots.length; n++) {
            int source = replicaSlots[n];
            int col = n % 3;
            int row = n / 3;
            float x = col * 326;
            float y = 90 + row * 216;
            float cardW = 308;
            float cardH = 196;
            boolean active = wonderPokemon(source);
            // A choice is highlighted when it holds the same item with the same components as the
            // offer in slot 23.
            boolean selected = active && wonderPokemon(23)
                    && ItemStack.isSameItemSameComponents(stack(source), stack(23));
            if (selected) {
                GoUi.selected(graphics, x, y, cardW, cardH, 14);
            } else {
                GoUi.card(graphics, x, y, cardW, cardH);
            }
            if (active) {
                GoUi.symbol(graphics, stack(source), x + (cardW - 70) / 2, y + 20, 70);
                ui.center(graphics, ui.fit(name(source), cardW - 30, 19, true),
                        x + cardW / 2, y + 108, 19, 0xFFF2F5FE, true);
                // Shows the first lore line starting with "레벨:", or nothing if none exists.
                String level = lore(source).stream().filter(line -> line.startsWith("레벨:"))
                        .findFirst().orElse("");
                ui.center(graphics, ui.fit(level, cardW - 30, 13, false),
                        x + cardW / 2, y + 145, 13, 0xFFBAC7DB, false);
                if (selected) {
                    ui.right(graphics, "선택됨", x + cardW - 16, y + 15, 12, 0xFFF2F5FE, true);
                }
            } else {
                ui.center(graphics, "빈 자리", x + cardW / 2, y + 88, 17, 0xFF95A8C4, false);
            }
            // Empty places are registered as inactive so clicking them does nothing.
            hit(source, x, y, cardW, cardH, active && enabled(source));
        }

        boolean hasOffer = wonderPokemon(23);
        if (hasOffer) {
            GoUi.symbol(graphics, stack(23), 0, 560, 44);
            ui.text(graphics, ui.fit(name(23), 395, 18, true), 58, 568, 18, 0xFFF2F5FE, true);
        }
        // The exchange pill maps to slot 25 and is enabled only once slot 23 holds an offer and
        // slot 25 passes enabled.
        pill(graphics, 25, 492, 555, 468, 58,
                hasOffer ? "교환" : "포켓몬 선택", 0xFF597DEC, hasOffer && enabled(25), mouseX, mouseY);
    }

    private void drawEntries(GuiGraphics graphics, List<Integer> slots, double mouseX,
                             double mouseY) {
        int count = slots.size();
        // Up to six entries fit as large cards without scrolling, so any old scroll offset is
        // reset.
        if (count <= 6) {
            scrollRow = 0;
            for (int i = 0; i < count; i++) {
                int col = i % 3;
                int row = i / 3;
                largeCard(graphics, slots.get(i), 34 + col * 196, 116 + row * 196,
                        mouseX, mouseY);
            }
            return;
        }

        // More than 18 entries switch to five narrow columns; this rule and the four visible rows
        // must match mouseScrolled, which recomputes the same limits.
        boolean dense = count > 18;
        int cols = dense ? 5 : 3;
        int visibleRows = 4;
        float x = 24;
        float y = 114;
        float cardW = dense ? 108 : 188;
        float cardH = 96;
        float gapX = dense ? 12 : 16;
        float gapY = 10;
        // Rows round up and the offset is clamped, so 23 dense entries give 5 rows, a maximum
        // offset of 1, and entries 5 to 22 shown when scrolled down by one row.
        int totalRows = (count + cols - 1) / cols;
        int maxScroll = Math.max(0, totalRows - visibleRows);
        scrollRow = Math.max(0, Math.min(scrollRow, maxScroll));
        int first = scrollRow * cols;
        int last = Math.min(count, first + visibleRows * cols);
        for (int i = first; i < last; i++) {
            int visible = i - first;
            int col = visible % cols;
            int row = visible / cols;
            smallCard(graphics, slots.get(i), x + col * (cardW + gapX),
                    y + row * (cardH + gapY), cardW, cardH, dense, mouseX, mouseY);
        }

        if (maxScroll > 0) {
            float trackY = 118;
            float trackH = 416;
            GoUi.round(graphics, 621, trackY, 5, trackH, 2.5F, 0x552D3B50);
            // The thumb is proportional to the visible share of rows but never shorter than 42: 4
            // of 5 rows gives 416 * 4 / 5 = 332.8.
            float thumbH = Math.max(42, trackH * visibleRows / totalRows);
            float thumbY = trackY + (trackH - thumbH) * ((float) scrollRow / maxScroll);
            GoUi.round(graphics, 621, thumbY, 5, thumbH, 2.5F, 0xFF597DEC);
            ui.right(graphics, "휠로 더 보기", 614, 535, 8, 0xFF95A8C4, false);
        }
    }

    private void largeCard(GuiGraphics graphics, int source, float x, float y, double mouseX,
                           double mouseY) {
        float w = 180;
        float h = 180;
        // Inactive cards get no hover or selected look; a foil (enchant glint) stack marks the
        // selected entry.
        boolean active = clickable(source);
        boolean hover = active && mouseX >= x && mouseX < x + w && mouseY >= y && mouseY < y + h;
        boolean selected = active && stack(source).hasFoil();
        if (selected) {
            GoUi.selected(graphics, x, y, w, h, 12);
        } else {
            GoUi.card(graphics, x, y, w, h);
            if (hover) GoUi.round(graphics, x + 1, y + 1, w - 2, h - 2, 11, 0xD1364762);
        }
        GoUi.round(graphics, x + 66, y + 24, 48, 48, 12, 0xD1364762);
        GoUi.symbol(graphics, stack(source), x + 76, y + 34, 28);
        ui.center(graphics, ui.fit(name(source), w - 24, 14, true), x + w / 2, y + 91,
                14, 0xFFF2F5FE, true);
        List<String> details = lore(source);
        String joined = details.isEmpty() ? "" : String.join(" · ", details);
        List<String> lines = ui.wrap(joined, w - 30, 9, false);
        // Lore is joined and wrapped to at most three lines; when it runs longer, an ellipsis is
        // appended to the third line and the result is refitted to the width.
        for (int i = 0; i < Math.min(3, lines.size()); i++) {
            String line = i == 2 && lines.size() > 3
                    ? ui.fit(lines.get(i) + "…", w - 30, 9, false)
                    : lines.get(i);
            ui.center(graphics, line, x + w / 2, y + 119 + i * 14, 9, 0xFFBAC7DB, false);
        }
        hit(source, x, y, w, h, active);
    }

    private void smallCard(GuiGraphics graphics, int source, float x, float y, float w,
                           float h, boolean verticalText, double mouseX, double mouseY) {
        boolean active = clickable(source);
        boolean hover = active && mouseX >= x && mouseX < x + w && mouseY >= y && mouseY < y + h;
        boolean selected = active && stack(source).hasFoil();
        if (selected) {
            GoUi.selected(graphics, x, y, w, h, 10);
        } else {
            GoUi.round(graphics, x, y, w, h, 10, hover ? 0xD1364762 : 0xAF202B3B);
        }
        // Dense cards stack icon, name and only the first lore line vertically; wide cards put the
        // icon left and give the joined lore up to three paragraph lines.
        if (verticalText) {
            GoUi.symbol(graphics, stack(source), x + (w - 30) / 2, y + 10, 30);
            ui.center(graphics, ui.fit(name(source), w - 12, 9, true), x + w / 2, y + 50,
                    9, 0xFFF2F5FE, true);
            List<String> details = lore(source);
            if (!details.isEmpty()) {
                ui.center(graphics, ui.fit(details.getFirst(), w - 12, 8, false),
                        x + w / 2, y + 69, 8, 0xFFBAC7DB, false);
            }
        } else {
            GoUi.symbol(graphics, stack(source), x + 14, y + 18, 30);
            ui.text(graphics, ui.fit(name(source), w - 66, 11, true), x + 54, y + 14,
                    11, 0xFFF2F5FE, true);
            List<String> details = lore(source);
            String joined = details.isEmpty() ? "" : String.join(" · ", details);
            ui.paragraph(graphics, joined, x + 54, y + 37, w - 68, 8.5F,
                    0xFFBAC7DB, 3);
        }
        hit(source, x, y, w, h, active);
    }

    private void drawFooter(GuiGraphics graphics, List<Integer> controls, float y,
                            double mouseX, double mouseY) {
        GoUi.card(graphics, 0, y, 640, 58);
        // In trainer quest menus a disabled "뒤로" button is removed rather than drawn grayed out;
        // other families keep all controls.
        List<Integer> visible = controls.stream().filter(index -> family != Family.TRAINER_QUESTS
                || !name(index).equals("뒤로") || enabled(index)).toList();
        boolean serverBack = visible.stream().anyMatch(index -> name(index).equals("뒤로") && enabled(index));
        // Trainer quest menus get a local back button only when the server offers no usable one.
        boolean needsLocalBack = family == Family.TRAINER_QUESTS && !serverBack;
        if (visible.isEmpty() && !needsLocalBack) {
            ui.center(graphics, "ESC  닫기", 320, y + 22, 10, 0xFFBAC7DB, false);
            return;
        }
        float gap = 8;
        float x = 18;
        float buttonY = y + 13;
        float buttonH = 32;
        float totalW = 604;
        int buttonCount = visible.size() + (needsLocalBack ? 1 : 0);
        // Buttons share 604 pixels with 8-pixel gaps, so four buttons are (604 - 3 * 8) / 4 = 145
        // wide.
        float w = (totalW - gap * (buttonCount - 1)) / buttonCount;
        int position = 0;
        if (needsLocalBack) {
            // Slot id -101 is a local back button; activate turns it into a command only for
            // trainer quests.
            pill(graphics, -101, x, buttonY, w, buttonH, "‹ 뒤로",
                    0xAF202B3B, true, mouseX, mouseY);
            position++;
        }
        for (int source : visible) {
            String text = footerLabel(source);
            boolean primary = primaryControl(name(source));
            pill(graphics, source, x + position * (w + gap), buttonY, w, buttonH,
                    ui.fit(text, w - 14, buttonCount >= 6 ? 8.5F : 10, true),
                    primary ? 0xFF597DEC : 0xAF202B3B, enabled(source), mouseX, mouseY);
            position++;
        }
    }

    /**
     * Rewrites server labels into footer text with arrows; the filter label shows its state from
     * lore when lore holds one of the two known on or off phrases, and otherwise keeps the raw
     * label.
     */
    private String footerLabel(int index) {
        String label = name(index);
        if (label.equals("뒤로")) return "‹ 뒤로";
        if (label.equals("닫기")) return "닫기 ×";
        if (label.contains("이전 쪽") || label.contains("이전 페이지")) return "‹ 이전 페이지";
        if (label.contains("다음 쪽") || label.contains("다음 페이지")) return "다음 페이지 ›";
        if (label.equals("필터")) {
            String info = String.join(" · ", lore(index));
            if (info.contains("진행 중만: 켜짐")) return "필터 · 진행 중만";
            if (info.contains("진행 중만: 꺼짐")) return "필터 · 전체 포함";
        }
        return label;
    }

    private boolean primaryControl(String label) {
        return label.startsWith("다음:") || label.contains("저장 · 확인")
                || label.contains("교환 확정") || label.equals("확인")
                || label.equals("확인 후 등록") || label.equals("의뢰 등록");
    }

    /**
     * These lookups return the first slot in list order whose label matches, or null when none
     * does.
     */
    private Integer find(List<Integer> slots, String label) {
        for (int slot : slots) if (name(slot).equals(label)) return slot;
        return null;
    }

    private Integer findContains(List<Integer> slots, String fragment) {
        for (int slot : slots) if (name(slot).contains(fragment)) return slot;
        return null;
    }

    private Integer findEither(List<Integer> slots, String first, String second) {
        Integer found = findContains(slots, first);
        return found != null ? found : findContains(slots, second);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double horizontal,
                                 double vertical) {
        // Mirrors the column and visible-row limits of drawEntries; the event is always consumed,
        // even when nothing can scroll.
        List<Integer> slots = contentSlots();
        int cols = slots.size() > 18 ? 5 : 3;
        int totalRows = (slots.size() + cols - 1) / cols;
        int maxScroll = Math.max(0, totalRows - 4);
        if (maxScroll <= 0) return true;
        // Negative vertical deltas move down one row, positive ones up, clamped to the range
        // drawEntries allows.
        if (vertical < 0) scrollRow = Math.min(maxScroll, scrollRow + 1);
        else if (vertical > 0) scrollRow = Math.max(0, scrollRow - 1);
        return true;
    }

    @Override
    protected void activate(int slot, int button, boolean shift) {
        if (slot == -100) {
            onClose();
            return;
        }

        // Arms the one-second transition marker before sending the command, so the menu close it
        // leads to can be recognised; without a connection nothing is sent or armed.
        if (slot == -101 && family == Family.TRAINER_QUESTS) {
            if (minecraft != null && minecraft.player != null
                    && minecraft.player.connection != null) {
                trainerQuestTransitionContainer = menu.containerId;
                trainerQuestTransitionCloseUntil = System.nanoTime() + 1_000_000_000L;
                minecraft.player.connection.sendCommand("의뢰");
            }
            return;
        }

        // A server close button is handled locally by closing the screen instead of sending a
        // click.
        if (slot >= 0 && slot < topSlotCount() && name(slot).equals("닫기")) {
            onClose();
            return;
        }

        // Wonder trade clicks are sent directly to the server slot.
        if (family == Family.WONDER_TRADE) {
            // Slot 25 only works with an offer in slot 23, and any other slot only when it holds a
            // Pokémon sprite.
            if (slot == 25 && !wonderPokemon(23)) return;
            if (slot != 25 && !wonderPokemon(slot)) return;
            if (minecraft != null && minecraft.player != null
                    && minecraft.player.connection != null) {
                // Choosing a Pokémon arms the one-second selection marker; pressing exchange does
                // not.
                if (slot != 25) {
                    wonderTradeSelectionContainer = menu.containerId;
                    wonderTradeSelectionCloseUntil = System.nanoTime() + 1_000_000_000L;
                }
                ClickType type = shift ? ClickType.QUICK_MOVE : ClickType.PICKUP;
                // The packet uses the menu's current state id, an empty carried stack and an empty
                // changed-slot map, leaving the server to work out and send back the resulting
                // slot contents.
                minecraft.player.connection.send(new ServerboundContainerClickPacket(
                        menu.containerId,
                        menu.getStateId(),
                        slot,
                        button,
                        type,
                        ItemStack.EMPTY,
                        new Int2ObjectOpenHashMap<>()));
            }
            return;
        }

        // Any other trainer quest click may make the server replace the menu, so the transition
        // marker is armed before the click goes out.
        if (family == Family.TRAINER_QUESTS) {
            trainerQuestTransitionContainer = menu.containerId;
            trainerQuestTransitionCloseUntil = System.nanoTime() + 1_000_000_000L;
        }

        super.activate(slot, button, shift);
        // After the normal click is handled the probe is asked to refresh this container's slot
        // states.
        AddonMenuProbe.refresh(menu.containerId);
    }

}
