/*
 * Draws a fossil display block in two passes per frame: one draws the case and, if the display
 * holds a fossil, that fossil's model; the other draws the glass. Each pass empties the inherited
 * childModels map, fills it with the models and textures for that pass, and then hands the block
 * entity to the superclass render. The model fields are shared by every block this renderer draws,
 * so nothing carries over from one block or pass to the next except the glass's transparency and
 * frame.
 */
package com.pixelmonmod.pixelmon.client.render.tileEntities;

import com.mojang.blaze3d.vertex.PoseStack;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.blocks.tileentity.FossilDisplayTileEntity;
import com.pixelmonmod.pixelmon.client.models.blocks.GenericSmdModel;
import com.pixelmonmod.pixelmon.items.FossilItem;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

public class RenderTileEntityFossilDisplay extends GenericRenderer<FossilDisplayTileEntity>
{
    /**
     * The glass and the case are separate models from the same folder; only the glass is made
     * transparent and given a frame.
     */
    public final GenericSmdModel fossilDisplayGlass = new GenericSmdModel("models/pixelutilities/FossilDisplay", "FossilDisplayGlass.pqc");
    public final GenericSmdModel fossilDisplayCase = new GenericSmdModel("models/pixelutilities/FossilDisplay", "FossilDisplay.pqc");

    /**
     * One model per fossil kind; the switch below picks at most one of them for the case pass.
     */
    public final GenericSmdModel helixFossil = new GenericSmdModel("models/fossils", "Helix.pqc");
    public final GenericSmdModel domeFossil = new GenericSmdModel("models/fossils", "Dome.pqc");
    public final GenericSmdModel rootFossil = new GenericSmdModel("models/fossils", "Root.pqc");
    public final GenericSmdModel clawFossil = new GenericSmdModel("models/fossils", "Claw.pqc");
    public final GenericSmdModel skullFossil = new GenericSmdModel("models/fossils", "Skull.pqc");
    public final GenericSmdModel armorFossil = new GenericSmdModel("models/fossils", "Armor.pqc");
    public final GenericSmdModel coverFossil = new GenericSmdModel("models/fossils", "Cover.pqc");
    public final GenericSmdModel plumeFossil = new GenericSmdModel("models/fossils", "Plume.pqc");
    public final GenericSmdModel oldAmber = new GenericSmdModel("models/fossils", "OldAmber.pqc");

    public RenderTileEntityFossilDisplay(BlockEntityRendererProvider.Context context)
    {
        // The superclass gets the placeholder model and texture with a rotation value of 180; what
        // is drawn comes from childModels.
        super("placeholder.png", new GenericSmdModel("models/blocks/placeholder", "Placeholder.pqc"), 180);
        // Set once here, so every fossil display's glass is drawn with transparency 0.5.
        float transparency = 0.5F;
        this.fossilDisplayGlass.modelRenderer.setTransparent(transparency);
    }

    @Override
    public void render(FossilDisplayTileEntity fossilDisplay, float partialTicks, PoseStack matrix, MultiBufferSource buffer, int packedLight, int packedOverlay)
    {
        // A block entity is drawn once a frame, so the glass pass and the other pass are both drawn here.
        for (int renderPass = 0; renderPass < 2; renderPass++)
        {
            this.renderPass(fossilDisplay, renderPass, partialTicks, matrix, buffer, packedLight, packedOverlay);
        }
    }

    /**
     * renderPass 1 draws the glass and any other value draws the case and fossil; render calls
     * pass 0 first, so the glass is drawn after the case.
     */
    private void renderPass(FossilDisplayTileEntity fossilDisplay, int renderPass, float partialTicks, PoseStack matrix, MultiBufferSource buffer, int packedLight, int packedOverlay)
    {
        // Cleared first so models queued by the previous pass or block are not drawn again.
        this.childModels.clear();
        if(renderPass == 1 ) { //Render Pass 1 is Glass Pass
            this.childModels.put(this.fossilDisplayGlass, ResourceLocationHelper.pixelmon("textures/blocks/FossilDisplayModel.png"));
            // Only the glass model takes the block entity's frame; the case and fossil models are
            // never given one here.
            this.childModels.keySet().forEach(genericSMDModel -> genericSMDModel.setFrame(fossilDisplay.frame));
        }
        else {
            FossilItem fossil = fossilDisplay.getItemInDisplay();
            this.childModels.put(this.fossilDisplayCase, ResourceLocationHelper.pixelmon("textures/blocks/FossilDisplayModel.png"));

            // An empty display still draws its case.
            if (fossil != null)
            {
                switch (fossil.getFossil()) {
                    case HELIX: {
                        this.childModels.put(this.helixFossil, ResourceLocationHelper.pixelmon("textures/fossils/HelixFossilModel.png"));
                        break;
                    }
                    case DOME: {
                        this.childModels.put(this.domeFossil, ResourceLocationHelper.pixelmon("textures/fossils/DomeFossilModel.png"));
                        break;
                    }
                    case ROOT: {
                        this.childModels.put(this.rootFossil, ResourceLocationHelper.pixelmon("textures/fossils/RootFossilModel.png"));
                        break;
                    }
                    case CLAW: {
                        this.childModels.put(this.clawFossil, ResourceLocationHelper.pixelmon("textures/fossils/ClawFossilModel.png"));
                        break;
                    }
                    case SKULL: {
                        this.childModels.put(this.skullFossil, ResourceLocationHelper.pixelmon("textures/fossils/SkullFossilModel.png"));
                        break;
                    }
                    case ARMOR: {
                        this.childModels.put(this.armorFossil, ResourceLocationHelper.pixelmon("textures/fossils/ArmorFossilModel.png"));
                        break;
                    }
                    case COVER: {
                        this.childModels.put(this.coverFossil, ResourceLocationHelper.pixelmon("textures/fossils/CoverFossilModel.png"));
                        break;
                    }
                    case PLUME: {
                        this.childModels.put(this.plumeFossil, ResourceLocationHelper.pixelmon("textures/fossils/PlumeFossilModel.png"));
                        break;
                    }
                    case OLD_AMBER: {
                        this.childModels.put(this.oldAmber, ResourceLocationHelper.pixelmon("textures/fossils/OldAmberModel.png"));
                        break;
                    }
                    // A fossil kind without a model here is logged and skipped, so only the case
                    // is drawn.
                    default: {
                        Pixelmon.LOGGER.error("Unknown fossil present name: " + fossil.getFossil());
                    }
                }
            }
        }
        // Called once per pass with the map just built.
        super.render(fossilDisplay, partialTicks, matrix, buffer, packedLight, packedOverlay);
    }
}
