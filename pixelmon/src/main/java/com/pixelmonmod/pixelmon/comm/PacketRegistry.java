/*
 * Sets up the mod's custom network payloads with NeoForge. A static table maps each packet class
 * to a no-argument constructor. When the payload-registration event fires, every class in that
 * table is registered under an id built from its simple name, once for each direction listed in
 * its PacketInfo annotation. Every registration uses the same encode and decode functions and the
 * same handler, so all packets share one wire format: the sender's fully qualified class name,
 * then whatever the packet's own encode writes. On receipt, decode reads the name, looks up its
 * class in the table, builds a fresh instance and lets it read its own fields, and handlePacket
 * passes that instance its context.
 */
package com.pixelmonmod.pixelmon.comm;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.battles.tasks.BattleMessagePacket;
import com.pixelmonmod.pixelmon.battles.tasks.EnforcedReviveTask;
import com.pixelmonmod.pixelmon.battles.tasks.EnforcedSwitchTask;
import com.pixelmonmod.pixelmon.battles.tasks.FailedSwitchFleeTask;
import com.pixelmonmod.pixelmon.battles.tasks.HPIncreaseTask;
import com.pixelmonmod.pixelmon.battles.tasks.HPUpdateTask;
import com.pixelmonmod.pixelmon.battles.tasks.RaidDropsTask;
import com.pixelmonmod.pixelmon.battles.tasks.RaidDynamaxTask;
import com.pixelmonmod.pixelmon.battles.tasks.RaidShieldsTask;
import com.pixelmonmod.pixelmon.battles.tasks.StatusUpdateTask;
import com.pixelmonmod.pixelmon.battles.tasks.SwitchOutTask;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.comm.data.PixelmonPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.AcceptNPCTradePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.BattleScreenDisabledPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.ChooseStarterPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.ClearTrainerPokemonPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.ClientboundUpdateSpawnerPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.DeleteMovePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.ElevatorUsedPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.FreeToMoveDuringBattlePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.GuiOpenClosePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.HealerGuiClosePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.HoverPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.IlluminatePositionsPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.KeyPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.LensInfoPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.LevelUpPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.OpenReplaceMoveScreenPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.OpenScreenPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.PixelExtrasDisplayClientPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.PixelExtrasDisplayServerPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.PlayBattleParticleSystemPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.PlayParticleSystemPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.PlayerDeathPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.PlayerExtrasPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.QueryResourceLocationPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.QueryResourceLocationResult;
import com.pixelmonmod.pixelmon.comm.packetHandlers.RenamePokemonPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.ReplaceMovePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.RequestExtrasDisplayDataPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.RequestUpdatedPokemonList;
import com.pixelmonmod.pixelmon.comm.packetHandlers.RidingMovementPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.RidingVerticalMovementPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.RotateEntityPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.SelectMovePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.SelectStatPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.ServerConfigListPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.ServerCosmeticsUpdatePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.SetCharmPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.SetDisplayRibbonPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.SetHeldItemPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.SetMegaItemPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.StarterListPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.StopStartLevellingPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.SummonParticleArcaneryPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.SwapMovePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.SwitchCameraPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.SyncSpectatorRangePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.TransformPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.UIKeyPressPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.UpdatePixelmonMovementPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.UpdateSpawnerPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.UseRevivePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.badgecase.BadgeCaseActionPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.badgecase.OpenBadgeCasePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.AcknowledgeBattleAnimationPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.BackToMainMenuPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.BagPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.BattleActionPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.BattleGuiClosedPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.BattleSwitchPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.CheckPlayerBattlePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.ChooseAttackPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.CloseBattlePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.DistanceUntilBattleForfeitedPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.DynamaxMegaRulePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.DynamaxPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.EndSpectatePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.EnforcedRevivePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.ExitBattlePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.FleePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.FormBattleUpdatePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.MegaEvolvePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.OpenBattleModePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.ParticipantReadyPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.RemoveSpectatorPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.RequestBagItemsPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.RequestBattleAnimationAcknowledgePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.RequestSpectatePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.ReturnBagItemsPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.SetBattleScenePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.SetBattlingPokemonPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.SetPokeBallIdPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.SetPokemonBattleDataPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.SetStrugglePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.ShowSpectateMessagePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.StartBattleAnimationActionPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.StartBattlePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.StartSpectatePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.StopBattleAnimationActionPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.SwapPositionPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.SwitchPokemonPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.SyncBattleContextPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.UpdateMovesetPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.UpdateTerrainPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.UpdateTurnPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.UpdateWeatherPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.UseEtherPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.UseItemPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.UseZMovePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.gui.GuiBattleUpdatePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.gui.SetClientOverrideTypePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.music.PlayBattleMusicPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.query.AcceptDeclineBattlePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.query.BattleQueryPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.rules.DisplayBattleQueryRulesPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.rules.ProposeBattleRulesPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.rules.RequestToggleFreeMoveInBattlePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.rules.RespondToggleFreeMoveInBattlePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.rules.SetProposedRulesPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.rules.selection.CancelTeamSelectPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.rules.selection.CloseTeamSelectScreenPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.rules.selection.ConfirmTeamSelectPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.rules.selection.RejectTeamSelectPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.rules.selection.ShowTeamSelectPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.rules.selection.UnconfirmTeamSelectPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.camera.ItemCameraPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.charms.SetCharmStatePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.charms.UpdateClientCharmStatePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.chooseMoveset.ChooseMovesetPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.ChangeLurePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.UpdateClientPlayerDataPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.newStorage.ClientSetPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.newStorage.ServerSwapPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.newStorage.ServerTrashPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.newStorage.SetTempMode;
import com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.newStorage.pc.ClientChangeOpenPCPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.newStorage.pc.ClientInitializeStoragePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.newStorage.pc.ClientQueryResultsPCPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.newStorage.pc.ClientSetLastOpenBoxPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.newStorage.pc.ServerCloseStoragePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.newStorage.pc.ServerQueryPCPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.newStorage.pc.ServerSetLastOpenBoxPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.newStorage.pc.ServerUpdateBoxPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.custom.drops.CustomDropsActionPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.custom.drops.CustomDropsOpenPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.custom.overlays.CustomNoticePacketPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.custom.overlays.CustomScoreboardDisplayPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.custom.overlays.CustomScoreboardUpdatePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.daycare.AddToDayCarePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.daycare.CancelDayCareBoxPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.daycare.CompleteDayCareRequirementPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.daycare.DayCareAllErrorsPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.daycare.DayCareConditionStatusResponsePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.daycare.DayCareHourglassUsedPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.daycare.DayCareRequestAllErrorsPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.daycare.DayCareRequestConditionUpdatePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.daycare.RequestDayCareChildPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.daycare.RespondDayCareChildPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.daycare.SendEntireDayCarePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.daycare.UpdateDayCareBoxPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.daycare.UpdateDayCareHistoryPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.daycare.WithdrawDayCareBoxPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.dialogue.DialogueChoiceMadePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.dialogue.DialogueClosurePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.dialogue.DialogueInputActionPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.dialogue.DialogueInputResponsePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.dialogue.DialogueNextActionPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.dialogue.OpenDialogueInputPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.dialogue.SetDialogueDataPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.dialogue.professor.CloseProfessorDialoguePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.dialogue.professor.OpenProfessorDialoguePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.editor.ExportRequestPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.editor.ExportResponsePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.editor.ImportRequestPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.editor.ImportResponsePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.ApplyPresetPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.CopyNPCPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.CreateNPCFromPresetPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.LinkPresetPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.NPCEditorClosedPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.OpenNPCEditorPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.RequestNPCEditorPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.SaveToPresetPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.SendTrackedNPCsOpenScreenPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.SetNPCIconPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.TeleportNPCPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.TeleportPlayerPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.UnLinkPresetPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.UpdateEntityPropertiesPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.UpdateNamePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.UpdateRenderingHandlerPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.interaction.AddNewInteractionPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.interaction.FinishSyncDataEntryPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.interaction.SendUpdatedInteractionDataPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.interaction.SyncConditionDataEntryPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.interaction.SyncDataProvidersDataEntryPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.interaction.SyncNPCPresetsPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.interaction.SyncResultDataEntryPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.interaction.UpdateInteractionDataPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.evolution.EvolutionResponsePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.evolution.EvolvePokemonPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.evolution.OpenEvolutionGUIPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.itemDrops.ItemDropPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.itemDrops.ServerItemDropPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.mail.MailPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.moveskills.ClearMoveSkillsPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.moveskills.RegisterMoveSkillPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.moveskills.UseMoveSkillPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.npc.CreateNPCPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.npc.DeleteNPCPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.npc.InteractNPCPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.npc.NPCLearnMovePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.npc.NPCTeachMovePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.npc.OpenHealerPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.npc.OpenTutorPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.npc.RelearnerTutorClosePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.npc.ShopClosePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.npc.ShopOpenPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.npc.ShopTransactionPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.npc.StoreTrainerPokemonPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pc.PCClonePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pc.SwapBoxPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pc.SwapHeldItemPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pc.WithdrawHeldItemPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pokedex.ClearPokedexPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pokedex.InitializePokedexPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pokedex.UpdatePokedexPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor.CheckPokemonEditorAllowedPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor.CloseEditedPlayerPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor.CloseEditingPlayerPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor.DeletePokemonPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor.RequestAllRibbonsPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor.RequestCloseEditedPlayerPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor.RequestCloseEditingPlayerPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor.RespondPokemonEditorAllowed;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor.SendAllRibbonsPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor.SetEditedPlayerPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor.SetEditingPlayerPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor.SetImportPokemonIDPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor.UpdatePlayerPokemonPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor.UpdateSinglePokemonPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.raids.CloseRaidPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.raids.OpenRaidDropsPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.raids.OpenRaidPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.raids.RaidActionPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.raids.RaidIntentPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.raids.UpdateRaidCatchPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.research.AbandonResearchPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.research.ClaimObjectivePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.research.ClaimStagePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.research.ClearClientResearchPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.research.ClientResearchPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.research.FavoriteResearchPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.selection.OpenSelectionPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.selection.SelectionResponsePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.selection.SetSelectionOptionsPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.spriteItem.UpdateSpriteItemRequestPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.statueEditor.PokeDisplayOpenPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.statueEditor.PokeDisplaySwapPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.statueEditor.PokeDisplayUpdatePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.statueEditor.StatueUpdatePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.statueEditor.UpdateClientEditingStatuePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.storage.ClientboundSetSelectedSlotPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.storage.ServerboundSetSelectedSlotPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.sync.ClientStorageResetPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.sync.InvalidateRegistriesPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.sync.SyncAbilityPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.sync.SyncBossTiersPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.sync.SyncMoveSkillsPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.sync.SyncMovesPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.sync.SyncPokeBallsPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.sync.SyncPokemonDataPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.sync.SyncRibbonsPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.sync.SyncSpawningPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.sync.SyncSpeciesPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.sync.SyncStartersPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.toast.SendToastPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.trading.RegisterTraderPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.trading.ServerTradesPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.trading.SetClientTradePairPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.trading.SetSelectedStatsPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.trading.SetTradeTargetPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.trading.TradeReadyPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.vendingMachine.SetVendingMachineDataPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.trainerCard.RequestTrainerCardPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.trainerCard.TrainerCardColorPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.trainerCard.TrainerCardPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.zygarde.ZygardeCubePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.zygarde.ZygardeReassemblyPacket;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Holds only static members and is not instantiated here. Its methods are reached through the
 * event subscription on registerPackets and through the method references given to each
 * StreamCodec and handler.
 */
