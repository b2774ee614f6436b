/*
 * Camera screen that overlays a chat panel. It draws recent chat lines that fade with age and,
 * while the static chatOpen flag is set, shows a text field for typing messages or commands.
 * Key-down events go through func_73869_a, which opens, closes, submits or edits the input, walks
 * sent history with getSentHistory and starts completion. Completion takes two steps:
 * completePlayerName sends a request through func_73893_a, and the reply reaching func_73894_a
 * fills the candidate list and calls completePlayerName again to insert a candidate. Each frame,
 * func_73863_a reads the chat lines and scroll state by reflection from the object that
 * func_146158_b() returns.
 */
package com.pixelmonmod.pixelmon.client.camera;

import com.google.common.collect.ObjectArrays;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ChatLine;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.network.play.client.C14PacketTabComplete;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.IChatComponent;
import net.minecraft.util.MathHelper;
import net.minecraft.util.StringUtils;
import net.minecraftforge.client.ClientCommandHandler;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public class GuiChattableCamera
extends GuiCamera {
    /**
     * Left edge, top edge and width of the chat box; -102 in any of them means func_73866_w_
     * derives that value from the screen size.
     */
    private int bPosX = 0;
    private int bPosY = 0;
    private int bWidth = 0;
    /**
     * Static, so every instance shares it: func_73866_w_ and func_146281_b clear it, chatOpened
     * and chatClosed set it, and rendering and key handling read it.
     */
    public static boolean chatOpen = false;
    /**
     * While true, the chat's key, wheel and click handling returns early.
     */
    private boolean uriConfirm = false;
    /**
     * Draft text that getSentHistory saves when the cursor leaves the end of the history and
     * restores when the cursor returns there.
     */
    private String field_73898_b = "";
    /**
     * Scroll offset copied from the chat object each frame; drawing starts at the line with this
     * index.
     */
    private int field_73768_d = 0;
    /**
     * Index into the sent-message list; a value equal to the list size stands for the draft being
     * typed rather than an entry.
     */
    private int sentHistoryCursor = -1;
    /**
     * True while a completion cycle is running; any key other than code 15 clears it, so the next
     * completion sends a fresh request.
     */
    private boolean field_73897_d;
    /**
     * Set when a completion request goes out and cleared on every key press in open chat, so
     * func_73894_a drops replies that arrive after the user has typed on.
     */
    private boolean field_73905_m;
    /**
     * Index of the next candidate in field_73904_o to insert; it wraps to 0 past the end.
     */
    private int field_73903_n;
    private List field_73904_o = new ArrayList();
    /**
     * Replaced each frame by the chat object's own line list, which is stored here rather than
     * copied.
     */
    private List field_96134_d = new ArrayList();
    protected GuiTextField inputField;

    /**
     * Each shorter constructor passes -102 for the values it omits and builds a new EntityCamera
     * from Minecraft.func_71410_x().field_71441_e.
     */
    public GuiChattableCamera() {
        this(new EntityCamera(Minecraft.func_71410_x().field_71441_e), -102, -102, -102);
    }

    public GuiChattableCamera(int posX) {
        this(new EntityCamera(Minecraft.func_71410_x().field_71441_e), posX, -102, -102);
    }

    public GuiChattableCamera(int posX, int posY) {
        this(new EntityCamera(Minecraft.func_71410_x().field_71441_e), posX, posY, -102);
    }

    public GuiChattableCamera(int posX, int posY, int width) {
        this(new EntityCamera(Minecraft.func_71410_x().field_71441_e), posX, posY, width);
    }

    public GuiChattableCamera(EntityCamera cam, int posX, int posY, int width) {
        super(cam);
        this.bPosX = posX;
        this.bPosY = posY;
        this.bWidth = width;
    }

    /**
     * Only key-down events reach func_73869_a; key releases are dropped.
     */
    public void func_146282_l() {
        if (Keyboard.getEventKeyState()) {
            int keyCode = Keyboard.getEventKey();
            char eventChar = Keyboard.getEventCharacter();
            this.func_73869_a(eventChar, keyCode);
        }
    }

    public void func_73866_w_() {
        super.func_73866_w_();
        // Resolves the -102 defaults against the screen: with field_146294_l 427 and
        // field_146295_m 240, x becomes 2, y becomes 240 - 74 = 166 and width becomes 427 - 124 =
        // 303.
        if (this.bPosX == -102) {
            this.bPosX = 2;
        }
        if (this.bPosY == -102) {
            this.bPosY = this.field_146295_m - 74;
        }
        if (this.bWidth == -102) {
            this.bWidth = this.field_146294_l - 124;
        }
        GuiChattableCamera.chatOpen = false;
        Keyboard.enableRepeatEvents(true);
        // Puts the history cursor one past the last sent message, so the first upward step shows
        // the newest entry.
        this.sentHistoryCursor = this.field_146297_k.field_71456_v.func_146158_b().func_146238_c().size();
        this.inputField = new GuiTextField(this.field_146297_k.field_71466_p, this.bPosX + 2, this.bPosY + 2, this.bWidth - 2, this.bPosY + 10);
        this.inputField.func_146203_f(100);
        this.inputField.func_146185_a(false);
        this.inputField.func_146195_b(true);
        this.inputField.func_146180_a("");
        this.inputField.func_146205_d(false);
        // The field starts with func_146189_e(false); chatOpened later passes true and chatClosed
        // passes false.
        this.inputField.func_146189_e(false);
    }

    public void func_146281_b() {
        super.func_146281_b();
        Keyboard.enableRepeatEvents(false);
        // Clears the shared flag as well, so a screen created later does not inherit an open chat.
        this.field_146297_k.field_71456_v.func_146158_b().func_146240_d();
        GuiChattableCamera.chatOpen = false;
    }

    public void func_73876_c() {
        super.func_73876_c();
        this.inputField.func_146178_a();
    }

    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        if (chatOpen) {
            // While chat is open, a strip covering the same rows as the default input box (height
            // - 74 to height - 62) is filled first, then the field is drawn over it.
            GuiChattableCamera.func_73734_a(2, this.field_146295_m - 74, this.field_146294_l - 122, this.field_146295_m - 62, Integer.MIN_VALUE);
            this.inputField.func_146194_f();
        }
        int maxLines = this.field_146297_k.field_71456_v.func_146158_b().func_146232_i();
        int lineCount = 0;
        int chatLineCount = 0;
        // Linear mapping so an option value of 0 gives 0.1 and 1 gives 1.0, which keeps text
        // faintly visible at the lowest setting.
        float textOpacity = this.field_146297_k.field_71474_y.field_74357_r * 0.9f + 0.1f;
        boolean scrolled = false;
        // Each line's age is this counter minus the line's func_74540_b() value.
        int updateCounter = this.field_146297_k.field_71456_v.func_73834_c();
        // Read the chat GUI's private line list, scroll position and scrolled flag
        try {
            Object chat = this.field_146297_k.field_71456_v.func_146158_b();
            Field linesField = chat.getClass().getDeclaredField("field_146253_i");
            linesField.setAccessible(true);
            if (this.uriConfirm) {
                // empty if block
            }
            this.field_96134_d = (ArrayList)linesField.get(chat);
            chatLineCount = this.field_96134_d.size();
            if (chatLineCount > 0) {
                Field scrollPosField = chat.getClass().getDeclaredField("field_146250_j");
                scrollPosField.setAccessible(true);
                this.field_73768_d = scrollPosField.getInt(chat);
            }
            if (chatOpen) {
                Field scrolledField = chat.getClass().getDeclaredField("field_146251_k");
                scrolledField.setAccessible(true);
                scrolled = scrolledField.getBoolean(chat);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // If reflection fails before the line list is read, chatLineCount stays 0 and no lines are
        // drawn.
        if (chatLineCount > 0) {
            int alphaValue;
            int alpha;
            int i;
            float scale = this.field_146297_k.field_71474_y.field_96691_E;
            // Chat width is divided by the scale and rounded up, so after glScalef the background
            // still covers the full width.
            int chatWidth = MathHelper.func_76123_f((float)this.field_146297_k.field_71456_v.func_146158_b().func_146228_f() / scale);
            GL11.glPushMatrix();
            // The open chat is drawn 13 pixels higher to leave room for the input box.
            if (chatOpen) {
                GL11.glTranslatef(2.0f, this.field_146295_m - 77, 0.0f);
            } else {
                GL11.glTranslatef(2.0f, this.field_146295_m - 64, 0.0f);
            }
            GL11.glScalef(scale, scale, 1.0f);
            // Draws at most maxLines lines, starting at the scroll offset; lineY = -i * 9 places
            // index 0 at the bottom with each later line one row higher.
            for (i = 0; i + this.field_73768_d < this.field_96134_d.size() && i < maxLines; ++i) {
                ChatLine chatline = (ChatLine)this.field_96134_d.get(i + this.field_73768_d);
                // Null lines are skipped, and so are lines aged 200 or more while the chat is
                // closed.
                if (chatline == null || (alpha = updateCounter - chatline.func_74540_b()) >= 200 && !chatOpen) continue;
                // Fade: d = (1 - age / 200) * 10, clamped to 0..1 and squared. A line stays opaque
                // until age 180 and fades over the last 20; at age 190 d is 0.5, squared 0.25,
                // giving alpha 63.
                double d = (double)alpha / 200.0;
                d = 1.0 - d;
                d *= 10.0;
                if (d < 0.0) {
                    d = 0.0;
                }
                if (d > 1.0) {
                    d = 1.0;
                }
                int alphaValue2 = (int)(255.0 * (d *= d));
                if (chatOpen) {
                    // With chat open, every line is drawn at full alpha before the opacity option
                    // is applied.
                    alphaValue2 = 255;
                }
                alphaValue2 = (int)(alphaValue2 * textOpacity);
                // Counts every line that passed the age check, even ones too faint to draw; the
                // scrollbar uses this count.
                ++lineCount;
                if (!(alphaValue2 > 3)) continue;
                alphaValue = (byte)0;
                int lineY = -i * 9;
                // Background alpha is half the text alpha, shifted into the top byte of the
                // colour.
                GuiChattableCamera.func_73734_a(alphaValue, lineY - 9, alphaValue + chatWidth + 4, lineY, alphaValue2 / 2 << 24);
                GL11.glEnable(3042);
                String text = chatline.func_151461_a().func_150254_d();
                if (!this.field_146297_k.field_71474_y.field_74344_o) {
                    text = StringUtils.func_76338_a((String)text);
                }
                // Text colour is white, with the computed alpha in the top byte.
                this.field_146297_k.field_71466_p.func_78261_a(text, alphaValue, lineY - 8, 0xFFFFFF + (alphaValue2 << 24));
                if (!this.uriConfirm) continue;
                GuiChattableCamera.func_73734_a(alphaValue, lineY - 9, alphaValue + chatWidth + 4, lineY, alphaValue2 / 2 << 24);
            }
            if (chatOpen) {
                // i is reused here for the font line height.
                i = this.field_146297_k.field_71466_p.field_78288_b;
                GL11.glTranslatef(-3.0f, 0.0f, 0.0f);
                // Each line takes height + 1 units. Example: height 9, 100 lines, 10 drawn, scroll
                // 20 gives total 1000, content 100, offset 20 * 100 / 100 = 20 and thumb 100 * 100
                // / 1000 = 10.
                int totalHeight = chatLineCount * i + chatLineCount;
                int contentHeight = lineCount * i + lineCount;
                int k2 = this.field_73768_d * contentHeight / chatLineCount;
                int thumbHeight = contentHeight * contentHeight / totalHeight;
                // The bar appears only when some lines are not shown. The thumb gets alpha 170
                // instead of 96 when the offset is above 0, and its colour follows the scrolled
                // flag.
                if (totalHeight != contentHeight) {
                    alphaValue = k2 > 0 ? 170 : 96;
                    int barColor = scrolled ? 13382451 : 3355562;
                    GuiChattableCamera.func_73734_a(0, -k2, 2, -k2 - thumbHeight, barColor + (alphaValue << 24));
                    GuiChattableCamera.func_73734_a(2, -k2, 1, -k2 - thumbHeight, 13421772 + (alphaValue << 24));
                }
            }
            GL11.glPopMatrix();
        }
    }

    public void chatOpened(String start) {
        // Nothing opens when the visibility option is HIDDEN; a null start leaves the field empty.
        if (this.field_146297_k.field_71474_y.field_74343_n == EntityPlayer.EnumChatVisibility.HIDDEN) {
            return;
        }
        if (start != null) {
            this.inputField.func_146180_a(start);
        } else {
            this.inputField.func_146180_a("");
        }
        GuiChattableCamera.chatOpen = true;
        this.inputField.func_146189_e(true);
    }

    public void chatClosed() {
        GuiChattableCamera.chatOpen = false;
        this.inputField.func_146189_e(false);
        this.inputField.func_146180_a("");
    }

    protected void func_73869_a(char typedChar, int keyCode) {
        // Checks run in order: chat-opening keys first, then close, then all editing keys, which
        // apply only while chat is open.
        if (this.uriConfirm) {
            return;
        }
        // The chat key or the slash key (53) opens the chat while it is closed
        if (keyCode == Minecraft.func_71410_x().field_71474_y.field_74310_D.func_151463_i() || keyCode == 53) {
            // When chat is already open, the chat key is not consumed here; it falls through and
            // is typed into the field.
            if (!chatOpen) {
                this.chatOpened(keyCode == 53 ? "/" : null);
                return;
            }
        }
        if (keyCode == 1 && chatOpen) {
            this.chatClosed();
            return;
        }
        // With chat closed, no other key is handled by this method.
        if (!chatOpen) {
            return;
        }
        // Every key press invalidates pending completion replies; only code 15 continues the
        // current cycle.
        this.field_73905_m = false;
        if (keyCode == 15) {
            this.completePlayerName();
        } else {
            this.field_73897_d = false;
        }
        // Codes 28 and 156 submit. Non-empty trimmed text goes to func_146239_a, then to
        // ClientCommandHandler, and is sent through the player's func_71165_d unless the handler
        // returns 1. Empty input just closes the chat.
        if (keyCode == 28 || keyCode == 156) {
            String s = this.inputField.func_146179_b().trim();
            if (s.length() > 0) {
                this.field_146297_k.field_71456_v.func_146158_b().func_146239_a(s);
                if (ClientCommandHandler.instance.func_71556_a(this.field_146297_k.field_71439_g, s) != 1) {
                    this.field_146297_k.field_71439_g.func_71165_d(s);
                }
            }
            this.inputField.func_146180_a("");
            this.chatClosed();
            // Cursor reset after func_146239_a, which may have lengthened the history list.
            this.sentHistoryCursor = this.field_146297_k.field_71456_v.func_146158_b().func_146238_c().size();
        } else if (keyCode == 200) {
            this.getSentHistory(-1);
        } else if (keyCode == 208) {
            this.getSentHistory(1);
        } else if (keyCode == 201) {
            this.field_146297_k.field_71456_v.func_146158_b().func_146229_b(1);
        } else if (keyCode == 209) {
            this.field_146297_k.field_71456_v.func_146158_b().func_146229_b(-1);
        } else {
            this.inputField.func_146201_a(typedChar, keyCode);
        }
    }

    public void func_146274_d() {
        super.func_146274_d();
        if (this.uriConfirm) {
            return;
        }
        // The wheel delta is clamped to -1..1 and then multiplied by 7 unless func_146272_n() is
        // true, so func_146229_b receives ±7 or ±1.
        int wheel = Mouse.getEventDWheel();
        if (wheel != 0) {
            if (wheel > 1) {
                wheel = 1;
            }
            if (wheel < -1) {
                wheel = -1;
            }
            if (!func_146272_n()) {
                wheel *= 7;
            }
            this.field_146297_k.field_71456_v.func_146158_b().func_146229_b(wheel);
        }
    }

    public void completePlayerName() {
        if (this.field_73897_d) {
            // In an active cycle, removes the text between the position returned by
            // func_146197_a(-1, cursor, false) and the cursor by passing a negative count to
            // func_146175_b, then wraps the candidate index.
            this.inputField.func_146175_b(this.inputField.func_146197_a(-1, this.inputField.func_146198_h(), false) - this.inputField.func_146198_h());
            if (this.field_73903_n >= this.field_73904_o.size()) {
                this.field_73903_n = 0;
            }
        } else {
            // New cycle: clears the candidates, takes prefix as the text up to the cursor and the
            // lowercased text from the start position, and sends a request. Unless func_73893_a
            // filled the list, the method returns here and continues when func_73894_a gets the
            // reply.
            int startIndex = this.inputField.func_146197_a(-1, this.inputField.func_146198_h(), false);
            this.field_73904_o.clear();
            this.field_73903_n = 0;
            String partialLower = this.inputField.func_146179_b().substring(startIndex).toLowerCase();
            String prefix = this.inputField.func_146179_b().substring(0, this.inputField.func_146198_h());
            this.func_73893_a(prefix, partialLower);
            if (this.field_73904_o.isEmpty()) {
                return;
            }
            this.field_73897_d = true;
            this.inputField.func_146175_b(startIndex - this.inputField.func_146198_h());
        }
        // With several candidates, they are joined with ", " (for example "alpha, beta") and
        // passed to func_146234_a with id 1.
        if (this.field_73904_o.size() > 1) {
            StringBuilder stringbuilder = new StringBuilder();
            for (Object name : this.field_73904_o) {
                if (stringbuilder.length() > 0) {
                    stringbuilder.append(", ");
                }
                stringbuilder.append((String)name);
            }
            this.field_146297_k.field_71456_v.func_146158_b().func_146234_a(new ChatComponentText(stringbuilder.toString()), 1);
        }
        // Inserts the candidate at field_73903_n after EnumChatFormatting.func_110646_a and
        // advances the index, so repeated presses cycle through the list; with three candidates
        // the order is 0, 1, 2, 0.
        this.inputField.func_146191_b(EnumChatFormatting.func_110646_a((String)this.field_73904_o.get(this.field_73903_n++)));
    }

    private void func_73893_a(String prefix, String partial) {
        // A request is made only when there is text before the cursor; it informs
        // ClientCommandHandler, sends C14PacketTabComplete with the prefix and marks a reply as
        // expected.
        if (prefix.length() >= 1) {
            ClientCommandHandler.instance.autoComplete(prefix, partial);
            this.field_146297_k.field_71439_g.field_71174_a.func_147297_a(new C14PacketTabComplete(prefix));
            this.field_73905_m = true;
        }
    }

    public void getSentHistory(int offset) {
        // The new cursor is clamped to 0..k, where k is the history size. Example: with 3 entries
        // and the cursor at 3, offset -1 saves the draft and shows entry 2; offset +1 then
        // restores the draft; offset -1 at 0 does nothing.
        int j = this.sentHistoryCursor + offset;
        int k = this.field_146297_k.field_71456_v.func_146158_b().func_146238_c().size();
        if (j < 0) {
            j = 0;
        }
        if (j > k) {
            j = k;
        }
        if (j != this.sentHistoryCursor) {
            if (j == k) {
                this.sentHistoryCursor = k;
                this.inputField.func_146180_a(this.field_73898_b);
            } else {
                // The draft is saved only when leaving the end position, so moving between entries
                // never overwrites it.
                if (this.sentHistoryCursor == k) {
                    this.field_73898_b = this.inputField.func_146179_b();
                }
                this.inputField.func_146180_a((String)this.field_146297_k.field_71456_v.func_146158_b().func_146238_c().get(j));
                this.sentHistoryCursor = j;
            }
        }
    }

    public void func_73894_a(String[] suggestions) {
        // Suggestions are ignored unless a request is pending.
        if (this.field_73905_m) {
            this.field_73904_o.clear();
            String[] completions = suggestions;
            int count = suggestions.length;
            // Client-side command completions come before the given suggestions, and empty strings
            // are dropped; if any candidate remains, the cycle flag is forced on so
            // completePlayerName inserts the first one.
            String[] complete = ClientCommandHandler.instance.latestAutoComplete;
            if (complete != null) {
                completions = (String[])ObjectArrays.concat(complete, completions, String.class);
                count = completions.length;
            }
            for (int j = 0; j < count; ++j) {
                String s = completions[j];
                if (s.length() <= 0) continue;
                this.field_73904_o.add(s);
            }
            if (this.field_73904_o.size() > 0) {
                this.field_73897_d = true;
                this.completePlayerName();
            }
        }
    }

    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) {
        // A left click reaches the chat object's func_146236_a, with raw Mouse coordinates, only
        // when chat is open, field_74359_p is set and uriConfirm is false; the field and the
        // superclass receive every click.
        if (mouseButton == 0 && this.field_146297_k.field_71474_y.field_74359_p && !this.uriConfirm && chatOpen) {
            this.field_146297_k.field_71456_v.func_146158_b().func_146236_a(Mouse.getX(), Mouse.getY());
            this.func_73766_a(Mouse.getX(), Mouse.getY());
        }
        this.inputField.func_146192_a(mouseX, mouseY, mouseButton);
        super.func_73864_a(mouseX, mouseY, mouseButton);
    }

    public IChatComponent func_73766_a(int mouseX, int mouseY) {
        int i;
        ScaledResolution scaledresolution = new ScaledResolution(this.field_146297_k, this.field_146297_k.field_71443_c, this.field_146297_k.field_71440_d);
        int scale = scaledresolution.func_78325_e();
        float lineScale = this.field_146297_k.field_71456_v.func_146158_b().func_146244_h();
        int col = mouseX / scale - 3;
        int row = mouseY / scale - 75;
        col = MathHelper.func_76141_d((float)((float)col / lineScale));
        row = MathHelper.func_76141_d((float)((float)row / lineScale));
        if (col >= 0 && row >= 0) {
            int visibleLines = Math.min(this.field_146297_k.field_71456_v.func_146158_b().func_146232_i(), this.field_96134_d.size());
            if (col <= MathHelper.func_76141_d((float)((float)this.field_146297_k.field_71456_v.func_146158_b().func_146228_f() / this.field_146297_k.field_71456_v.func_146158_b().func_146244_h())) && row < this.field_146297_k.field_71466_p.field_78288_b * visibleLines + visibleLines) {
                i = row / (this.field_146297_k.field_71466_p.field_78288_b + 1) + this.field_73768_d;
                return null;
            }
            return null;
        }
        return null;
    }

    private void func_73896_a(URI uri) {
        try {
            Class desktopClass = Class.forName("java.awt.Desktop");
            Object desktop = desktopClass.getMethod("getDesktop", new Class[0]).invoke(null, new Object[0]);
            desktopClass.getMethod("browse", URI.class).invoke(desktop, uri);
        }
        catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
