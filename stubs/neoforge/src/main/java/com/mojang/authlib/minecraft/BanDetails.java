// Stand-in for Mojang authlib's BanDetails: a multiplayer ban of the account (expires null: permanent).
package com.mojang.authlib.minecraft;

import java.time.Instant;
import java.util.UUID;

public record BanDetails(UUID id, Instant expires, String reason, String reasonMessage) {
}