public class PacketRegistry {

    /**
     * Keyed by the exact runtime class a packet reports from getClass, with a constructor
     * reference for that same class as the value. decode depends on this pairing: the name read
     * off the wire selects the key, and the value builds the object that reads the rest of the
     * buffer. Nothing checks that a key and its supplier agree, so an entry pairing class A with
     * B::new would turn every incoming A into a B. Map.copyOf makes the field unmodifiable, so
     * entries can only be added in the block below.
     */
    private static final Map<Class<? extends PixelmonPacket>, Supplier<? extends PixelmonPacket>> PACKET_SUPPLIERS;

    static {
        // every packet needs a supplier here; registerPackets registers each one of these classes.
        HashMap<Class<? extends PixelmonPacket>, Supplier<? extends PixelmonPacket>> packetSuppliers = new HashMap<>();
        // Each method reference needs a no-argument constructor reachable from here, and the
        // compiler checks this. The map's type makes the compiler check that each key class
        // extends PixelmonPacket. The order of these puts has no effect on registration order,
        // because the final map is an unordered copy. A class put twice keeps only its later
        // supplier, since HashMap.put replaces the value of an existing key.
        packetSuppliers.put(SendToastPacket.class, SendToastPacket::new);
        packetSuppliers.put(AcceptNPCTradePacket.class, AcceptNPCTradePacket::new);
        packetSuppliers.put(BagPacket.class, BagPacket::new);
        packetSuppliers.put(BattleGuiClosedPacket.class, BattleGuiClosedPacket::new);
        packetSuppliers.put(ChooseAttackPacket.class, ChooseAttackPacket::new);
        packetSuppliers.put(ChooseStarterPacket.class, ChooseStarterPacket::new);
        packetSuppliers.put(DeleteMovePacket.class, DeleteMovePacket::new);
        packetSuppliers.put(DisplayBattleQueryRulesPacket.class, DisplayBattleQueryRulesPacket::new);
        packetSuppliers.put(EnforcedRevivePacket.class, EnforcedRevivePacket::new);
        packetSuppliers.put(EvolutionResponsePacket.class, EvolutionResponsePacket::new);
        packetSuppliers.put(EvolvePokemonPacket.class, EvolvePokemonPacket::new);
        // Classes from the battle tasks package are registered exactly like the handler classes.
        // The map type shows they extend PixelmonPacket, and their payload ids come from their
        // simple names in the same way. A task class and a handler class with the same simple name
        // would therefore get the same id.
        packetSuppliers.put(FailedSwitchFleeTask.class, FailedSwitchFleeTask::new);
        packetSuppliers.put(FleePacket.class, FleePacket::new);
        packetSuppliers.put(GuiOpenClosePacket.class, GuiOpenClosePacket::new);
        packetSuppliers.put(HoverPacket.class, HoverPacket::new);
        packetSuppliers.put(KeyPacket.class, KeyPacket::new);
        packetSuppliers.put(RidingVerticalMovementPacket.class, RidingVerticalMovementPacket::new);
        packetSuppliers.put(RidingMovementPacket.class, RidingMovementPacket::new);
        packetSuppliers.put(NPCLearnMovePacket.class, NPCLearnMovePacket::new);
        packetSuppliers.put(ProposeBattleRulesPacket.class, ProposeBattleRulesPacket::new);
        packetSuppliers.put(RenamePokemonPacket.class, RenamePokemonPacket::new);
        packetSuppliers.put(ReplaceMovePacket.class, ReplaceMovePacket::new);
        // No suffix is added to names that lack one. The payload id is built from the simple name
        // as written, as for every other entry.
        packetSuppliers.put(RequestUpdatedPokemonList.class, RequestUpdatedPokemonList::new);
        packetSuppliers.put(ServerItemDropPacket.class, ServerItemDropPacket::new);
        packetSuppliers.put(SetHeldItemPacket.class, SetHeldItemPacket::new);
        packetSuppliers.put(SwapHeldItemPacket.class, SwapHeldItemPacket::new);
        packetSuppliers.put(SwapBoxPacket.class, SwapBoxPacket::new);
        packetSuppliers.put(WithdrawHeldItemPacket.class, WithdrawHeldItemPacket::new);
        packetSuppliers.put(PCClonePacket.class, PCClonePacket::new);
        packetSuppliers.put(StopStartLevellingPacket.class, StopStartLevellingPacket::new);
        packetSuppliers.put(SwapMovePacket.class, SwapMovePacket::new);
        packetSuppliers.put(SwitchPokemonPacket.class, SwitchPokemonPacket::new);
        // This and the next line are two separate classes, so they get two separate payload ids,
        // and each takes its directions from its own annotation. Which side receives a class
        // depends only on its PacketInfo annotation, never on words in its name.
        packetSuppliers.put(UpdateSpawnerPacket.class, UpdateSpawnerPacket::new);
        packetSuppliers.put(ClientboundUpdateSpawnerPacket.class, ClientboundUpdateSpawnerPacket::new);
        packetSuppliers.put(UseRevivePacket.class, UseRevivePacket::new);
        packetSuppliers.put(SyncBattleContextPacket.class, SyncBattleContextPacket::new);
        packetSuppliers.put(InteractNPCPacket.class, InteractNPCPacket::new);
        packetSuppliers.put(ItemDropPacket.class, ItemDropPacket::new);
        packetSuppliers.put(LensInfoPacket.class, LensInfoPacket::new);
        packetSuppliers.put(LevelUpPacket.class, LevelUpPacket::new);
        packetSuppliers.put(UpdatePixelmonMovementPacket.class, UpdatePixelmonMovementPacket::new);
        packetSuppliers.put(OpenEvolutionGUIPacket.class, OpenEvolutionGUIPacket::new);
        packetSuppliers.put(OpenReplaceMoveScreenPacket.class, OpenReplaceMoveScreenPacket::new);
        packetSuppliers.put(PlayerDeathPacket.class, PlayerDeathPacket::new);
        packetSuppliers.put(CloseBattlePacket.class, CloseBattlePacket::new);
        packetSuppliers.put(StarterListPacket.class, StarterListPacket::new);
        packetSuppliers.put(SetClientTradePairPacket.class, SetClientTradePairPacket::new);
        packetSuppliers.put(SetProposedRulesPacket.class, SetProposedRulesPacket::new);
        packetSuppliers.put(SwitchCameraPacket.class, SwitchCameraPacket::new);
        packetSuppliers.put(TransformPacket.class, TransformPacket::new);
        packetSuppliers.put(AcceptDeclineBattlePacket.class, AcceptDeclineBattlePacket::new);
        packetSuppliers.put(BattleScreenDisabledPacket.class, BattleScreenDisabledPacket::new);
        packetSuppliers.put(CheckPlayerBattlePacket.class, CheckPlayerBattlePacket::new);
        packetSuppliers.put(CloseTeamSelectScreenPacket.class, CloseTeamSelectScreenPacket::new);
        packetSuppliers.put(ConfirmTeamSelectPacket.class, ConfirmTeamSelectPacket::new);
        packetSuppliers.put(FreeToMoveDuringBattlePacket.class, FreeToMoveDuringBattlePacket::new);
        packetSuppliers.put(ParticipantReadyPacket.class, ParticipantReadyPacket::new);
        packetSuppliers.put(RemoveSpectatorPacket.class, RemoveSpectatorPacket::new);
        packetSuppliers.put(RequestSpectatePacket.class, RequestSpectatePacket::new);
        packetSuppliers.put(SetStrugglePacket.class, SetStrugglePacket::new);
        packetSuppliers.put(UnconfirmTeamSelectPacket.class, UnconfirmTeamSelectPacket::new);
        packetSuppliers.put(UseEtherPacket.class, UseEtherPacket::new);
        packetSuppliers.put(BackToMainMenuPacket.class, BackToMainMenuPacket::new);
        packetSuppliers.put(BattleMessagePacket.class, BattleMessagePacket::new);
        packetSuppliers.put(BattleQueryPacket.class, BattleQueryPacket::new);
        packetSuppliers.put(BattleSwitchPacket.class, BattleSwitchPacket::new);
        packetSuppliers.put(CancelTeamSelectPacket.class, CancelTeamSelectPacket::new);
        packetSuppliers.put(DistanceUntilBattleForfeitedPacket.class, DistanceUntilBattleForfeitedPacket::new);
        packetSuppliers.put(EndSpectatePacket.class, EndSpectatePacket::new);
        // These sit beside EnforcedRevivePacket, registered earlier, as separate keys with
        // separate ids. The receiving side builds exactly the class whose name the sender wrote,
        // never a related class.
        packetSuppliers.put(EnforcedReviveTask.class, EnforcedReviveTask::new);
        packetSuppliers.put(EnforcedSwitchTask.class, EnforcedSwitchTask::new);
        packetSuppliers.put(ExitBattlePacket.class, ExitBattlePacket::new);
        packetSuppliers.put(FormBattleUpdatePacket.class, FormBattleUpdatePacket::new);
        // No instance of any of these classes is created while the table is built. A supplier runs
        // only when decode receives its class name, and each received packet gets a new instance.
        packetSuppliers.put(HPIncreaseTask.class, HPIncreaseTask::new);
        packetSuppliers.put(RaidShieldsTask.class, RaidShieldsTask::new);
        packetSuppliers.put(RaidDynamaxTask.class, RaidDynamaxTask::new);
        packetSuppliers.put(RaidDropsTask.class, RaidDropsTask::new);
        packetSuppliers.put(MegaEvolvePacket.class, MegaEvolvePacket::new);
        packetSuppliers.put(DynamaxPacket.class, DynamaxPacket::new);
        packetSuppliers.put(DynamaxMegaRulePacket.class, DynamaxMegaRulePacket::new);
        packetSuppliers.put(UseZMovePacket.class, UseZMovePacket::new);
        packetSuppliers.put(OpenBattleModePacket.class, OpenBattleModePacket::new);
        packetSuppliers.put(RejectTeamSelectPacket.class, RejectTeamSelectPacket::new);
        packetSuppliers.put(SetBattlingPokemonPacket.class, SetBattlingPokemonPacket::new);
        packetSuppliers.put(SetPokemonBattleDataPacket.class, SetPokemonBattleDataPacket::new);
        packetSuppliers.put(ShowSpectateMessagePacket.class, ShowSpectateMessagePacket::new);
        packetSuppliers.put(ShowTeamSelectPacket.class, ShowTeamSelectPacket::new);
        packetSuppliers.put(StartBattlePacket.class, StartBattlePacket::new);
        packetSuppliers.put(StartSpectatePacket.class, StartSpectatePacket::new);
        packetSuppliers.put(SwapPositionPacket.class, SwapPositionPacket::new);
        packetSuppliers.put(UpdateMovesetPacket.class, UpdateMovesetPacket::new);
        packetSuppliers.put(UpdateTerrainPacket.class, UpdateTerrainPacket::new);
        packetSuppliers.put(UpdateTurnPacket.class, UpdateTurnPacket::new);
        packetSuppliers.put(UpdateWeatherPacket.class, UpdateWeatherPacket::new);
        packetSuppliers.put(UseItemPacket.class, UseItemPacket::new);
        // A request and its response are independent entries. Putting one does not register the
        // other, and each needs its own annotation and its own put for decode to accept its name.
        packetSuppliers.put(RequestToggleFreeMoveInBattlePacket.class, RequestToggleFreeMoveInBattlePacket::new);
        packetSuppliers.put(RespondToggleFreeMoveInBattlePacket.class, RespondToggleFreeMoveInBattlePacket::new);
        packetSuppliers.put(HPUpdateTask.class, HPUpdateTask::new);
        packetSuppliers.put(SwitchOutTask.class, SwitchOutTask::new);
        packetSuppliers.put(StatusUpdateTask.class, StatusUpdateTask::new);
        packetSuppliers.put(GuiBattleUpdatePacket.class, GuiBattleUpdatePacket::new);
        packetSuppliers.put(SetClientOverrideTypePacket.class, SetClientOverrideTypePacket::new);
        packetSuppliers.put(PlayBattleMusicPacket.class, PlayBattleMusicPacket::new);
        // Storage entries, like all others, are registered through the same optional registrar
        // with the same encode, decode and handler. No entry can pick a different codec, because
        // registerPacket passes identical arguments for every class.
        packetSuppliers.put(ClientInitializeStoragePacket.class, ClientInitializeStoragePacket::new);
        packetSuppliers.put(ClientChangeOpenPCPacket.class, ClientChangeOpenPCPacket::new);
        packetSuppliers.put(ClientSetLastOpenBoxPacket.class, ClientSetLastOpenBoxPacket::new);
        packetSuppliers.put(ClientQueryResultsPCPacket.class, ClientQueryResultsPCPacket::new);
        packetSuppliers.put(ClientSetPacket.class, ClientSetPacket::new);
        packetSuppliers.put(ServerCloseStoragePacket.class, ServerCloseStoragePacket::new);
        packetSuppliers.put(ServerUpdateBoxPacket.class, ServerUpdateBoxPacket::new);
        packetSuppliers.put(ServerSetLastOpenBoxPacket.class, ServerSetLastOpenBoxPacket::new);
        packetSuppliers.put(ServerQueryPCPacket.class, ServerQueryPCPacket::new);
        packetSuppliers.put(ServerSwapPacket.class, ServerSwapPacket::new);
        packetSuppliers.put(ServerTrashPacket.class, ServerTrashPacket::new);
        // The payload id follows the simple name, but the wire header follows the fully qualified
        // name. Moving a class to another package keeps its id but changes the name written into
        // every buffer, so a receiver built with the old location fails in Class.forName. Both
        // sides need the same class names and packages.
        packetSuppliers.put(SetTempMode.class, SetTempMode::new);
        packetSuppliers.put(RegisterTraderPacket.class, RegisterTraderPacket::new);
        packetSuppliers.put(SetSelectedStatsPacket.class, SetSelectedStatsPacket::new);
        packetSuppliers.put(SetTradeTargetPacket.class, SetTradeTargetPacket::new);
        packetSuppliers.put(TradeReadyPacket.class, TradeReadyPacket::new);
        packetSuppliers.put(SetVendingMachineDataPacket.class, SetVendingMachineDataPacket::new);
        packetSuppliers.put(ServerTradesPacket.class, ServerTradesPacket::new);
        packetSuppliers.put(DeleteNPCPacket.class, DeleteNPCPacket::new);
        packetSuppliers.put(DialogueChoiceMadePacket.class, DialogueChoiceMadePacket::new);
        packetSuppliers.put(DialogueClosurePacket.class, DialogueClosurePacket::new);
        packetSuppliers.put(NPCTeachMovePacket.class, NPCTeachMovePacket::new);
        packetSuppliers.put(ShopTransactionPacket.class, ShopTransactionPacket::new);
        packetSuppliers.put(ShopOpenPacket.class, ShopOpenPacket::new);
        packetSuppliers.put(ShopClosePacket.class, ShopClosePacket::new);
        packetSuppliers.put(CreateNPCFromPresetPacket.class, CreateNPCFromPresetPacket::new);
        packetSuppliers.put(NPCEditorClosedPacket.class, NPCEditorClosedPacket::new);
        packetSuppliers.put(RelearnerTutorClosePacket.class, RelearnerTutorClosePacket::new);
        packetSuppliers.put(CreateNPCPacket.class, CreateNPCPacket::new);
        packetSuppliers.put(OpenHealerPacket.class, OpenHealerPacket::new);
        packetSuppliers.put(DialogueNextActionPacket.class, DialogueNextActionPacket::new);
        packetSuppliers.put(SetDialogueDataPacket.class, SetDialogueDataPacket::new);
        packetSuppliers.put(OpenTutorPacket.class, OpenTutorPacket::new);
        packetSuppliers.put(OpenNPCEditorPacket.class, OpenNPCEditorPacket::new);
        packetSuppliers.put(UpdateEntityPropertiesPacket.class, UpdateEntityPropertiesPacket::new);
        packetSuppliers.put(UpdateRenderingHandlerPacket.class, UpdateRenderingHandlerPacket::new);
        packetSuppliers.put(UpdateNamePacket.class, UpdateNamePacket::new);
        packetSuppliers.put(TeleportNPCPacket.class, TeleportNPCPacket::new);
        packetSuppliers.put(TeleportPlayerPacket.class, TeleportPlayerPacket::new);
        packetSuppliers.put(CopyNPCPacket.class, CopyNPCPacket::new);
        // The interaction entries are registered independently of one another. Nothing in this
        // file orders these payloads or ties one to another; any sequence on the wire is up to the
        // code that sends them.
        packetSuppliers.put(AddNewInteractionPacket.class, AddNewInteractionPacket::new);
        packetSuppliers.put(UpdateInteractionDataPacket.class, UpdateInteractionDataPacket::new);
        packetSuppliers.put(SyncConditionDataEntryPacket.class, SyncConditionDataEntryPacket::new);
        packetSuppliers.put(SyncResultDataEntryPacket.class, SyncResultDataEntryPacket::new);
        packetSuppliers.put(FinishSyncDataEntryPacket.class, FinishSyncDataEntryPacket::new);
        packetSuppliers.put(SyncDataProvidersDataEntryPacket.class, SyncDataProvidersDataEntryPacket::new);
        packetSuppliers.put(SendUpdatedInteractionDataPacket.class, SendUpdatedInteractionDataPacket::new);
        packetSuppliers.put(SendTrackedNPCsOpenScreenPacket.class, SendTrackedNPCsOpenScreenPacket::new);
        packetSuppliers.put(SyncNPCPresetsPacket.class, SyncNPCPresetsPacket::new);
        packetSuppliers.put(SyncMoveSkillsPacket.class, SyncMoveSkillsPacket::new);
        packetSuppliers.put(RequestNPCEditorPacket.class, RequestNPCEditorPacket::new);
        packetSuppliers.put(ApplyPresetPacket.class, ApplyPresetPacket::new);
        packetSuppliers.put(LinkPresetPacket.class, LinkPresetPacket::new);
        packetSuppliers.put(UnLinkPresetPacket.class, UnLinkPresetPacket::new);
        packetSuppliers.put(SetNPCIconPacket.class, SetNPCIconPacket::new);
        packetSuppliers.put(SaveToPresetPacket.class, SaveToPresetPacket::new);
        packetSuppliers.put(InitializePokedexPacket.class, InitializePokedexPacket::new);
        packetSuppliers.put(ClearPokedexPacket.class, ClearPokedexPacket::new);
        packetSuppliers.put(UpdatePokedexPacket.class, UpdatePokedexPacket::new);
        packetSuppliers.put(ChooseMovesetPacket.class, ChooseMovesetPacket::new);
        packetSuppliers.put(MailPacket.class, MailPacket::new);
        packetSuppliers.put(RequestTrainerCardPacket.class, RequestTrainerCardPacket::new);
        packetSuppliers.put(TrainerCardColorPacket.class, TrainerCardColorPacket::new);
        packetSuppliers.put(TrainerCardPacket.class, TrainerCardPacket::new);
        packetSuppliers.put(UpdateClientEditingStatuePacket.class, UpdateClientEditingStatuePacket::new);
        packetSuppliers.put(StatueUpdatePacket.class, StatueUpdatePacket::new);

        packetSuppliers.put(ClearMoveSkillsPacket.class, ClearMoveSkillsPacket::new);
        packetSuppliers.put(RegisterMoveSkillPacket.class, RegisterMoveSkillPacket::new);
        packetSuppliers.put(UseMoveSkillPacket.class, UseMoveSkillPacket::new);
        packetSuppliers.put(IlluminatePositionsPacket.class, IlluminatePositionsPacket::new);
        packetSuppliers.put(PixelExtrasDisplayClientPacket.class, PixelExtrasDisplayClientPacket::new);
        packetSuppliers.put(PixelExtrasDisplayServerPacket.class, PixelExtrasDisplayServerPacket::new);
        packetSuppliers.put(RequestExtrasDisplayDataPacket.class, RequestExtrasDisplayDataPacket::new);
        packetSuppliers.put(ServerCosmeticsUpdatePacket.class, ServerCosmeticsUpdatePacket::new);
        packetSuppliers.put(UpdateClientPlayerDataPacket.class, UpdateClientPlayerDataPacket::new);
        packetSuppliers.put(ServerConfigListPacket.class, ServerConfigListPacket::new);
        packetSuppliers.put(CustomScoreboardUpdatePacket.class, CustomScoreboardUpdatePacket::new);
        packetSuppliers.put(CustomScoreboardDisplayPacket.class, CustomScoreboardDisplayPacket::new);
        // The doubled suffix is part of the class name as it stands, so it appears in both the
        // payload id and the name written on the wire.
        packetSuppliers.put(CustomNoticePacketPacket.class, CustomNoticePacketPacket::new);
        packetSuppliers.put(ItemCameraPacket.class, ItemCameraPacket::new);
        packetSuppliers.put(DeletePokemonPacket.class, DeletePokemonPacket::new);
        packetSuppliers.put(RequestAllRibbonsPacket.class, RequestAllRibbonsPacket::new);
        packetSuppliers.put(RequestCloseEditedPlayerPacket.class, RequestCloseEditedPlayerPacket::new);
        packetSuppliers.put(RequestCloseEditingPlayerPacket.class, RequestCloseEditingPlayerPacket::new);
        packetSuppliers.put(RespondPokemonEditorAllowed.class, RespondPokemonEditorAllowed::new);
        packetSuppliers.put(UpdatePlayerPokemonPacket.class, UpdatePlayerPokemonPacket::new);
        packetSuppliers.put(CheckPokemonEditorAllowedPacket.class, CheckPokemonEditorAllowedPacket::new);
        packetSuppliers.put(CloseEditedPlayerPacket.class, CloseEditedPlayerPacket::new);
        packetSuppliers.put(CloseEditingPlayerPacket.class, CloseEditingPlayerPacket::new);
        packetSuppliers.put(SendAllRibbonsPacket.class, SendAllRibbonsPacket::new);
        packetSuppliers.put(SetEditedPlayerPacket.class, SetEditedPlayerPacket::new);
        packetSuppliers.put(SetEditingPlayerPacket.class, SetEditingPlayerPacket::new);
        packetSuppliers.put(SetImportPokemonIDPacket.class, SetImportPokemonIDPacket::new);
        packetSuppliers.put(UpdateSinglePokemonPacket.class, UpdateSinglePokemonPacket::new);
        packetSuppliers.put(PlayerExtrasPacket.class, PlayerExtrasPacket::new);

        packetSuppliers.put(SetMegaItemPacket.class, SetMegaItemPacket::new);
        packetSuppliers.put(RotateEntityPacket.class, RotateEntityPacket::new);
        packetSuppliers.put(PlayParticleSystemPacket.class, PlayParticleSystemPacket::new);
        packetSuppliers.put(PlayBattleParticleSystemPacket.class, PlayBattleParticleSystemPacket::new);
        packetSuppliers.put(SummonParticleArcaneryPacket.class, SummonParticleArcaneryPacket::new);
        packetSuppliers.put(HealerGuiClosePacket.class, HealerGuiClosePacket::new);
        packetSuppliers.put(ElevatorUsedPacket.class, ElevatorUsedPacket::new);

        packetSuppliers.put(OpenScreenPacket.class, OpenScreenPacket::new);
        packetSuppliers.put(SelectMovePacket.class, SelectMovePacket::new);
        packetSuppliers.put(SetCharmPacket.class, SetCharmPacket::new);
        packetSuppliers.put(SelectStatPacket.class, SelectStatPacket::new);

        packetSuppliers.put(ChangeLurePacket.class, ChangeLurePacket::new);
        packetSuppliers.put(ZygardeReassemblyPacket.class, ZygardeReassemblyPacket::new);
        packetSuppliers.put(ZygardeCubePacket.class, ZygardeCubePacket::new);
        packetSuppliers.put(CustomDropsOpenPacket.class, CustomDropsOpenPacket::new);
        packetSuppliers.put(CustomDropsActionPacket.class, CustomDropsActionPacket::new);
        packetSuppliers.put(OpenDialogueInputPacket.class, OpenDialogueInputPacket::new);
        packetSuppliers.put(DialogueInputActionPacket.class, DialogueInputActionPacket::new);
        packetSuppliers.put(DialogueInputResponsePacket.class, DialogueInputResponsePacket::new);

        packetSuppliers.put(OpenBadgeCasePacket.class, OpenBadgeCasePacket::new);
        packetSuppliers.put(BadgeCaseActionPacket.class, BadgeCaseActionPacket::new);
        packetSuppliers.put(SetDisplayRibbonPacket.class, SetDisplayRibbonPacket::new);

        packetSuppliers.put(OpenRaidPacket.class, OpenRaidPacket::new);
        packetSuppliers.put(CloseRaidPacket.class, CloseRaidPacket::new);
        packetSuppliers.put(RaidActionPacket.class, RaidActionPacket::new);
        packetSuppliers.put(OpenRaidDropsPacket.class, OpenRaidDropsPacket::new);
        packetSuppliers.put(UpdateRaidCatchPacket.class, UpdateRaidCatchPacket::new);

        packetSuppliers.put(QueryResourceLocationPacket.class, QueryResourceLocationPacket::new);
        packetSuppliers.put(QueryResourceLocationResult.class, QueryResourceLocationResult::new);

        packetSuppliers.put(UIKeyPressPacket.class, UIKeyPressPacket::new);
        packetSuppliers.put(OpenSelectionPacket.class, OpenSelectionPacket::new);
        packetSuppliers.put(SetSelectionOptionsPacket.class, SetSelectionOptionsPacket::new);
        packetSuppliers.put(SelectionResponsePacket.class, SelectionResponsePacket::new);

        packetSuppliers.put(InvalidateRegistriesPacket.class, InvalidateRegistriesPacket::new);
        packetSuppliers.put(ClientStorageResetPacket.class, ClientStorageResetPacket::new);

        // Being registered here says nothing about the connection phase a class is used in. A
        // class whose annotation names only play directions has no configuration-phase
        // registration and cannot be received during configuration, and the reverse also holds.
        packetSuppliers.put(SyncSpeciesPacket.class, SyncSpeciesPacket::new);
        packetSuppliers.put(SyncMovesPacket.class, SyncMovesPacket::new);
        packetSuppliers.put(SyncPokeBallsPacket.class, SyncPokeBallsPacket::new);
        packetSuppliers.put(SyncStartersPacket.class, SyncStartersPacket::new);
        packetSuppliers.put(SyncBossTiersPacket.class, SyncBossTiersPacket::new);
        packetSuppliers.put(SyncAbilityPacket.class, SyncAbilityPacket::new);
        packetSuppliers.put(SyncSpawningPacket.class, SyncSpawningPacket::new);
        packetSuppliers.put(SyncPokemonDataPacket.class, SyncPokemonDataPacket::new);
        packetSuppliers.put(ClientboundSetSelectedSlotPacket.class, ClientboundSetSelectedSlotPacket::new);
        packetSuppliers.put(ServerboundSetSelectedSlotPacket.class, ServerboundSetSelectedSlotPacket::new);

        packetSuppliers.put(ImportRequestPacket.class, ImportRequestPacket::new);
        packetSuppliers.put(ImportResponsePacket.class, ImportResponsePacket::new);
        packetSuppliers.put(ExportRequestPacket.class, ExportRequestPacket::new);
        packetSuppliers.put(ExportResponsePacket.class, ExportResponsePacket::new);

        packetSuppliers.put(RequestDayCareChildPacket.class, RequestDayCareChildPacket::new);
        packetSuppliers.put(RespondDayCareChildPacket.class, RespondDayCareChildPacket::new);
        packetSuppliers.put(AddToDayCarePacket.class, AddToDayCarePacket::new);
        packetSuppliers.put(UpdateDayCareBoxPacket.class, UpdateDayCareBoxPacket::new);
        packetSuppliers.put(DayCareRequestConditionUpdatePacket.class, DayCareRequestConditionUpdatePacket::new);
        packetSuppliers.put(DayCareConditionStatusResponsePacket.class, DayCareConditionStatusResponsePacket::new);
        packetSuppliers.put(CompleteDayCareRequirementPacket.class, CompleteDayCareRequirementPacket::new);
        packetSuppliers.put(WithdrawDayCareBoxPacket.class, WithdrawDayCareBoxPacket::new);
        packetSuppliers.put(UpdateDayCareHistoryPacket.class, UpdateDayCareHistoryPacket::new);
        packetSuppliers.put(SendEntireDayCarePacket.class, SendEntireDayCarePacket::new);
        packetSuppliers.put(DayCareHourglassUsedPacket.class, DayCareHourglassUsedPacket::new);
        packetSuppliers.put(PokeDisplayUpdatePacket.class, PokeDisplayUpdatePacket::new);
        packetSuppliers.put(PokeDisplaySwapPacket.class, PokeDisplaySwapPacket::new);
        packetSuppliers.put(DayCareAllErrorsPacket.class, DayCareAllErrorsPacket::new);
        packetSuppliers.put(DayCareRequestAllErrorsPacket.class, DayCareRequestAllErrorsPacket::new);
        packetSuppliers.put(CancelDayCareBoxPacket.class, CancelDayCareBoxPacket::new);
        packetSuppliers.put(PokeDisplayOpenPacket.class, PokeDisplayOpenPacket::new);

        packetSuppliers.put(RequestBagItemsPacket.class, RequestBagItemsPacket::new);
        packetSuppliers.put(ReturnBagItemsPacket.class, ReturnBagItemsPacket::new);
        packetSuppliers.put(SyncSpectatorRangePacket.class, SyncSpectatorRangePacket::new);
        packetSuppliers.put(SetPokeBallIdPacket.class, SetPokeBallIdPacket::new);
        packetSuppliers.put(SyncRibbonsPacket.class, SyncRibbonsPacket::new);

        packetSuppliers.put(ClientResearchPacket.class, ClientResearchPacket::new);
        packetSuppliers.put(ClearClientResearchPacket.class, ClearClientResearchPacket::new);
        packetSuppliers.put(ClaimObjectivePacket.class, ClaimObjectivePacket::new);
        packetSuppliers.put(ClaimStagePacket.class, ClaimStagePacket::new);
        packetSuppliers.put(AbandonResearchPacket.class, AbandonResearchPacket::new);
        packetSuppliers.put(FavoriteResearchPacket.class, FavoriteResearchPacket::new);

        packetSuppliers.put(OpenProfessorDialoguePacket.class, OpenProfessorDialoguePacket::new);
        packetSuppliers.put(CloseProfessorDialoguePacket.class, CloseProfessorDialoguePacket::new);

        packetSuppliers.put(AcknowledgeBattleAnimationPacket.class, AcknowledgeBattleAnimationPacket::new);
        packetSuppliers.put(BattleActionPacket.class, BattleActionPacket::new);
        packetSuppliers.put(ClearTrainerPokemonPacket.class, ClearTrainerPokemonPacket::new);
        packetSuppliers.put(RaidIntentPacket.class, RaidIntentPacket::new);
        packetSuppliers.put(RequestBattleAnimationAcknowledgePacket.class, RequestBattleAnimationAcknowledgePacket::new);
        packetSuppliers.put(SetBattleScenePacket.class, SetBattleScenePacket::new);
        packetSuppliers.put(SetCharmStatePacket.class, SetCharmStatePacket::new);
        packetSuppliers.put(StartBattleAnimationActionPacket.class, StartBattleAnimationActionPacket::new);
        packetSuppliers.put(StopBattleAnimationActionPacket.class, StopBattleAnimationActionPacket::new);
        packetSuppliers.put(StoreTrainerPokemonPacket.class, StoreTrainerPokemonPacket::new);
        packetSuppliers.put(UpdateClientCharmStatePacket.class, UpdateClientCharmStatePacket::new);
        // This is the last entry in the block. A put placed before the copy below is included in
        // PACKET_SUPPLIERS; anything put into the local map after the copy is not.
        packetSuppliers.put(UpdateSpriteItemRequestPacket.class, UpdateSpriteItemRequestPacket::new);

        // Map.copyOf takes a snapshot that cannot be changed. It throws NullPointerException on a
        // null key or value, and its iteration order is unspecified. Because the result never
        // changes after class initialization, decode can read it from any thread without locking.
        PACKET_SUPPLIERS = Map.copyOf(packetSuppliers);
    }

