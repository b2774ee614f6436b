/*
 * Base for full-window chest-menu screens drawn in a fixed design-space size that is scaled and
 * centred into the window. Each render clears the hit list and calls the subclass's draw with the
 * mouse already converted to design units. Draw registers clickable regions through hit and pill,
 * and render then adds the focus outline, notice, carried stack and a delayed item tooltip on top.
 * Mouse and keyboard handlers test against the hits recorded by the last render, so input depends
 * on at least one frame having been drawn. Notice state is static, so a message outlives the
 * screen that set it and shows on the next GO screen.
 */
package local.pixelmonserverkorean.screen;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemLore;
import org.lwjgl.glfw.GLFW;

/** Common scaling, text, tooltip, notice and pointer plumbing shared by the GO screens. */
public abstract class GoScreen extends AbstractContainerScreen<ChestMenu> {
    /**
     * focus indexes into hits, with -1 meaning none; lastTooltip and hoverSince time how long the
     * same stack has been under the pointer.
     */
    protected GoUi ui; protected final List<Hit> hits = new ArrayList<>(); private int focus = -1; private ItemStack lastTooltip = ItemStack.EMPTY; private long hoverSince; private List<GoUi.TextBounds> frameText = List.of();
    private static String noticeText = ""; private static long noticeUntil; private static boolean noticeBad;

    /** Shows a short status message for four seconds; failure wording gets the warning colour. */
    public static void notice(String message){ String text = message == null ? "" : message.strip(); if(text.isEmpty()) return; noticeText = text; noticeUntil = System.currentTimeMillis() + 4000L;
        // A null or blank message returns early and leaves any current notice alone; the phrase
        // match only picks the colour, never whether the message is shown.
        noticeBad = text.contains("\uc2e4\ud328") || text.contains("\uc5c6\uc2b5\ub2c8\ub2e4") || text.contains("\ubd88\uac00") || text.contains("\ubd80\uc871") || text.contains("\uc54a\uc2b5\ub2c8\ub2e4") || text.contains("\ubabb\ud588") || text.contains("\uc5c6\uc5b4") || text.startsWith("[\ucc98\ub9ac"); }

    /** Shows a status message with the warning colour chosen by the caller rather than by its wording. */
    public static void notice(String message, boolean bad){ String text = message == null ? "" : message.strip(); if(text.isEmpty()) return; noticeText = text; noticeUntil = System.currentTimeMillis() + 4000L; noticeBad = bad; }

    /** Mouse back / forward buttons (4 and 5) step through the screen's history; false when there is nowhere to go. */
    protected boolean navigateBack(){ return false; }
    protected boolean navigateForward(){ return false; }
    /**
     * Any other button returns false so the caller can treat it as unhandled.
     */
    protected boolean handleSideMouseButton(int button){ if(button == GLFW.GLFW_MOUSE_BUTTON_4) return navigateBack(); if(button == GLFW.GLFW_MOUSE_BUTTON_5) return navigateForward(); return false; }

    /**
     * Draws nothing once the four-second window has passed; text is fitted to imageWidth-60 and
     * padded by 36, so a 536-wide screen gives a pill at most 512 wide.
     */
    private void drawNotice(GuiGraphics g){
        if(System.currentTimeMillis() >= noticeUntil) return;
        float size=11f; String text=ui.fit(noticeText,imageWidth-60,size,true); float w=ui.width(text,size,true)+36f; float h=30f; float x=(imageWidth-w)/2f; float y=imageHeight-h-6f;
        // Raised to z 400 so the notice covers panel contents and item icons drawn beneath it.
        g.pose().pushPose(); g.pose().translate(0,0,400);
        // The first rounded rect, 2 units lower and translucent black, acts as a drop shadow for
        // the coloured fill.
        GoUi.round(g,x,y+2,w,h,9f,0x66000000); GoUi.round(g,x,y,w,h,9f,noticeBad?0xFF8A3040:0xFF2E5A4B);
        ui.center(g,text,x+w/2f,y+9,size,0xFFFFFFFF,true);
        g.pose().popPose();
    }

