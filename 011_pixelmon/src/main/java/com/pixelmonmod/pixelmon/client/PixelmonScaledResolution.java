/*
 * Turns raw screen pixels into a GUI scale factor and a scaled size. The constructor does all the
 * work, and the getters only return what it stored.
 */
package com.pixelmonmod.pixelmon.client;

import net.minecraft.client.Minecraft;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class PixelmonScaledResolution {
	private int scaledWidth;
	private int scaledHeight;
	private double scaledWidthD;
	private double scaledHeightD;
	private double scaleFactor;

	public PixelmonScaledResolution(Minecraft mc, int screenWidth, int screenHeight) {
		this.scaledWidth = screenWidth;
		this.scaledHeight = screenHeight;
		this.scaleFactor = 2.0D;
		boolean flag = mc.func_152349_b();

		// The factor grows in 0.5 steps from 2.0 while the next step still leaves at least
		// 640x480. For example, 2560x1440 passes 2.5 and 3.0 (853x480) but stops before 3.5 (411
		// high), so the factor is 3.0.
		while (this.scaledWidth / (this.scaleFactor + 0.5D) >= 640.0D && this.scaledHeight / (this.scaleFactor + 0.5D) >= 480.0D)
			this.scaleFactor += 0.5D;

		// When the flag is set, a factor that is odd or fractional drops by one, so 3.0 becomes
		// 2.0; 2.0 itself is never lowered here.
		if (flag && this.scaleFactor % 2.0D != 0.0D && this.scaleFactor != 2.0D)
			this.scaleFactor--;

		this.scaledWidthD = (this.scaledWidth / this.scaleFactor);
		this.scaledHeightD = (this.scaledHeight / this.scaleFactor);
		this.scaledWidth = MathHelper.func_76143_f(this.scaledWidthD);
		this.scaledHeight = MathHelper.func_76143_f(this.scaledHeightD);
	}
	
	public int getScaledWidth() {
		return this.scaledWidth;
	}

	public int getScaledHeight() {
		return this.scaledHeight;
	}

	public double getScaledWidth_double() {
		return this.scaledWidthD;
	}

	public double getScaledHeight_double() {
		return this.scaledHeightD;
	}

	public double getScaleFactor() {
		return scaleFactor;
	}
}
