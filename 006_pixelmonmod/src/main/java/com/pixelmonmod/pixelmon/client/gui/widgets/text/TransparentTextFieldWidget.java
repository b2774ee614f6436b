/*
 * A text field on EnhancedTextFieldWidget whose background drawing is turned off once in the
 * constructor and cannot be turned back on, because the setter override drops later calls. The two
 * shorter constructors funnel into the String one: a missing message becomes an empty string, and
 * a component is flattened with getString before it is rewrapped as a StringTextComponent.
 */
package com.pixelmonmod.pixelmon.client.gui.widgets.text;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class TransparentTextFieldWidget extends EnhancedTextFieldWidget {

    public TransparentTextFieldWidget(FontRenderer fontRenderer,
                                      int x,
                                      int y,
                                      int width,
                                      int height) {
        this(fontRenderer, x, y, width, height, "");
    }

    public TransparentTextFieldWidget(FontRenderer fontRenderer,
                                      int x,
                                      int y,
                                      int width,
                                      int height,
                                      ITextComponent message) {
        this(fontRenderer, x, y, width, height, message.getString());
    }

    public TransparentTextFieldWidget(FontRenderer fontRenderer,
                                      int x,
                                      int y,
                                      int width,
                                      int height,
                                      String message) {
        super(fontRenderer, x, y, width, height, new StringTextComponent(message));
        // This goes straight to the parent implementation because this class's own override
        // discards its argument, so calling it through this would leave the background setting
        // unchanged.
        super.func_146185_a(false);
    }

    @Override
    public boolean func_146181_i() {
        return false;
    }

    @Override
    @Deprecated
    public void func_146185_a(boolean enableBackgroundDrawing) {
        // override to prevent changing, this widget has no background
    }
}
