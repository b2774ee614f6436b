/*
 * Client screen that plays the dialogue pages with a typewriter reveal and tells the server when
 * the player finishes. Each page reveals one character per 30 ms, counted from pageStarted. One
 * press either reveals the rest of the current page or moves to the next one. On the last fully
 * shown page, a press sends ChallengeDialogue.Complete with the server's token and closes the
 * screen. Escape and every other key are consumed, so the dialogue cannot be dismissed early.
 */
package local.pixelmonserverkorean.dialogue.client;

import java.util.List;

import local.pixelmonserverkorean.dialogue.ChallengeDialogue;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.neoforged.neoforge.network.PacketDistributor;

public final class ChallengeDialogueScreen extends Screen {
    /**
     * Nanoseconds per revealed character, 30 ms, so after 0.3 s a page shows 10 characters.
     */
    private static final long CHAR_NS = 30_000_000L;

    private final long token;
    private final String speaker;
    private final List<String> pages;
    private int page;
    private long pageStarted;
    /**
     * Set by a press mid-page to show the whole page at once; reset on each new page.
     */
    private boolean revealAll;
    /**
     * Stops Complete from being sent again if input arrives after the last page.
     */
    private boolean completed;

    private ChallengeDialogueScreen(long token, String speaker, List<String> pages) {
        super(Component.literal(speaker));
        this.token = token;
        this.speaker = speaker;
        this.pages = pages;
        this.pageStarted = System.nanoTime();
    }

    public static void open(long token, String title, List<String> pages) {
        Minecraft minecraft = Minecraft.getInstance();
        // A null or empty page list opens nothing, so current never indexes an empty list.
        if (minecraft != null && minecraft.player != null && pages != null && !pages.isEmpty()) {
            minecraft.setScreen(new ChallengeDialogueScreen(token, title, pages));
        }
    }

    @Override
    public boolean isPauseScreen() {
        // The game keeps running while the dialogue is open.
        return false;
    }

    @Override
    public boolean shouldCloseOnEsc() {
        return false;
    }

    private String current() {
        // Clamps page into range, although advance never moves it past the last index.
        return pages.get(Math.max(0, Math.min(page, pages.size() - 1)));
    }

    private int visibleCharacters() {
        String text = current();
        if (revealAll) return text.length();
        // Elapsed time divided by CHAR_NS, capped at the page length; the int cast floors, so 59
        // ms shows 1 character.
        return Math.min(text.length(), (int) ((System.nanoTime() - pageStarted) / CHAR_NS));
    }

    private boolean pageComplete() {
        return visibleCharacters() >= current().length();
    }

    private void advance() {
        if (completed) return;
        // The first press on a partly shown page only completes its reveal.
        if (!pageComplete()) {
            revealAll = true;
            return;
        }
        if (page < pages.size() - 1) {
            page++;
            revealAll = false;
            pageStarted = System.nanoTime();
            return;
        }

        completed = true;
        // Sends back the token received in Open, so the server can match this acknowledgement to
        // its pending action.
        PacketDistributor.sendToServer(new ChallengeDialogue.Complete(token));
        if (minecraft != null) minecraft.setScreen(null);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Buttons other than 0 and 1 are consumed without advancing.
        if (button != 0 && button != 1) return true;
        advance();
        return true;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 257 || keyCode == 335 || keyCode == 32) {
            advance();
        } else if (keyCode == 256) {
            // Escape is swallowed; the dialogue only closes after the last page.
        }
        // Every key is reported as handled and super is never called, so Escape's default close
        // never runs.
        return true;
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        int margin = Math.max(18, this.width / 28);
        // A fifth of the screen height, held between 104 and 138; at height 480 that is 96, raised
        // to 104.
        int panelHeight = Math.max(104, Math.min(138, this.height / 5));
        int x = margin;
        int y = this.height - panelHeight - margin;
        int width = this.width - margin * 2;

        g.fill(x - 2, y - 2, x + width + 2, y + panelHeight + 2, 0xE6E9EEF7);
        g.fill(x, y, x + width, y + panelHeight, 0xEE101722);
        g.fill(x + 1, y + 1, x + width - 1, y + 3, 0xFF53677F);
        g.drawString(this.font, speaker, x + 22, y + 15, 0xFFF5D76E, true);

        String text = current();
        int visible = visibleCharacters();
        String shown = text.substring(0, Math.min(text.length(), visible));
        int textX = x + 22;
        int textY = y + 42;
        int textWidth = width - 44;
        int line = 0;
        for (FormattedCharSequence row : this.font.split(Component.literal(shown), textWidth)) {
            // Only four wrapped rows fit in the panel; any further text on the page is not drawn.
            if (line >= 4) break;
            g.drawString(this.font, row, textX, textY + line * 15, 0xFFF4F6FA, false);
            line++;
        }

        if (pageComplete()) {
            // Shows ▼ while more pages follow and ▶ on the last page, and only once the page is
            // fully revealed.
            String cue = page < pages.size() - 1 ? "▼" : "▶";
            g.drawString(this.font, cue, x + width - 30, y + panelHeight - 24, 0xFFF5D76E, true);
        }
    }
}