    /**
     * Half-open bounds: left and top edges are inside, right and bottom are not, so two touching
     * regions never both claim a point.
     */
    protected record Hit(int slot, float x, float y, float w, float h, boolean enabled) { boolean contains(double px, double py){ return px >= x && px < x + w && py >= y && py < y + h; }}

    // Design-space size; rendering scales it to fit the window.
    protected GoScreen(ChestMenu menu, Inventory inv, Component title, int designWidth, int designHeight){ super(menu, inv, title); imageWidth = designWidth; imageHeight = designHeight; }
    /**
     * leftPos and topPos stay at zero because placement is done by the pose transform, which puts
     * vanilla slot coordinates in design space.
     */
    @Override protected void init(){ super.init(); leftPos=0; topPos=0; ui = new GoUi(font); }
    /**
     * The smaller of two scales, floored at 0.05: one against a 1100x650 reference, one that fits
     * the design size with a 6-pixel margin; for 1920x1080 and a 536x676 design, min(1.745, 1.66)
     * and min(3.56, 1.58) give 1.58.
     */
    public float layoutScale(){ return Math.max(.05f, Math.min(Math.min(width / 1100f, height / 650f), Math.min((width - 12f) / imageWidth, (height - 12f) / imageHeight))); }
    public float originX(){ return (width - imageWidth * layoutScale()) / 2f; }
    public float originY(){ return (height - imageHeight * layoutScale()) / 2f; }
    /**
     * Inverse of the render transform, turning window pixels into design units.
     */
    protected double localX(double mouseX){ return (mouseX - originX()) / layoutScale(); }
    protected double localY(double mouseY){ return (mouseY - originY()) / layoutScale(); }
    protected boolean inventoryVisible(){ return false; }
    /**
     * 54 is the first player-inventory slot of a six-row chest menu; render scans from here up to
     * slot 89.
     */
    protected int firstInventorySlot(){ return 54; }

    /** Number of top-storage slots whose hit regions can show an item tooltip. */
    protected int topSlotCount(){ return 54; }

    /** Item label shown as the tooltip title. */
    protected String displayName(ItemStack stack){ return stack.getHoverName().getString(); }

    /** Tooltip detail lines taken from the item's lore component. */
    protected List<String> displayLore(ItemStack stack){ ItemLore lore = stack.get(DataComponents.LORE); return lore == null ? List.of() : lore.lines().stream().map(Component::getString).toList(); }

    @Override public boolean isPauseScreen(){ return false; }
    protected abstract void draw(GuiGraphics context, double mouseX, double mouseY, float partialTick);
    /**
     * Left empty so nothing of the vanilla container background or title is drawn; all visuals
     * come from draw.
     */
    @Override protected void renderBg(GuiGraphics g, float partialTick, int mouseX, int mouseY){}
    @Override protected void renderLabels(GuiGraphics g, int mouseX, int mouseY){}

