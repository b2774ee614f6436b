/*
 * Wraps the Voltorb SMD model in one body renderer. On each render of an EntityPixelmon, it drives
 * the x rotation of bones 1 and 2 from a counter read and written with int key 0 and that entity.
 * The counter grows only while limbSwingAmount is above 0.2; otherwise both bones are set back to
 * 0.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.EnumGeomData;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelVoltorb extends PixelmonModelSmd {
	
	PixelmonModelRenderer body;
	
	public ModelVoltorb(){
		body = new PixelmonModelRenderer(this, "body");
		ValveStudioModel model = (ValveStudioModel) EnumCustomModel.Voltorb.getModel();
		body.addCustomModel(new ModelCustomWrapper(model));
		body.field_78795_f = (float) -Math.PI/2;
		body.func_78793_a(0, 24.1f, 0);
		this.scale = 4F;
		this.theModel = model;
		movementThreshold = 0.02F;
		skeleton = new SkeletonBiped(body, null, null, null, null, null, null);
		setAnimationIncrement(1f);
	}

	@Override
	public void func_78088_a(Entity entity, float f, float limbSwingAmount,
			float ageInTicks, float f3, float f4, float f5) {
		super.func_78088_a(entity, f, limbSwingAmount, ageInTicks, f3, f4, f5);
		func_78087_a(f, limbSwingAmount, ageInTicks, f3, f4, f5, entity);
		body.func_78785_a(f5);
		// Entities that are not EntityPixelmon are still drawn, but the bones are left as they
		// were.
		if(!(entity instanceof EntityPixelmon)) return;
		EntityPixelmon pixelmon = (EntityPixelmon) entity;
		if(!hasInt(0, pixelmon)){
			setInt(0,0,pixelmon);
		}
		if(limbSwingAmount > 0.2) {
			// Math.floor(Math.PI) is 3, so the counter wraps to 0 once it reaches 6,000,000. For
			// example, limbSwingAmount 0.5 adds floor(100,000) each frame: from 5,950,000 the
			// counter goes to 6,050,000, then back to 0 on the next frame.
			if(getInt(0, pixelmon) >= 2000000F * (float) Math.floor(Math.PI)){
				setInt(0,0, pixelmon);
			}else{
				setInt(0, getInt(0,pixelmon) + (int) Math.floor(limbSwingAmount * 200000),pixelmon);
			}
			// Dividing by 1,000,000 turns the counter into the bone value, from 0 up to just over
			// 6 in the example above. The bones are set after body is drawn, so a new angle shows
			// on the following draw.
			theModel.body.getBoneByID(2).setValue(getInt(0, pixelmon) / 1000000f, EnumGeomData.xrot);
			theModel.body.getBoneByID(1).setValue(getInt(0, pixelmon) / 1000000f, EnumGeomData.xrot);
		}else{
			theModel.body.getBoneByID(2).setValue(0f, EnumGeomData.xrot);
			theModel.body.getBoneByID(1).setValue(0f, EnumGeomData.xrot);
		}
	}

    @Override
    public void func_78087_a(float f, float movement, float pressed, float shift, float yaw, float pitch, Entity entity) {
    }
}