    /**
     * The method is static, so the bus must have the class itself registered, not an instance, for
     * this to run when RegisterPayloadHandlersEvent is posted.
     */
    @SubscribeEvent
    public static void registerPackets(RegisterPayloadHandlersEvent event) {
        // The registrar returned by optional() is the one used for every packet below, so all
        // payloads here are marked optional and share this one version string. A single packet
        // cannot carry its own version or be made required on its own.
        PayloadRegistrar registry = event.registrar("9.3.15").optional();

        // The order in which classes are registered is the unspecified order of the copied map,
        // which can differ between runs. A key without an annotation is skipped inside
        // registerPacket and the loop goes on. An exception from an unknown direction escapes this
        // loop, so classes after that key are never registered.
        for(var packet : PACKET_SUPPLIERS.keySet()) {
            // The class passes through register as a wildcard type. At the call to the generic
            // registerPacket it is captured as one concrete T, so the payload type, codec and
            // handler all refer to the same packet type.
            register(registry, packet);
        }
    }

    /**
     * Forwards the class unchanged to registerPacket and adds no checks of its own; this gives the
     * loop a non-generic method to call.
     */
    private static void register(PayloadRegistrar registrar, Class<? extends PixelmonPacket> clazz) {
        registerPacket(registrar, clazz);
    }