    @Override public void render(GuiGraphics context, int mouseX, int mouseY, float partialTick){
        // Clearing hits and hoveredSlot first means only regions and slots found in this frame
        // answer clicks.
        GoBackdrop.render(context, partialTick); hits.clear(); hoveredSlot = null; ui.beginFrame();
        double mx = localX(mouseX), my = localY(mouseY);
        // Translate then scale, so every coordinate used inside draw is in design units.
        context.pose().pushPose(); context.pose().translate(originX(), originY(), 0); context.pose().scale(layoutScale(), layoutScale(), 1);
        draw(context, mx, my, partialTick);
        drawNotice(context);
        // Text bounds are only collected when the psc.visual-test system property is true;
        // otherwise the audit sees an empty list.
        if (Boolean.getBoolean("psc.visual-test")) frameText = ui.textBounds();
        // A focus index left over from a frame with more hits is simply not drawn.
        if (focus >= 0 && focus < hits.size()) { Hit f = hits.get(focus); if (f.enabled) context.renderOutline((int)f.x-2, (int)f.y-2, (int)f.w+4, (int)f.h+4, UiLayouts.theme(0xFF597DEC)); }
        // Single item tooltip for the hovered region, drawn after the panel.
        ItemStack details = ItemStack.EMPTY;
        // The first hit under the pointer whose slot is in the top range and passes tooltipFor
        // supplies the item; negative control slots never show tooltips.
        for (Hit r : hits) if (r.contains(mx, my) && r.slot >= 0 && r.slot < topSlotCount() && tooltipFor(r.slot)) { details = menu.getSlot(r.slot).getItem(); break; }
        if (inventoryVisible()) {
            // Uses the widened isHovering below and sets hoveredSlot so vanilla click and drag
            // handling acts on this slot; a match here replaces any item picked above.
            for (int i = firstInventorySlot(); i < 90; i++) { Slot slot = menu.getSlot(i); if (isHovering(slot.x, slot.y, 16, 16, mx, my)) { hoveredSlot = slot; details = slot.getItem(); break; } }
            // The carried stack follows the pointer at z 400, with its count drawn only when above
            // 1.
            if (!menu.getCarried().isEmpty()) {
                context.pose().pushPose(); context.pose().translate(0,0,400);
                GoUi.item(context, menu.getCarried(), (float)mx-12f, (float)my-12f, 24f);
                if (menu.getCarried().getCount() > 1) ui.right(context, "" + menu.getCarried().getCount(), (float)mx+13f, (float)my+7f, 10f, 0xFFFFFFFF, true);
                context.pose().popPose();
            }
        }
        // Popped before the tooltip, which applies its own translate and scale at a higher z.
        context.pose().popPose();
        // Any change of hovered stack (item, count or components) restarts the timer; the copy
        // keeps later changes to the live slot stack from hiding a switch.
        if(!ItemStack.matches(details,lastTooltip)){lastTooltip=details.copy();hoverSince=System.currentTimeMillis();}
        // Tooltip appears only after 300 ms on the same stack and never while something is
        // carried.
        if(menu.getCarried().isEmpty() && !details.isEmpty() && System.currentTimeMillis()-hoverSince>300) tooltip(context,details,mx,my);
    }

    /** Whether the given slot's hit region shows an item tooltip; panels can suppress it by returning false. */
    protected boolean tooltipFor(int slot){ return true; }

    /**
     * Lines are wrapped at 270 units: title at size 12 bold, lore at 10; the box is the widest
     * line (at least 60) plus 28 wide and 26 plus 15 per line tall, so three lines give 71.
     */
    private void tooltip(GuiGraphics g, ItemStack stack, double mx, double my){
        List<String> lines = new ArrayList<>(); lines.addAll(ui.wrap(displayName(stack), 270, 12, true));
        int titleLines = lines.size();
        for (String line : displayLore(stack)) lines.addAll(ui.wrap(line,270,10,false));
        float tw=60; for(int i=0;i<lines.size();i++) tw=Math.max(tw,ui.width(lines.get(i), i<titleLines?12:10,i<titleLines));
        tw+=28; float th=26+Math.min(lines.size(),24)*15;
        // (width-originX())/layoutScale() is the window's right edge in design units, so the box
        // flips nowhere but is pushed left or up to stay 6 units inside, and never past 4.
        float x=(float)Math.max(4,Math.min(mx+16,(width-originX())/layoutScale()-tw-6)); float y=(float)Math.max(4,Math.min(my+14,(height-originY())/layoutScale()-th-6));
        // z 500 keeps the tooltip above the notice and carried item at 400.
        g.pose().pushPose(); g.pose().translate(originX(),originY(),500); g.pose().scale(layoutScale(),layoutScale(),1);
        GoUi.card(g,x,y,tw,th);
        // Lines beyond the 24th are dropped, matching the height cap above.
        for(int i=0;i<Math.min(lines.size(),24);i++) ui.text(g,lines.get(i),x+14,y+13+i*15,i<titleLines?12:10,i<titleLines?0xFFF2F5FE:0xFFBAC7DB,i<titleLines);
        g.pose().popPose();
    }
    /**
     * Registers an invisible clickable region; the caller draws whatever it looks like.
     */
    protected void hit(int slot,float x,float y,float w,float h,boolean enabled){ hits.add(new Hit(slot,x,y,w,h,enabled)); }

