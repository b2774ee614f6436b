/*
 * Lists the ninth-generation technical machines as enum constants, each pairing a numeric id with
 * the display name of the move it teaches, and reports one shared prefix through ITechnicalMove.
 * After the constants are built, the static block runs once at class load and fills two indexes
 * from a cached values array: one keyed by id and one by lowercased move name. The two getTm
 * overloads only read those maps, so a machine can be found by number or by move name in any
 * letter case.
 */
package com.pixelmonmod.pixelmon.enums.technicalmoves;

import it.unimi.dsi.fastutil.ints.Int2ObjectArrayMap;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public enum Gen9TechnicalMachines implements ITechnicalMove
{
    /**
     * Ids run from 1 to 229 with no gaps and follow declaration order, so for every constant shown
     * the id equals its ordinal plus one. Reordering or inserting constants keeps the lookups
     * working, because they go through the id field and never through the ordinal.
     */
    TakeDown(1, "Take Down"),
    Charm(2, "Charm"),
    FakeTears(3, "Fake Tears"),
    Agility(4, "Agility"),
    MudSlap(5, "Mud-Slap"),
    ScaryFace(6, "Scary Face"),
    Protect(7, "Protect"),
    FireFang(8, "Fire Fang"),
    ThunderFang(9, "Thunder Fang"),
    IceFang(10, "Ice Fang"),
    WaterPulse(11, "Water Pulse"),
    LowKick(12, "Low Kick"),
    AcidSpray(13, "Acid Spray"),
    Acrobatics(14, "Acrobatics"),
    StruggleBug(15, "Struggle Bug"),
    Psybeam(16, "Psybeam"),
    ConfuseRay(17, "Confuse Ray"),
    Thief(18, "Thief"),
    DisarmingVoice(19, "Disarming Voice"),
    Trailblaze(20, "Trailblaze"),
    Pounce(21, "Pounce"),
    ChillingWater(22, "Chilling Water"),
    ChargeBeam(23, "Charge Beam"),
    FireSpin(24, "Fire Spin"),
    Facade(25, "Facade"),
    PoisonTail(26, "Poison Tail"),
    AerialAce(27, "Aerial Ace"),
    Bulldoze(28, "Bulldoze"),
    Hex(29, "Hex"),
    Snarl(30, "Snarl"),
    MetalClaw(31, "Metal Claw"),
    Swift(32, "Swift"),
    MagicalLeaf(33, "Magical Leaf"),
    IcyWind(34, "Icy Wind"),
    MudShot(35, "Mud Shot"),
    RockTomb(36, "Rock Tomb"),
    DrainingKiss(37, "Draining Kiss"),
    FlameCharge(38, "Flame Charge"),
    LowSweep(39, "Low Sweep"),
    AirCutter(40, "Air Cutter"),
    StoredPower(41, "Stored Power"),
    NightShade(42, "Night Shade"),
    Fling(43, "Fling"),
    DragonTail(44, "Dragon Tail"),
    Venoshock(45, "Venoshock"),
    Avalanche(46, "Avalanche"),
    Endure(47, "Endure"),
    VoltSwitch(48, "Volt Switch"),
    SunnyDay(49, "Sunny Day"),
    RainDance(50, "Rain Dance"),
    Sandstorm(51, "Sandstorm"),
    Snowscape(52, "Snowscape"),
    SmartStrike(53, "Smart Strike"),
    Psyshock(54, "Psyshock"),
    Dig(55, "Dig"),
    BulletSeed(56, "Bullet Seed"),
    FalseSwipe(57, "False Swipe"),
    BrickBreak(58, "Brick Break"),
    ZenHeadbutt(59, "Zen Headbutt"),
    /**
     * The name keeps its hyphen and capital T. Name lookup ignores case only, so "u-turn" finds
     * this constant while "U Turn" or "UTurn" does not.
     */
    UTurn(60, "U-Turn"),
    ShadowClaw(61, "Shadow Claw"),
    FoulPlay(62, "Foul Play"),
    PsychicFangs(63, "Psychic Fangs"),
    BulkUp(64, "Bulk Up"),
    AirSlash(65, "Air Slash"),
    BodySlam(66, "Body Slam"),
    FirePunch(67, "Fire Punch"),
    ThunderPunch(68, "Thunder Punch"),
    IcePunch(69, "Ice Punch"),
    SleepTalk(70, "Sleep Talk"),
    SeedBomb(71, "Seed Bomb"),
    ElectroBall(72, "Electro Ball"),
    DrainPunch(73, "Drain Punch"),
    Reflect(74, "Reflect"),
    LightScreen(75, "Light Screen"),
    RockBlast(76, "Rock Blast"),
    Waterfall(77, "Waterfall"),
    DragonClaw(78, "Dragon Claw"),
    DazzlingGleam(79, "Dazzling Gleam"),
    Metronome(80, "Metronome"),
    GrassKnot(81, "Grass Knot"),
    ThunderWave(82, "Thunder Wave"),
    PoisonJab(83, "Poison Jab"),
    StompingTantrum(84, "Stomping Tantrum"),
    Rest(85, "Rest"),
    RockSlide(86, "Rock Slide"),
    Taunt(87, "Taunt"),
    SwordsDance(88, "Swords Dance"),
    BodyPress(89, "Body Press"),
    Spikes(90, "Spikes"),
    ToxicSpikes(91, "Toxic Spikes"),
    Imprison(92, "Imprison"),
    FlashCannon(93, "Flash Cannon"),
    DarkPulse(94, "Dark Pulse"),
    LeechLife(95, "Leech Life"),
    EerieImpulse(96, "Eerie Impulse"),
    Fly(97, "Fly"),
    SkillSwap(98, "Skill Swap"),
    IronHead(99, "Iron Head"),
    DragonDance(100, "Dragon Dance"),
    PowerGem(101, "Power Gem"),
    GunkShot(102, "Gunk Shot"),
    Substitute(103, "Substitute"),
    IronDefense(104, "Iron Defense"),
    /**
     * The hyphen is part of the lookup key, so a caller must pass "x-scissor" in some letter case
     * to reach this constant by name.
     */
    XScissor(105, "X-Scissor"),
    DrillRun(106, "Drill Run"),
    WillOWisp(107, "Will-O-Wisp"),
    Crunch(108, "Crunch"),
    Trick(109, "Trick"),
    Liquidation(110, "Liquidation"),
    GigaDrain(111, "Giga Drain"),
    AuraSphere(112, "Aura Sphere"),
    Tailwind(113, "Tailwind"),
    ShadowBall(114, "Shadow Ball"),
    DragonPulse(115, "Dragon Pulse"),
    StealthRock(116, "Stealth Rock"),
    HyperVoice(117, "Hyper Voice"),
    HeatWave(118, "Heat Wave"),
    EnergyBall(119, "Energy Ball"),
    Psychic(120, "Psychic"),
    HeavySlam(121, "Heavy Slam"),
    Encore(122, "Encore"),
    Surf(123, "Surf"),
    IceSpinner(124, "Ice Spinner"),
    Flamethrower(125, "Flamethrower"),
    Thunderbolt(126, "Thunderbolt"),
    PlayRough(127, "Play Rough"),
    Amnesia(128, "Amnesia"),
    CalmMind(129, "Calm Mind"),
    HelpingHand(130, "Helping Hand"),
    PollenPuff(131, "Pollen Puff"),
    BatonPass(132, "Baton Pass"),
    EarthPower(133, "Earth Power"),
    Reversal(134, "Reversal"),
    IceBeam(135, "Ice Beam"),
    ElectricTerrain(136, "Electric Terrain"),
    GrassyTerrain(137, "Grassy Terrain"),
    PsychicTerrain(138, "Psychic Terrain"),
    MistyTerrain(139, "Misty Terrain"),
    NastyPlot(140, "Nasty Plot"),
    FireBlast(141, "Fire Blast"),
    HydroPump(142, "Hydro Pump"),
    Blizzard(143, "Blizzard"),
    FirePledge(144, "Fire Pledge"),
    WaterPledge(145, "Water Pledge"),
    GrassPledge(146, "Grass Pledge"),
    WildCharge(147, "Wild Charge"),
    SludgeBomb(148, "Sludge Bomb"),
    Earthquake(149, "Earthquake"),
    StoneEdge(150, "Stone Edge"),
    PhantomForce(151, "Phantom Force"),
    GigaImpact(152, "Giga Impact"),
    BlastBurn(153, "Blast Burn"),
    HydroCannon(154, "Hydro Cannon"),
    FrenzyPlant(155, "Frenzy Plant"),
    Outrage(156, "Outrage"),
    Overheat(157, "Overheat"),
    FocusBlast(158, "Focus Blast"),
    LeafStorm(159, "Leaf Storm"),
    Hurricane(160, "Hurricane"),
    TrickRoom(161, "Trick Room"),
    BugBuzz(162, "Bug Buzz"),
    HyperBeam(163, "Hyper Beam"),
    BraveBird(164, "Brave Bird"),
    FlareBlitz(165, "Flare Blitz"),
    Thunder(166, "Thunder"),
    CloseCombat(167, "Close Combat"),
    SolarBeam(168, "Solar Beam"),
    DracoMeteor(169, "Draco Meteor"),
    SteelBeam(170, "Steel Beam"),
    TeraBlast(171, "Tera Blast"),
    Roar(172, "Roar"),
    Charge(173, "Charge"),
    Haze(174, "Haze"),
    Toxic(175, "Toxic"),
    SandTomb(176, "Sand Tomb"),
    Spite(177, "Spite"),
    Gravity(178, "Gravity"),
    SmackDown(179, "Smack Down"),
    GyroBall(180, "Gyro Ball"),
    KnockOff(181, "Knock Off"),
    BugBite(182, "Bug Bite"),
    SuperFang(183, "Super Fang"),
    VacuumWave(184, "Vacuum Wave"),
    Lunge(185, "Lunge"),
    HighHorsepower(186, "High Horsepower"),
    IcicleSpear(187, "Icicle Spear"),
    Scald(188, "Scald"),
    HeatCrash(189, "Heat Crash"),
    SolarBlade(190, "Solar Blade"),
    Uproar(191, "Uproar"),
    FocusPunch(192, "Focus Punch"),
    WeatherBall(193, "Weather Ball"),
    GrassyGlide(194, "Grassy Glide"),
    BurningJealousy(195, "Burning Jealousy"),
    FlipTurn(196, "Flip Turn"),
    DualWingbeat(197, "Dual Wingbeat"),
    Poltergeist(198, "Poltergeist"),
    LashOut(199, "Lash Out"),
    ScaleShot(200, "Scale Shot"),
    MistyExplosion(201, "Misty Explosion"),
    PainSplit(202, "Pain Split"),
    PsychUp(203, "Psych Up"),
    DoubleEdge(204, "Double-Edge"),
    Endeavor(205, "Endeavor"),
    PetalBlizzard(206, "Petal Blizzard"),
    TemperFlare(207, "Temper Flare"),
    Whirlpool(208, "Whirlpool"),
    MuddyWater(209, "Muddy Water"),
    SupercellSlam(210, "Supercell Slam"),
    Electroweb(211, "Electroweb"),
    TripleAxel(212, "Triple Axel"),
    Coaching(213, "Coaching"),
    SludgeWave(214, "Sludge Wave"),
    ScorchingSands(215, "Scorching Sands"),
    FeatherDance(216, "Feather Dance"),
    FutureSight(217, "Future Sight"),
    ExpandingForce(218, "Expanding Force"),
    SkitterSmack(219, "Skitter Smack"),
    MeteorBeam(220, "Meteor Beam"),
    ThroatChop(221, "Throat Chop"),
    BreakingSwipe(222, "Breaking Swipe"),
    MetalSound(223, "Metal Sound"),
    Curse(224, "Curse"),
    HardPress(225, "Hard Press"),
    DragonCheer(226, "Dragon Cheer"),
    AlluringVoice(227, "Alluring Voice"),
    PsychicNoise(228, "Psychic Noise"),
    UpperHand(229, "Upper Hand")
    ;

    /**
     * This is the key in idMap. Ids must stay unique, because a repeated id would make the later
     * constant replace the earlier one in the map.
     */
    private final int id;
    /**
     * This is the human-readable move name. Its lowercased form becomes the key in nameMap, so two
     * names that differ only in case would collide.
     */
    private final String attackName;

    /**
     * Enum constructors run once per constant during class initialization, before the static block
     * below, so both fields are set by the time the maps are filled.
     */
    Gen9TechnicalMachines(int id, String attack) {
        this.id = id;
        this.attackName = attack;
    }

    @Override
    public String prefix() {
        return "tm_gen9";
    }

    public int getId() { return id; }
    public String getAttackName() { return attackName; }

    /**
     * Caches values() once because each call to it returns a new array. Static initializers run in
     * textual order after the constants, so this array is complete before the maps are sized and
     * filled from it.
     */
    private static final Gen9TechnicalMachines[] VALUES = values();
    /**
     * The fastutil array map keeps its entries in parallel arrays and scans them linearly, so a
     * lookup here costs up to 229 comparisons. It is used through the boxed Map interface, so each
     * int key is boxed on put and get.
     */
    protected static final Map<Integer, Gen9TechnicalMachines> idMap = new Int2ObjectArrayMap<>(VALUES.length);
    /**
     * Sized to the constant count so that it can hold all 229 names.
     */
    protected static final Map<String, Gen9TechnicalMachines> nameMap = new HashMap<>(VALUES.length);

    static {
        // Each constant is put into both maps exactly once. If a key repeated, the later put would
        // overwrite the earlier entry with no error.
        for (Gen9TechnicalMachines tm : VALUES) {
            idMap.put(tm.id, tm);
            // Lowercasing with Locale.ROOT keeps keys the same under any default locale. A
            // locale-specific rule, such as the Turkish dotless i, could otherwise change keys
            // that contain "I".
            nameMap.put(tm.attackName.toLowerCase(Locale.ROOT), tm);
        }
    }

    /**
     * Returns null when no constant has the id, for example 0 or 230, because Map.get returns null
     * for an absent key. getTm(60) returns UTurn.
     */
    public static Gen9TechnicalMachines getTm(int id) {
        return idMap.get(id);
    }

    /**
     * Lowercases the argument with the same ROOT locale used to build the keys, so "DRAGON DANCE"
     * becomes "dragon dance" and returns DragonDance. An unknown name returns null, and a null
     * argument throws NullPointerException at toLowerCase before the map is consulted.
     */
    public static Gen9TechnicalMachines getTm(String attackName) { return nameMap.get(attackName.toLowerCase(Locale.ROOT)); }
}
