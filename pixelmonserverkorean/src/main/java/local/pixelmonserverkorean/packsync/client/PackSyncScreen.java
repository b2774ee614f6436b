/*
 * Shows a status panel that the player cannot close while the client's UI resources are fetched.
 * Each frame it reads the static error and applying flags and PackSyncClient's progress counters,
 * then draws one of three views: failure, applying or downloading. The retry and leave buttons are
 * made once in init but shown only on failure.
 */
package local.pixelmonserverkorean.packsync.client;

import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.chat.Component;

public final class PackSyncScreen extends Screen {
	/**
	 * Set outside this screen. Any non-null value outranks applying and switches the panel to the
	 * failure view.
	 */
	static volatile String error;
	static volatile boolean applying;
	private static final int BAR_W = 240, BAR_H = 6;
	private Button retry, leave;

	PackSyncScreen() {
		super(Component.literal("픽셀몬 서버"));
	}

	@Override
	protected void init() {
		int y = this.height / 2 + 34;
		this.retry = this.addRenderableWidget(Button.builder(Component.literal("다시 시도"), b -> PackSyncClient.retry())
				.bounds(this.width / 2 - 104, y, 100, 20).build());
		this.leave = this.addRenderableWidget(Button.builder(Component.literal("서버 나가기"), b -> this.disconnect())
				.bounds(this.width / 2 + 4, y, 100, 20).build());
	}

	@Override
	public void render(GuiGraphics g, int mouseX, int mouseY, float partialTicks) {
		// Visibility is set again every frame, before super.render draws the widgets, so the
		// buttons appear as soon as error is set.
		boolean failed = error != null;
		this.retry.visible = failed;
		this.leave.visible = failed;
		this.renderTransparentBackground(g);
		int x = this.width / 2, y = this.height / 2 - 46;
		g.fill(x - 150, y - 12, x + 150, y + 104, 0xD0101318);
		g.fill(x - 150, y - 12, x + 150, y - 11, 0xFFFFCC00);
		g.drawCenteredString(this.font, "픽셀몬 서버", x, y, 0xFFFFFF);

		if (failed) {
			g.drawCenteredString(this.font, "UI 자료를 받지 못했습니다", x, y + 22, 0xF87171);
			g.drawCenteredString(this.font, trim(error), x, y + 36, 0x9AA3B2);
			g.drawCenteredString(this.font, "최신 UI 자료를 적용해야 서버를 이용할 수 있습니다", x, y + 52, 0x64748B);
		} else if (applying) {
			g.drawCenteredString(this.font, "적용하는 중입니다", x, y + 22, 0xE5E7EB);
			bar(g, x, y + 44, 1.0);
		} else {
			long done = PackSyncClient.PROGRESS.get(), total = PackSyncClient.total;
			// Capped at 1 so an overshooting count never overfills the bar, and a total of 0 gives
			// 0. Example: 5,242,880 of 10,485,760 bytes gives 0.5, shown as "5.0 / 10.0 MB (50%)".
			double frac = total > 0 ? Math.min(1.0, (double) done / total) : 0;
			g.drawCenteredString(this.font, "서버 전용 UI 자료를 받는 중입니다", x, y + 22, 0xE5E7EB);
			bar(g, x, y + 44, frac);
			String size = total > 0
					? String.format(Locale.KOREA, "%.1f / %.1f MB  (%d%%)", done / 1048576.0, total / 1048576.0,
							(int) (frac * 100))
					: String.format(Locale.KOREA, "%.1f MB", done / 1048576.0);
			g.drawCenteredString(this.font, size, x, y + 58, 0x9AA3B2);
			g.drawCenteredString(this.font, "한 번 받으면 다음 접속부터는 바로 시작합니다", x, y + 76, 0x64748B);
		}
		super.render(g, mouseX, mouseY, partialTicks);
	}

	private void bar(GuiGraphics g, int cx, int y, double frac) {
		int x = cx - BAR_W / 2;
		g.fill(x, y, x + BAR_W, y + BAR_H, 0xFF2A3140);
		// The filled width is truncated, so 0.5 gives 120 of 240 pixels.
		g.fill(x, y, x + (int) (BAR_W * frac), y + BAR_H, 0xFF22C55E);
	}

	private static String trim(String text) {
		// The result is never longer than 60 characters: a 75-character message becomes its first
		// 59 plus an ellipsis.
		return text.length() <= 60 ? text : text.substring(0, 59) + "…";
	}

	private void disconnect() {
		ClientPacketListener conn = Minecraft.getInstance().getConnection();
		if (conn != null)
			conn.getConnection().disconnect(Component.literal("UI 자료 다운로드 실패"));
	}

	/**
	 * Empty, and with shouldCloseOnEsc returning false the screen stays until other code replaces
	 * it.
	 */
	@Override
	public void onClose() {
	}

	@Override
	public boolean shouldCloseOnEsc() {
		return false;
	}

	@Override
	public boolean isPauseScreen() {
		return false;
	}
}
