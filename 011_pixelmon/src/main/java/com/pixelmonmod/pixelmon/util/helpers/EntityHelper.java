package com.pixelmonmod.pixelmon.util.helpers;

import com.pixelmonmod.pixelmon.client.models.animations.EnumRotation;
import com.pixelmonmod.pixelmon.util.PixelmonDebug;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;

public class EntityHelper
{
    public static double getMotion(Entity entity, EnumRotation axis) {
		switch(axis) {
		case x:
			return entity.field_70159_w;
		case y:
			return entity.field_70181_x;
		case z:
			return entity.field_70179_y;
		}
		return Double.NaN;
	}
	
	public static double getLocalMotion(Entity entity, EnumRotation axis) {
		if(axis == EnumRotation.y) {
			return entity.field_70181_x;
		} else {
			double[] locals = VectorHelper.rotate(entity.field_70159_w, entity.field_70179_y, -entity.field_70177_z * 0.017453292F);
			return axis == EnumRotation.x ? (float) locals[0] : (float) locals[1];
		}
	}
	
	public static void statePlayerLocalMotion() {
		Entity player = Minecraft.func_71410_x().field_71439_g;
		double motionX = getLocalMotion(player, EnumRotation.x);
		double motionZ = getLocalMotion(player, EnumRotation.z);
		System.out.println("Player local motion = " + (PixelmonDebug.listObjs(motionX, motionZ)));
	}
}