    /**
     * Registers one class for each direction its annotation lists. One payload type object is
     * reused for all of them, so a class sent both ways has the same id in each direction.
     */
    private static <T extends PixelmonPacket> void registerPacket(PayloadRegistrar registrar, Class<T> packetClass) {

        // getAnnotation returns null unless PacketInfo is present on this class and kept at
        // runtime. A PacketInfo on a superclass counts only if that annotation type is marked
        // Inherited.
        PacketInfo annotation = packetClass.getAnnotation(PacketInfo.class);
        if (annotation == null) {
            // A missing annotation is logged and the class is skipped without failing the event.
            // The class stays in PACKET_SUPPLIERS, so decode could still build it from a name, but
            // no payload type is registered for it, so it has no route through this registrar in
            // either direction.
            Pixelmon.LOGGER.error("Packet without annotation! " + packetClass.getCanonicalName());
            return;
        }
        // The id's path comes from the simple class name, with no package, passed through
        // ResourceLocationHelper.pixelmon. For SendToastPacket the input is "SendToastPacket". Two
        // packet classes with the same simple name in different packages would produce the same
        // id. For a nested class, getSimpleName gives only the inner name.
        CustomPacketPayload.Type<T> type = new CustomPacketPayload.Type<>(ResourceLocationHelper.pixelmon(packetClass.getSimpleName()));
        // Register the packet based on its direction
        for (PacketDirection packetDirection : annotation.value()) {
            // The switch runs once per listed direction. An annotation of {PLAY_TO_CLIENT,
            // PLAY_TO_SERVER} runs it twice, registering the same type with playToClient and then
            // playToServer. An empty array registers nothing and logs nothing, which leaves the
            // class as unroutable as one with no annotation.
            switch (packetDirection) {
                // Configuration directions use the configuration registration methods and play
                // directions use the play methods. Every case builds a new StreamCodec from the
                // same encode and decode pair and uses handlePacket, so the four cases differ only
                // in connection phase and receiving side.
                case CONFIGURATION_TO_CLIENT -> registrar.configurationToClient(type, StreamCodec.of(PacketRegistry::encode, PacketRegistry::decode), PacketRegistry::handlePacket);
                case CONFIGURATION_TO_SERVER -> registrar.configurationToServer(type, StreamCodec.of(PacketRegistry::encode, PacketRegistry::decode), PacketRegistry::handlePacket);
                case PLAY_TO_CLIENT -> registrar.playToClient(type, StreamCodec.of(PacketRegistry::encode, PacketRegistry::decode), PacketRegistry::handlePacket);
                case PLAY_TO_SERVER -> registrar.playToServer(type, StreamCodec.of(PacketRegistry::encode, PacketRegistry::decode), PacketRegistry::handlePacket);
                // Only a PacketDirection constant outside the four cases above reaches this
                // branch. Directions earlier in the same array are already registered by then. For
                // example, {PLAY_TO_CLIENT, X} registers the client direction and then throws on
                // X.
                default -> throw new IllegalArgumentException("Unknown packet direction: " + packetDirection);
            }
        }
    }

