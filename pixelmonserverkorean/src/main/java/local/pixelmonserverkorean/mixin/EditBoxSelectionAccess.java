package local.pixelmonserverkorean.mixin;

import net.minecraft.client.gui.components.EditBox;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** The selection anchor of an edit box: the end of the selection opposite the cursor. */
@Mixin(EditBox.class)
public interface EditBoxSelectionAccess {
    @Accessor("highlightPos")
    int ui$selection();
}