    protected void pill(GuiGraphics g,int slot,float x,float y,float w,float h,String label,int fill,boolean enabled,double mx,double my){
        Hit hit = new Hit(slot,x,y,w,h,enabled); hits.add(hit);
        // fill only decides primary versus neutral: anything but the two neutral values counts as
        // primary, and the actual colours come from the fixed palette below.
        boolean primary=fill!=0xAF202B3B && fill!=0xFFFFFFFF;
        // Priority is disabled, then primary, then hovered, then the neutral resting fill.
        int pillFill=!enabled ? 0x94202A39 : primary ? 0xFF597DEC : hit.contains(mx,my)?0xD1364762:0xAF202B3B;
        // Radii come from UiLayouts with defaults and are capped at a quarter of the height; a
        // 28-tall pill gets 7 outer and 6 inner.
        float pillOuterRadius = Math.min(UiLayouts.f("components.pill.outerRadius", 7f), h / 4f);
        float pillInnerRadius = Math.min(UiLayouts.f("components.pill.innerRadius", 6f), h / 4f);
        GoUi.round(g,x,y,w,h,pillOuterRadius,primary&&enabled?0xFF849FFF:0x5D7387A8); GoUi.round(g,x+1,y+1,w-2,h-2,pillInnerRadius,pillFill);
        // Hover highlight is a faint white overlay, only for enabled primary pills.
        if(enabled&&hit.contains(mx,my)&&primary) GoUi.round(g,x+1,y+1,w-2,h-2,pillInnerRadius,0x12FFFFFF);
        float largeTextMinimum = UiLayouts.f("components.pill.largeAt", 44f);
        float mediumTextMinimum = UiLayouts.f("components.pill.mediumAt", 34f);
        // Text size is picked by height thresholds; with defaults a 28-tall pill is under 34 and
        // gets size 10.
        float pillTextSize = h>=largeTextMinimum?UiLayouts.f("components.pill.largeText", 13f):h>=mediumTextMinimum?UiLayouts.f("components.pill.mediumText", 11f):UiLayouts.f("components.pill.smallText", 10f);
        ui.buttonLabel(g,label,x,y,w,h,pillTextSize,!enabled?0xFF95A8C4:primary?0xFFFFFFFF:0xFFF2F5FE,primary);
    }

    /** Slot -100 closes the screen; other slots go through vanilla pickup / quick-move handling. */
    protected void activate(int slot, int button, boolean quickMove){
        if(slot == -100){ onClose(); return; }
        // Skipped when there is no game mode or player; otherwise sends a vanilla click using
        // PICKUP, or QUICK_MOVE when shift was held.
        if(minecraft != null && minecraft.gameMode != null && minecraft.player != null) minecraft.gameMode.handleInventoryMouseClick(menu.containerId, slot, button, quickMove ? ClickType.QUICK_MOVE : ClickType.PICKUP, minecraft.player);
    }