    /**
     * Writes a header and then leaves the body to the packet itself. decode must read the two
     * parts in this same order.
     */
    private static <T extends PixelmonPacket> void encode(FriendlyByteBuf friendlyByteBuf, T packet) {
        try {
            // LOG_PACKETS controls only this log line on each send; it does not change what is
            // written.
            if (Pixelmon.LOG_PACKETS) {
                Pixelmon.LOGGER.info("Encoding packet: " + packet.getClass().getName());
            }
            // The header is the fully qualified runtime class name, not the payload id. writeUtf
            // writes a VarInt byte length and then the UTF-8 bytes. For
            // com.pixelmonmod.pixelmon.comm.packetHandlers.toast.SendToastPacket that is 66 ASCII
            // characters: one length byte holding 66, then 66 bytes, so 67 bytes precede the
            // packet's own data. A subclass instance writes its own name, which decode accepts
            // only if that subclass is itself a key.
            friendlyByteBuf.writeUtf(packet.getClass().getName());
            // No body length is recorded, so the packet's decode must read back exactly what its
            // encode writes, in the same order and amount. Otherwise the packet's decode reads
            // bytes that do not match what was sent.
            packet.encode(friendlyByteBuf);
        } catch (Exception e) {
            // Every failure, including one thrown by the packet's own encode, is logged with the
            // class name and rethrown inside a RuntimeException, so the caller of the codec sees
            // it. Bytes already written to the buffer before the failure are not removed here.
            Pixelmon.LOGGER.error("Failed to encode packet: " + packet.getClass().getName(), e);
            throw new RuntimeException("Failed to encode packet: " + packet.getClass().getName(), e);
        }
    }

