package local.pixelmonserverkorean.mixin;

import java.util.List;

import com.pixelmonmod.pixelmon.comm.packetHandlers.OpenScreenPacket;
import com.pixelmonmod.pixelmon.enums.EnumGuiScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** The screen and numbers of a Pixelmon open-screen packet the UI session carries to the client. */
@Mixin(value = OpenScreenPacket.class, remap = false)
public interface PixelmonOpenScreenAccess {
    @Accessor("screen")
    EnumGuiScreen ui$gui();

    @Accessor("data")
    List<Integer> ui$data();
}
