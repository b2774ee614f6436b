// Stand-in for Minecraft's net.minecraft.network.syncher.SyncedDataHolder (what owns synced data and hears of its changes).
package net.minecraft.network.syncher;

public interface SyncedDataHolder {
    void onSyncedDataUpdated(EntityDataAccessor<?> accessor);
}