    /**
     * Rebuilds a packet from a buffer written by encode. The payload id picks the codec, but every
     * payload shares this decoder, so only the class name inside the buffer decides which class is
     * created.
     */
    private static <T extends PixelmonPacket> T decode(FriendlyByteBuf friendlyByteBuf) {
        // This read happens before the try, so a failure while reading the name is neither logged
        // nor wrapped here; it propagates as readUtf throws it.
        String className = friendlyByteBuf.readUtf();
        try {
            // the class name comes from the remote side, so load it without running its static initializer
            Class<? extends PixelmonPacket> packetClass = (Class<? extends PixelmonPacket>) Class.forName(className, false, PacketRegistry.class.getClassLoader());
            // The lookup matches the exact class only. The name of a subclass or superclass of a
            // registered class misses unless that class is itself a key.
            Supplier<? extends PixelmonPacket> supplier = PACKET_SUPPLIERS.get(packetClass);
            if (supplier == null) {
                // This is thrown inside the try, so the general catch below logs it and rethrows
                // it inside a RuntimeException. For example, the name java.lang.String loads,
                // misses the map, and surfaces as "Failed to decode packet: java.lang.String".
                throw new IllegalArgumentException("No packet found for class: " + className);
            }
            // Each call creates a new instance, so decoded packets never share state through this
            // path.
            PixelmonPacket packet = supplier.get();
            if (Pixelmon.LOG_PACKETS) {
                Pixelmon.LOGGER.info("Decoding packet: " + packet.getClass().getName());
            }
            // The packet reads the rest of the buffer itself, starting right after the name. A
            // body shorter than the packet's decode expects throws here and is reported as a
            // decode failure for that class name.
            packet.decode(friendlyByteBuf);
            // An unchecked cast to the caller's T; it is never checked against the payload type
            // that selected this codec.
            return (T) packet;
        } catch (ClassNotFoundException e) {
            // A name that matches no class becomes an IllegalArgumentException with the cause
            // attached. This case skips the error log that other decode failures get.
            throw new IllegalArgumentException("No packet found for class: " + className, e);
        } catch (Exception e) {
            // Every other exception is logged with the name read from the buffer and rethrown
            // inside a RuntimeException. This includes the missing-supplier case above and
            // failures in the packet's own decode.
            Pixelmon.LOGGER.error("Failed to decode packet: " + className, e);
            throw new RuntimeException("Failed to decode packet: " + className, e);
        }
    }

    /**
     * Used as the handler for every payload type. Unlike encode and decode it is public, so it can
     * also be called directly with a packet and a context.
     */
    public static <T extends PixelmonPacket> void handlePacket(T packet, IPayloadContext context) {
        try {
            if (Pixelmon.LOG_PACKETS) {
                Pixelmon.LOGGER.info("Handling packet: " + packet.getClass().getName());
            }
            // All handling logic is in the packet's own handle method; this method only logs when
            // LOG_PACKETS is set and passes on the context it receives.
            packet.handle(context);
        } catch (Exception e) {
            // Unlike encode and decode, a handling failure is not logged here. It is wrapped with
            // the class name and rethrown, so any report comes from whatever catches it.
            throw new RuntimeException("Failed to handle packet: " + packet.getClass().getName(), e);
        }
    }
}
