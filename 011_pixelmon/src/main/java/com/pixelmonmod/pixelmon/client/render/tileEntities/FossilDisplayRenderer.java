package com.pixelmonmod.pixelmon.client.render.tileEntities;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.blocks.tileEntities.TileEntityFossilDisplay;
import com.pixelmonmod.pixelmon.client.models.blocks.GenericSmdModel;
import com.pixelmonmod.pixelmon.items.ItemFossil;

import net.minecraft.util.ResourceLocation;

/**
 * Draws a fossil display from child models: the transparent glass on render pass 1, and the case
 * plus the held fossil on any other pass.
 */
public class FossilDisplayRenderer extends GenericRenderer<FossilDisplayRenderer, TileEntityFossilDisplay>
{
    public final GenericSmdModel fossilDisplayGlass = new GenericSmdModel("models/pixelutilities/FossilDisplay", "FossilDisplayGlass.pqc");
    public final GenericSmdModel fossilDisplayCase = new GenericSmdModel("models/pixelutilities/FossilDisplay", "FossilDisplay.pqc");

    public final GenericSmdModel helixFossil = new GenericSmdModel("models/fossils", "Helix.pqc");
    public final GenericSmdModel domeFossil = new GenericSmdModel("models/fossils", "Dome.pqc");
    public final GenericSmdModel rootFossil = new GenericSmdModel("models/fossils", "Root.pqc");
    public final GenericSmdModel clawFossil = new GenericSmdModel("models/fossils", "Claw.pqc");
    public final GenericSmdModel skullFossil = new GenericSmdModel("models/fossils", "Skull.pqc");
    public final GenericSmdModel armorFossil = new GenericSmdModel("models/fossils", "Armor.pqc");
    public final GenericSmdModel coverFossil = new GenericSmdModel("models/fossils", "Cover.pqc");
    public final GenericSmdModel plumeFossil = new GenericSmdModel("models/fossils", "Plume.pqc");
    public final GenericSmdModel oldAmber = new GenericSmdModel("models/fossils", "OldAmber.pqc");

    public FossilDisplayRenderer()
    {
        // The base model is only a placeholder; everything visible comes from childModels.
        super("placeholder.png", new GenericSmdModel("models/blocks/placeholder", "Placeholder.pqc"), 180);
        float transparency = 0.5F;
        // Set once here because the glass model object lives as long as this renderer.
        this.fossilDisplayGlass.modelRenderer.setTransparent(transparency);
    }

    @Override
    public void func_180535_a(TileEntityFossilDisplay fossilDisplay, double x, double y, double z, float partialTicks, int destroyStage)
    {
        // Cleared on every call so models from the previous tile or pass are not drawn again.
        this.childModels.clear();
        if(fossilDisplay.renderPass == 1 ) { //Render Pass 1 is Glass Pass
            this.childModels.put(this.fossilDisplayGlass, new ResourceLocation("pixelmon", "textures/blocks/FossilDisplayModel.png"));
            // Only the glass gets the display's frame; the case and fossil models are never given
            // one.
            this.childModels.keySet().forEach(genericSMDModel -> genericSMDModel.setFrame(fossilDisplay.frame));
        }
        else {
            ItemFossil fossil = fossilDisplay.getItemInDisplay();
            this.childModels.put(this.fossilDisplayCase, new ResourceLocation("pixelmon", "textures/blocks/FossilDisplayModel.png"));

            // An empty display draws just the case.
            if (fossil != null)
            {
                switch (fossil.getModelName()) {
                    case "HelixFossil": {
                        this.childModels.put(this.helixFossil, new ResourceLocation("pixelmon", "textures/fossils/HelixFossilModel.png"));
                        break;
                    }
                    case "DomeFossil": {
                        this.childModels.put(this.domeFossil, new ResourceLocation("pixelmon", "textures/fossils/DomeFossilModel.png"));
                        break;
                    }
                    case "RootFossil": {
                        this.childModels.put(this.rootFossil, new ResourceLocation("pixelmon", "textures/fossils/RootFossilModel.png"));
                        break;
                    }
                    case "ClawFossil": {
                        this.childModels.put(this.clawFossil, new ResourceLocation("pixelmon", "textures/fossils/ClawFossilModel.png"));
                        break;
                    }
                    case "SkullFossil": {
                        this.childModels.put(this.skullFossil, new ResourceLocation("pixelmon", "textures/fossils/SkullFossilModel.png"));
                        break;
                    }
                    case "ArmorFossil": {
                        this.childModels.put(this.armorFossil, new ResourceLocation("pixelmon", "textures/fossils/ArmorFossilModel.png"));
                        break;
                    }
                    case "CoverFossil": {
                        this.childModels.put(this.coverFossil, new ResourceLocation("pixelmon", "textures/fossils/CoverFossilModel.png"));
                        break;
                    }
                    case "PlumeFossil": {
                        this.childModels.put(this.plumeFossil, new ResourceLocation("pixelmon", "textures/fossils/PlumeFossilModel.png"));
                        break;
                    }
                    case "OldAmber": {
                        this.childModels.put(this.oldAmber, new ResourceLocation("pixelmon", "textures/fossils/OldAmberModel.png"));
                        break;
                    }
                    // An unknown name is logged on every render call, and only the case is drawn.
                    default: {
                        Pixelmon.LOGGER.error("Unknown fossil present name: " + fossil.getModelName());
                    }
                }
            }
        }
        super.func_180535_a(fossilDisplay, x, y, z, partialTicks, destroyStage);
    }
}