    // Visual-test helpers: screen-space control centres and an audit of the controls and text drawn this frame.
    public double[] buttonCenter(int slot){ for(Hit hit:hits) if(hit.slot==slot) return new double[]{originX()+(hit.x+hit.w/2f)*layoutScale(),originY()+(hit.y+hit.h/2f)*layoutScale()}; throw new IllegalArgumentException("No control "+slot); }
    /**
     * Converts each hit to window pixels and flags controls outside the viewport with 0.1
     * tolerance, and text whose centre lies in a control but whose box spills over by more than
     * 0.25.
     */
    public Map<String,Object> layoutAudit(){ float s=layoutScale(); List<Map<String,Object>> controls=new ArrayList<>(); List<String> errors=new ArrayList<>();
        for(Hit h:hits){ float x=originX()+h.x*s,y=originY()+h.y*s,w=h.w*s,rh=h.h*s; controls.add(Map.of("slot",h.slot,"x",x,"y",y,"w",w,"h",rh,"enabled",h.enabled)); if(x<-.1||y<-.1||x+w>width+.1||y+rh>height+.1)errors.add("control outside viewport: "+h.slot); for(GoUi.TextBounds t:frameText) if(t.x()+t.w()/2>=x&&t.x()+t.w()/2<x+w&&t.y()+t.h()/2>=y&&t.y()+t.h()/2<y+rh&&(t.x()<x-.25||t.x()+t.w()>x+w+.25||t.y()<y-.25||t.y()+t.h()>y+rh+.25))errors.add("text outside control "+h.slot+": "+t.text()); }
        // Text is also checked against the viewport on its own, so text outside every control is
        // still caught.
        for(GoUi.TextBounds t:frameText) if(t.x()<-.25||t.y()<-.25||t.x()+t.w()>width+.25||t.y()+t.h()>height+.25)errors.add("text outside viewport: "+t.text()); return Map.of("controls",controls,"text",frameText,"errors",errors,"designWidth",imageWidth,"designHeight",imageHeight); }

    /**
     * A click clears keyboard focus, and the first hit containing it consumes the click even when
     * disabled or on a button other than left or right; only buttons 0 and 1 activate, with shift
     * meaning quick-move.
     */
    @Override public boolean mouseClicked(double mouseX,double mouseY,int button){ focus=-1; double mx=localX(mouseX), my=localY(mouseY); for(Hit hit:hits) if(hit.contains(mx,my)){ if(hit.enabled && (button==0||button==1)) activate(hit.slot,button,hasShiftDown()); return true; } return inventoryVisible() ? super.mouseClicked(mx,my,button):true; }
    /**
     * Without a visible inventory release events are swallowed; otherwise vanilla gets
     * design-space coordinates.
     */
    @Override public boolean mouseReleased(double mouseX,double mouseY,int button){ return !inventoryVisible() || super.mouseReleased(localX(mouseX),localY(mouseY),button); }
    /**
     * Drag distances are divided by the scale as well, so vanilla drag-splitting measures in
     * design units.
     */
    @Override public boolean mouseDragged(double mouseX,double mouseY,int button,double dragX,double dragY){ return !inventoryVisible() || super.mouseDragged(localX(mouseX),localY(mouseY),button,dragX/layoutScale(),dragY/layoutScale()); }
    /**
     * Only 16x16 slot checks are widened, to the 44-unit tile from x-14 to x+30 that surrounds
     * each slot.
     */
    @Override protected boolean isHovering(int x,int y,int width,int height,double mouseX,double mouseY){ if(inventoryVisible()&&width==16&&height==16) return mouseX>=x-14&&mouseX<x+30&&mouseY>=y-14&&mouseY<y+30; return super.isHovering(x,y,width,height,mouseX,mouseY); }
    /**
     * Tab steps focus through enabled hits, backwards with shift; from no focus, shift+Tab starts
     * at size so floorMod lands on the last hit; at most size steps are tried. Enter or Space
     * clicks the focused hit as a left click, and other keys reach vanilla only when the inventory
     * is visible.
     */
    @Override public boolean keyPressed(int key,int scan,int mods){ if(key==GLFW.GLFW_KEY_ESCAPE||minecraft.options.keyInventory.matches(key,scan)){onClose();return true;} if(key==GLFW.GLFW_KEY_TAB&&!hits.isEmpty()){if(focus<0&&hasShiftDown())focus=hits.size();for(int i=0;i<hits.size();i++){focus=Math.floorMod(focus+(hasShiftDown()?-1:1),hits.size());if(hits.get(focus).enabled)break;}return true;} if((key==GLFW.GLFW_KEY_ENTER||key==GLFW.GLFW_KEY_KP_ENTER||key==GLFW.GLFW_KEY_SPACE)&&focus>=0&&focus<hits.size()){Hit r=hits.get(focus);if(r.enabled)activate(r.slot,GLFW.GLFW_MOUSE_BUTTON_LEFT,hasShiftDown());return true;} return inventoryVisible() && super.keyPressed(key,scan,mods); }
}
