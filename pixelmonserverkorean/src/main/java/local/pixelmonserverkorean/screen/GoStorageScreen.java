/*
 * Draws the storage view: a header, a back pill, and 90 tiles laid out exactly as GoStorageMenu
 * places its slots. Because the inventory is visible, item clicks and drags go through vanilla
 * slot handling, and the back pill is the only registered hit.
 */
package local.pixelmonserverkorean.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;

/** Container surface: server chest stock above the complete player bag. */
public final class GoStorageScreen extends GoScreen {
    /**
     * Supplies the header text through its head line.
     */
    private final PanelView view;
    public GoStorageScreen(ChestMenu menu, Inventory inventory, Component title, PanelView view) { super(menu, inventory, title, 536, 676); this.view = view; }

    @Override protected boolean inventoryVisible() { return true; }
    /**
     * Starting the hover scan at 0 lets the 54 storage slots get hover, tooltips and vanilla
     * clicks as well as the player slots.
     */
    @Override protected int firstInventorySlot() { return 0; }

    @Override protected void draw(GuiGraphics g,double mouseX,double mouseY,float partial){
        GoUi.card(g,22,14,42,42); GoUi.icon(g,"bag",31,23,24); ui.text(g,ui.fit(view.line("head"),328,18,true),80,18,18,0xFFF2F5FE,true);
        ui.text(g,"Shift: 한 번에 넣기 · 꺼내기",80,45,10,0xFFBAC7DB,false);
        // Slot -2 is the back control handled in activate.
        pill(g,-2,432,23,78,28,"‹ 가방 목록",0xAF202B3B,true,mouseX,mouseY);
        GoUi.card(g,0,84,536,304); GoUi.card(g,0,400,536,276);
        ui.text(g,"내 아이템",26,416,12,0xFFF2F5FE,true); ui.right(g,"끌어서 이동 · 우클릭 나누기",510,419,9,0xFF95A8C4,false);
        for(int index=0;index<90;index++){
            boolean top = index < 54;
            int local = top ? index : index - 54;
            int x = 46 + local % 9 * 50;
            // Must match the arithmetic in GoStorageMenu; if they differ, hover and clicks land on
            // a different tile from the one drawn.
            int y = top ? 98 + local / 9 * 47 : local < 27 ? 444 + local / 9 * 47 : 600;
            boolean hovered = mouseX>=x&&mouseX<x+44&&mouseY>=y&&mouseY<y+44;
            if(hovered) GoUi.selected(g,x,y,44,44,10); else GoUi.round(g,x,y,44,44,10,0xAF202B3B);
            ItemStack stack = menu.getSlot(index).getItem(); GoUi.item(g,stack,x+10,y+10,24); if(stack.getCount()>1) ui.right(g,"" + stack.getCount(),x+39,y+31,9,0xFFF2F5FE,true);
        }
        ui.center(g,"ESC 닫기",268,658,9,0xFF95A8C4,false);
    }
    /**
     * Only -2 is acted on, by sending a MenuRequest for this container; any other slot reaching
     * here does nothing.
     */
    @Override protected void activate(int slot,int button,boolean quickMove){ if(slot==-2) PacketDistributor.sendToServer(new MenuRequest(menu.containerId,0,-2,0,false,""), new CustomPacketPayload[0]); }
}
