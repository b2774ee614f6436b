/*
 * Turns English add-on screen text and server messages into Korean display strings. Every path
 * first runs clean, which removes Minecraft § and & formatting codes, hex colour tags, decorative
 * symbols and a leading run of question marks, then collapses whitespace. translate looks the
 * whole cleaned string up in a fixed table and always passes the outcome through phrases, an
 * ordered pass of substring replacements. translateSystem uses its own message table and falls
 * back to phrases; for messages it does not recognise, it returns either the cleaned text or the
 * raw input. All methods are static and keep no state, so they can be called in any order.
 */
package local.pixelmonserverkorean.screen;

public final class AddonUiText {
    /**
     * Private so the class cannot be instantiated; every member is static.
     */
    private AddonUiText() {
    }

    /**
     * Steps run in a fixed order: § codes, & codes, hex tags, symbols, leading question marks,
     * then whitespace collapse and strip, so the gaps left by removed codes end up as single
     * spaces. Example: "§a★ Quest Board" loses §a, then ★, which leaves " Quest Board"; the
     * collapse and strip turn that into "Quest Board". The question-mark pattern is anchored
     * before stripping, so "?? Help" becomes "Help" but " ?x" keeps its "?".
     */
    public static String clean(String text) {
        // A null input is treated as empty text, so every caller gets a non-null string back.
        if (text == null) return "";
        // The single-character classes cover colour digits 0-9 and A-F and style letters K-O and
        // R, in either case. The &# form matches a six-digit hex colour, optionally chained with
        // further :#RRGGBB parts, and ending in an optional :letter. The plain & pattern cannot
        // consume the start of a hex tag because # is outside its class.
        return text
                .replaceAll("(?i)§[0-9A-FK-OR]", "")
                .replaceAll("(?i)&[0-9A-FK-OR]", "")
                .replaceAll("(?i)&#[0-9A-F]{6}(?::#[0-9A-F]{6})*(?::[A-Z])?", "")
                .replaceAll("[⚔★✦✖✓✔⚡⚠◯◊▊📊⏳◄►↻👑🥈🥉]", "")
                .replaceAll("^[?]+\\s*", "")
                .replaceAll("\\s+", " ")
                .strip();
    }

    /**
     * Looks up the whole cleaned string first, then always applies phrases to whatever that lookup
     * yields. Input not in the table, including empty input, falls to default and still goes
     * through phrases. The result is therefore never null and never carries the original
     * formatting codes. Example: "&eNext" cleans to "Next" and comes back as "다음 쪽".
     */
    public static String translate(String text) {
        // clean never returns null, so the String switch below cannot throw on a null argument.
        String clean = clean(text);
        // Cases compare the entire cleaned string and are case-sensitive. That is why spellings
        // such as "Yes", "TRUE" and "True" each need their own label. Text that only contains one
        // of these labels matches nothing here and is left to phrases.
        String exact = switch (clean) {
            case "Main Menu" -> "트레이너 의뢰";
            case "Guild Quests" -> "길드 의뢰";
            case "Quest Board" -> "의뢰 게시판";
            case "Player Quests" -> "트레이너 의뢰 · 의뢰 게시판";
            case "My Quests" -> "내 의뢰";
            case "My Posted Quests", "Your Posted Quests" -> "내가 등록한 의뢰";
            case "Quest Rewards" -> "의뢰 보상";
            case "Currency Reward" -> "포켓달러 보상";
            case "No Pokémon rewards" -> "포켓몬 보상 없음";
            case "Submit Pokémon" -> "포켓몬 제출";
            case "Submission Requirements" -> "제출 조건";
            case "Submission Status" -> "제출 현황";
            case "Your Party" -> "내 파티";
            case "View Rewards" -> "보상 보기";
            case "Help" -> "도움말";
            case "Close" -> "닫기";
            case "Back" -> "뒤로";
            case "Previous Page" -> "이전 쪽";
            case "Next Page" -> "다음 쪽";
            // Because clean removes ◄ and ►, buttons drawn as "◄ Prev" or "Next ►" arrive here as
            // bare "Prev" and "Next" and hit these cases.
            case "Prev" -> "이전 쪽";
            case "Next" -> "다음 쪽";
            case "Refresh" -> "새로고침";
            case "Cancel" -> "취소";
            case "Discard" -> "작성 취소";
            case "Confirm" -> "확인";
            case "Save / Confirm" -> "저장 · 확인";
            case "Create Quest" -> "의뢰 등록";
            case "Pokémon Quest" -> "포켓몬 의뢰";
            case "Battle Quest" -> "배틀 의뢰";
            case "Defeat Pokémon" -> "포켓몬 쓰러뜨리기";
            case "Defeat Player" -> "플레이어 쓰러뜨리기";
            case "Any Species" -> "모든 종";
            case "Specific Species" -> "특정 종";
            case "Any Player" -> "모든 플레이어";
            case "Specific Player" -> "특정 플레이어";
            case "Set Species" -> "포켓몬 종 설정";
            case "Set Form" -> "폼 설정";
            case "Set Palette" -> "스킨 설정";
            case "Set Amount" -> "수량 설정";
            case "Min Level" -> "최소 레벨";
            case "Max Level" -> "최대 레벨";
            case "Set Nature" -> "성격 설정";
            case "Set Gender" -> "성별 설정";
            case "Set Quest Name" -> "의뢰 이름 설정";
            case "Quest Description" -> "의뢰 설명";
            case "Reward Description" -> "보상 설명";
            case "XP Reward" -> "경험치 보상";
            case "Max Claimants" -> "최대 완료 인원";
            case "Minimum Rank" -> "최소 등급";
            case "Repeatable" -> "반복 가능";
            case "Original Trainer" -> "원 트레이너 조건";
            case "Set Poké Ball" -> "볼 조건 설정";
            case "Set IV Minimums" -> "최소 개체값 설정";
            case "Set EV Minimums" -> "최소 노력값 설정";
            case "Add Currency Reward" -> "포켓달러 보상 추가";
            case "Add Pokémon Reward" -> "포켓몬 보상 추가";
            case "Add Console Command" -> "서버 명령 보상 추가";
            case "Set Duration (hours)" -> "기간 설정(시간)";
            case "Next: Rewards" -> "다음: 보상 설정";
            case "Next: Confirm" -> "다음: 확인";
            case "Review & create" -> "확인 후 등록";
            case "Review" -> "최종 확인";
            case "Capture Summary" -> "포획 조건 요약";
            case "Pokémon Submission" -> "트레이너 의뢰 · 포켓몬 제출";
            case "Quest Details:" -> "의뢰 정보:";
            case "Rewards:" -> "보상:";
            case "Requirements" -> "조건";
            case "Rewards" -> "보상";
            case "Meta" -> "기타 정보";
            case "Actions" -> "관리";
            case "Filters" -> "필터";
            case "Active" -> "진행 중";
            case "Expired" -> "만료";
            case "Completed" -> "완료";
            case "Quest" -> "의뢰";
            case "Species" -> "종";
            case "Level" -> "레벨";
            case "Name" -> "이름";
            case "Id", "ID" -> "ID";
            case "Nature" -> "성격";
            case "Male" -> "수컷";
            case "Female" -> "암컷";
            case "Genderless" -> "무성";
            // Boolean-looking values appear in three spellings because the match is exact.
            case "Yes", "TRUE", "True" -> "예";
            case "No", "FALSE", "False" -> "아니요";
            case "ON" -> "켜짐";
            case "OFF" -> "꺼짐";
            case "Any" -> "제한 없음";
            case "any Pokémon" -> "모든 포켓몬";
            case "None", "none" -> "없음";
            // The lower-case "base" and "default" need separate labels for the same
            // case-sensitivity reason.
            case "Base", "base", "default" -> "기본";
            case "Unknown" -> "알 수 없음";
            case "Never" -> "없음";
            case "Invalid", "Invalid date" -> "잘못된 정보";
            case "Normal" -> "일반";
            case "Turn in items" -> "아이템 제출";
            case "Breed Pokémon" -> "포켓몬 교배";
            case "Obtain eggs" -> "알 획득";
            case "Catch fish" -> "낚시 성공";
            case "Misc objective" -> "기타 목표";
            case "ID-Only Match" -> "아이템 ID만 일치";
            case "Exact (NBT) Match" -> "아이템 정보까지 정확히 일치";
            case "Cancel creation" -> "작성을 취소합니다";
            case "Click to type in chat" -> "채팅으로 입력";
            case "Unnamed Quest" -> "이름 없는 의뢰";
            case "Unknown Pokémon" -> "알 수 없는 포켓몬";
            case "Empty Slot" -> "빈 슬롯";
            // Both the joined and the spaced spelling map to the same Korean word.
            case "WonderTrade", "Wonder Trade" -> "원더트레이드";
            case "Click to confirm" -> "교환 확정";
            // Unrecognised text continues in its cleaned form and becomes the input to the
            // substring pass.
            default -> clean;
        };

        // phrases also runs over a Korean table result. Its keys are English, so such a result
        // changes only if it still contains one of those keys.
        return phrases(exact);
    }

    /**
     * Applies each pair with String.replace, which swaps every literal occurrence without regex.
     * Pairs run in array order, and each one works on the output of the one before. A longer key
     * must therefore come before any shorter key it contains. Example: "Species: Any Pokémon
     * accepted" becomes "종: 모든 포켓몬 가능" because its pair runs before "Species: Any". In the reverse
     * order it would become "종: 제한 없음 Pokémon accepted".
     */
    private static String phrases(String text) {
        String result = text;
        // Pairs whose replacement is an empty string delete that phrase. Nothing strips the text
        // afterwards, so a line made only of such a phrase comes back empty, and a partial
        // deletion can leave stray spaces. Another ordering case: "Previous Page" comes before
        // "Prev", so it becomes "이전 쪽" and not "이전 쪽ious Page". Likewise "R-Click: clear all"
        // precedes "R-Click: clear". The %d entries match literally, so they only apply to text
        // that still holds unfilled format placeholders.
        String[][] replacements = {
                {"Create Player Quest — Capture", "플레이어 의뢰 등록 · 포켓몬 포획"},
                {"TrainerQuests — Create Quest", "트레이너 의뢰 · 의뢰 만들기"},
                {"TrainerQuests — My Posted Quests", "트레이너 의뢰 · 내가 등록한 의뢰"},
                {"TrainerQuests — Submit Pokémon", "트레이너 의뢰 · 포켓몬 제출"},
                {"Your Posted Quests", "내가 등록한 의뢰"},
                {"Browse available quests", ""},
                {"and accept challenges", ""},
                {"View and manage your active quests", ""},
                {"View, manage, and safeguard your posts", ""},
                {"Click cards for actions; use controls below", "관리 · 이동"},
                {"View and manage", ""},
                {"quests for your guild", "길드에서 제공하는 의뢰입니다"},
                {"Opens your personal quest menu", "내 의뢰 관리 화면을 엽니다"},
                {"Detailed specifications below", ""},
                {"Click party Pokémon to submit", ""},
                {"Select a Pokémon to submit", ""},
                {"Green border = matches requirements", "초록 테두리는 조건에 맞는 포켓몬입니다"},
                {"Click to view all quest rewards", "의뢰 보상 전체"},
                {"Return to previous screen", "뒤로"},
                {"How to submit:", "제출 방법:"},
                {"1. Check requirements on the right", ""},
                {"2. Select matching party Pokémon", ""},
                {"3. Submit until your bundle is complete", "3. 필요한 수량만큼 제출합니다"},
                {"If someone else finishes first, your in-progress Pokémon are returned to your PC",
                        "다른 사람이 먼저 완료하면 제출 중이던 포켓몬은 PC로 반환됩니다"},
                {"Party Load Failed", "파티 불러오기 실패"},
                {"Could not access your party", "파티 정보를 불러오지 못했습니다"},
                {"Please try again later", "잠시 후 다시 시도해 주세요"},
                {"No Pokémon in this slot", "이 슬롯에는 포켓몬이 없습니다"},
                {"Matches requirements!", "조건에 맞습니다!"},
                {"Click to submit", "제출"},
                {"Quota reached!", "필요 수량을 채웠습니다!"},
                {"Target Preview", "대상 미리보기"},
                {"Reward Preview:", "보상 미리보기:"},
                {"Preview Error", "미리보기 오류"},
                {"Could not generate preview", "미리보기를 만들 수 없습니다"},
                {"Target species preview", "대상 포켓몬 미리보기"},
                {"Sprite unavailable", "이미지를 불러올 수 없음"},
                {"This is your target Pokémon", "의뢰 대상 포켓몬입니다"},
                {"Any Species", "모든 종"},
                {"Species: Any Pokémon accepted", "종: 모든 포켓몬 가능"},
                {"Species: Any", "종: 제한 없음"},
                {"Check details for specific", ""},
                {"form/palette requirements", "폼·스킨 조건"},
                {"Unknown Species", "알 수 없는 포켓몬 종"},
                {"This species was not found", "해당 포켓몬 종을 찾을 수 없습니다"},
                {"Quest Details:", "의뢰 정보:"},
                {"Pokémon Rewards:", "포켓몬 보상:"},
                {"Rewards:", "보상:"},
                {"— Description —", "— 설명 —"},
                {"— Requirements —", "— 조건 —"},
                {"— Rewards —", "— 보상 —"},
                {"— Meta —", "— 기타 정보 —"},
                {"• Req: Turn in items", "• 조건: 아이템 제출"},
                {"• Req: Battle", "• 조건: 배틀"},
                {"Battle: unspecified", "배틀: 세부 조건 없음"},
                {"(Unable to render requirements)", "조건을 표시할 수 없습니다"},
                {"(exact NBT)", "세부 아이템 정보까지 일치"},
                {"Requires Original Trainer: TRUE", "원 트레이너 조건: 필요"},
                {"Requires Original Trainer: FALSE", "원 트레이너 조건: 없음"},
                {"Remaining Submissions: ∞ (unlimited)", "남은 완료 인원: 제한 없음"},
                {"Remaining submissions: ∞ (unlimited)", "남은 완료 인원: 제한 없음"},
                {"Min Rank: none", "최소 등급: 제한 없음"},
                {"Min Rank: any", "최소 등급: 제한 없음"},
                {"OT Required: Yes", "원 트레이너 조건: 필요"},
                {"Poké Ball: Any", "볼 조건: 제한 없음"},
                {"ID + NBT must match", "아이템 ID와 세부 정보가 모두 일치해야 합니다"},
                {"Match registry id only", "아이템 ID만 일치하면 됩니다"},
                {"Reward details not specified", "보상 상세 정보 없음"},
                {"Unknown reward", "알 수 없는 보상"},
                {"and more...", "외 추가 보상"},
                {"Given upon completion.", "의뢰 완료 시 지급됩니다."},
                {"Basic Info", "기본 정보"},
                {"Training", "육성 정보"},
                {"No Pokémon rewards", "포켓몬 보상 없음"},
                {"Invalid Pokémon", "잘못된 포켓몬 정보"},
                {"Previous Page", "이전 쪽"},
                {"Next Page", "다음 쪽"},
                {"◄ Prev", "이전 쪽"},
                {"Pokémon Preview", "포켓몬 미리보기"},
                {"Prev", "이전 쪽"},
                {"Next ►", "다음 쪽"},
                {"Refresh", "새로고침"},
                {"Reload the list and stats", "목록과 상태를 새로 불러옵니다"},
                {"Click to toggle filters", "필터 전환"},
                {"Active only: ON", "진행 중만: 켜짐"},
                {"Active only: OFF", "진행 중만: 꺼짐"},
                {"Include paused: ON", "중지 의뢰 포함: 켜짐"},
                {"Include paused: OFF", "중지 의뢰 포함: 꺼짐"},
                {"Page ", "페이지 "},
                {"Left-Click: Open Actions", "좌클릭: 관리 메뉴 열기"},
                {"Actions are double-confirmed", "중요 작업은 두 번 확인합니다"},
                {"Click again within 10s to confirm CANCEL.", "10초 내 재선택: 의뢰 취소"},
                {"Click again within 10s to confirm ESCROW WITHDRAW.", "10초 내 재선택: 예치 보상 회수"},
                {"Copy Quest ID", "의뢰 ID 복사"},
                {"Click to print the ID in chat", "의뢰 ID 채팅 출력"},
                {"Withdraw Remaining Escrow", "남은 예치 보상 회수"},
                {"Return remaining Pokémon/currency to you", "남은 포켓몬·포켓달러를 돌려받습니다"},
                {"Double-click within 10s to confirm", "10초 내 재선택 시 확정"},
                {"Cancel Quest", "의뢰 취소"},
                {"Close the quest to new submissions", "더 이상 이 의뢰를 완료할 수 없게 닫습니다"},
                {"Escrow is returned", "예치한 보상은 반환됩니다"},
                {"Completed — No Actions", "완료됨 · 관리할 항목 없음"},
                {"Expired — No Actions", "만료됨 · 관리할 항목 없음"},
                {"This quest can no longer be modified", "더 이상 이 의뢰를 수정할 수 없습니다"},
                {"Capture constraints", "포획 조건 설정"},
                {"Defeat Pokémon or a player", "포켓몬 또는 플레이어를 쓰러뜨리는 조건"},
                {"Defeat any Pokémon", "모든 포켓몬을 대상으로 합니다"},
                {"Provide species IDs via chat", "채팅으로 포켓몬 종을 입력합니다"},
                {"Provide exact IGN via chat", "채팅으로 정확한 플레이어 이름을 입력합니다"},
                {"Chat: pokemon_species", "채팅으로 포켓몬 종 입력"},
                {"Click to choose required Poké Ball", ""},
                {"Click to toggle", "켜기 / 끄기"},
                {"Go to final confirm", ""},
                {"Chat: amount", "채팅으로 금액 입력"},
                {"Deposit Pokémon into escrow", "보상 포켓몬을 예치합니다"},
                {"Chat: command", "채팅으로 명령 입력"},
                {"Chat: name", "채팅으로 이름 입력"},
                {"Chat: integer hours", "채팅으로 시간을 숫자로 입력"},
                {"(Empty)", "비어 있음"},
                {"L-Click: set via chat", "좌클릭: 채팅으로 설정"},
                {"L-Click: add via chat", "좌클릭: 채팅으로 추가"},
                {"R-Click: clear all", "우클릭: 모두 지우기"},
                {"R-Click: clear", "우클릭: 지우기"},
                {"R-Click: reset to 0", "우클릭: 0으로 초기화"},
                {"R-Click: reset to unlimited", "우클릭: 제한 없음으로 초기화"},
                {"R-Click: reset to none", "우클릭: 없음으로 초기화"},
                {"Currently: ∞ (unlimited)", "현재: 제한 없음"},
                {"Currently: none (any rank)", "현재: 등급 제한 없음"},
                {"Review & create", "확인 후 등록"},
                {"Loading your party…", "파티를 불러오는 중…"},
                {"Commands:", "명령 보상:"},
                {"Reward Desc:", "보상 설명:"},
                {"Click to add as reward", "보상 추가"},
                {"Click to enter a species id/name", "포켓몬 종 입력"},
                {"Type 'cancel' in chat to abort", "채팅에 'cancel'을 입력하면 취소됩니다"},
                {"Use the Reward screen to set name/duration.", "보상 화면에서 의뢰 이름과 기간을 설정합니다."},
                {"Click to type a species id/name", "포켓몬 종 입력"},
                {"Type 'any' to allow any species", "'any'를 입력하면 종 제한을 두지 않습니다"},
                {"'none' = base form", "'none'은 기본 폼입니다"},
                {"\\'none\\' = base form", "'none'은 기본 폼입니다"},
                {"blank = any", "빈칸은 제한 없음입니다"},
                {"Click to choose from all natures", ""},
                {"Click to choose (filtered by species)", ""},
                {"Choose money or a Pokémon", ""},
                {"Any Nature", "성격 제한 없음"},
                {"Click to allow any", "제한 없음"},
                {"Genderless", "무성"},
                {"Click to select this ball", "이 볼 선택"},
                {"Any Poké Ball", "볼 제한 없음"},
                {"Money Reward", "포켓달러 보상"},
                {"Click to pick from party", "파티에서 선택"},
                {"Pokémon Reward", "포켓몬 보상"},
                {"(not set)", "설정 안 됨"},
                {"(default)", "기본값"},
                {"This will lock your rewards and charge:", "등록하면 보상이 예치되고 다음 비용이 차감됩니다:"},
                {"Cancel without committing rewards", "보상을 확정하지 않고 취소합니다"},
                {"Click to deposit this Pokémon", "포켓몬 보상 예치"},
                {"You cannot use your only Pokémon.", "파티에 남은 유일한 포켓몬은 사용할 수 없습니다."},
                {"Could not access your PC — try again later", "PC에 접근할 수 없습니다. 잠시 후 다시 시도해 주세요"},
                {"Your PC is full; some Pokémon remain in escrow.", "PC가 가득 차 일부 포켓몬이 예치 상태로 남아 있습니다."},
                {"PC full, could not store a reward Pokémon", "PC가 가득 차 보상 포켓몬을 보관하지 못했습니다"},
                {"Pokémon added to rewards.", "포켓몬을 보상에 추가했습니다."},
                {"Failed to add Pokémon reward.", "포켓몬 보상을 추가하지 못했습니다."},
                {"[Trainerquests] Creation canceled.", "트레이너 의뢰 작성을 취소했습니다."},
                {"Filters:", "필터:"},
                {"IV ≥", "개체값 ≥"},
                {"EV ≥", "노력값 ≥"},
                {"HP:%d Atk:%d Def:%d SpA:%d SpD:%d Spe:%d", "HP:%d 공격:%d 방어:%d 특공:%d 특방:%d 스피드:%d"},
                {"hp,atk,def,spa,spd,spe (0..31)", "HP,공격,방어,특공,특방,스피드 (0..31)"},
                {"hp,atk,def,spa,spd,spe (0..252)", "HP,공격,방어,특공,특방,스피드 (0..252)"},
                {"Waiting for chat input…", "채팅 입력을 기다리는 중…"},
                {"Waiting for chat:", "채팅 입력 대기:"},
                {"Waiting for chat…", "채팅 입력을 기다리는 중…"},
                {"Top Players & Parties", "상위 플레이어·파티"},
                {"Live Damage Log", "실시간 피해 기록"},
                {"Titan Damage Log", "월드보스 피해 기록"},
                {"Invader Damage Log", "침공 보스 피해 기록"},
                {"Invader Status & Blessings", "침공 상태 · 축복"},
                {"Invader Status", "침공 상태"},
                {"GLOBAL INVADER STATUS", "전체 침공 상태"},
                {"Current Multipliers:", "현재 배율:"},
                {"Stats Multipliers:", "능력 배율:"},
                {"Effects:", "효과:"},
                {"General Scarcity", "전체 보상 감소"},
                {"There is no active Titan boss!", "현재 출현한 월드보스가 없습니다!"},
                {"There is no active Invader!", "현재 활성 침공 보스가 없습니다!"},
                {"Despawns in:", "사라지기까지:"},
                {"Most Boss Kills", "보스 격파 순위"},
                {"Top Titan XP", "월드보스 경험치 순위"},
                {"Most Bosses Fought", "보스 참가 횟수 순위"},
                {"Most Damage Dealt", "누적 피해량 순위"},
                {"Most First Hits", "첫 타격 순위"},
                {"Party Overview", "파티 현황"},
                {"No Party", "가입한 파티 없음"},
                {"Use /titans party create <name>", "/titans party create <이름> 으로 파티를 만들 수 있습니다"},
                {"In Boss Fight", "보스 전투 중"},
                {"Idle", "대기 중"},
                {"Summary", "요약"},
                {"Leader", "파티장"},
                {"Member", "파티원"},
                {"Online", "온라인"},
                {"Offline", "오프라인"},
                {"Select a Recipient", "받을 사람 선택"},
                {"Select Gift Recipient", "선물 받을 사람 선택"},
                {"Pick an online player to receive your gift", ""},
                {"Click to select this player", "플레이어 선택"},
                {"CONFIRM PURCHASE", "구매 확인"},
                {"CANCEL", "취소"},
                {"Confirm Purchase", "구매 확인"},
                {"Titan Shard Shop", "월드보스 조각 상점"},
                {"Left-Click to buy for yourself", "좌클릭: 본인에게 구매"},
                {"Right-Click to gift this item", "우클릭: 다른 플레이어에게 선물"}
        };

        // No pair ends the loop early, so a string holding several known phrases, such as a
        // multi-part tooltip line, has each of them replaced.
        for (String[] pair : replacements) {
            result = result.replace(pair[0], pair[1]);
        }

        // Field-label replacements run after the table. Full "label: value" pairs come before the
        // bare label, so "Shiny: TRUE" becomes "이로치: 예" and not "이로치: TRUE". In the same way SAtk:
        // and SDef: precede Atk: and Def:; otherwise "SAtk:" would turn into "S공격:". "Click to
        // confirm" here also catches that text inside longer strings, which the exact switch only
        // matches when it stands alone.
        return result
                .replace("Shiny: TRUE", "이로치: 예")
                .replace("Shiny: FALSE", "이로치: 아니요")
                .replace("Breedable: TRUE", "교배 가능: 예")
                .replace("Breedable: FALSE", "교배 가능: 아니요")
                .replace("Untradeable: TRUE", "교환 불가: 예")
                .replace("Untradeable: FALSE", "교환 불가: 아니요")
                .replace("Gender: Male", "성별: 수컷")
                .replace("Gender: Female", "성별: 암컷")
                .replace("Gender: Genderless", "성별: 무성")
                .replace("Palette: none", "스킨: 없음")
                .replace("Palette: None", "스킨: 없음")
                .replace("Palette: NONE", "스킨: 없음")
                .replace("Click to confirm", "교환 확정")
                .replace("Level: ", "레벨: ")
                .replace("Shiny: ", "이로치: ")
                .replace("Palette: ", "스킨: ")
                .replace("Gender: ", "성별: ")
                .replace("Breedable: ", "교배 가능: ")
                .replace("Friendship: ", "친밀도: ")
                .replace("Nature: ", "성격: ")
                .replace("Form: ", "폼: ")
                .replace("Size: ", "크기: ")
                .replace("Ability: ", "특성: ")
                .replace("Untradeable: ", "교환 불가: ")
                .replace("IVs", "개체값")
                .replace("EVs", "노력치")
                .replace("Moves", "기술")
                .replace("SAtk:", "특공:")
                .replace("SDef:", "특방:")
                .replace("Spd:", "스피드:")
                .replace("Atk:", "공격:")
                .replace("Def:", "방어:");
    }

    /**
     * Handles server chat messages in four stages: the wonder-trade countdown, an exact message
     * table, the phrases pass, then a fallback. Unlike translate, a table hit is returned directly
     * without phrases. Unrecognised text can come back as the original argument with its
     * formatting codes. A null argument passes every stage as an empty cleaned string and is
     * returned as null.
     */
    public static String translateSystem(String text) {
        // Matching uses the cleaned form, so colour codes or symbols in a message do not stop it
        // from matching.
        String clean = clean(text);
        // Wonder trade countdowns only need their time units localized.
        if (clean.startsWith("[원더트레이드]") && clean.contains("남은 시간:")) {
            // A unit letter is replaced only when it directly follows digits and ends a word.
            // Example: "[원더트레이드] 남은 시간: 1h 5m 30s" becomes "[원더트레이드] 남은 시간: 1시간 5분 30초". The
            // cleaned text is what gets returned, so the message loses its formatting codes.
            return clean.replaceAll("(\\d+)h\\b", "$1시간")
                    .replaceAll("(\\d+)m\\b", "$1분")
                    .replaceAll("(\\d+)s\\b", "$1초");
        }
        // This is an exact, case-sensitive match on the whole cleaned message. Several messages
        // are listed twice, with a curly and a straight apostrophe or with an em dash and a
        // hyphen, because either form must match.
        String exact = switch (clean) {
            case "Quest is no longer available or has expired" -> "해당 의뢰는 더 이상 이용할 수 없거나 만료되었습니다.";
            case "Quest data unavailable" -> "의뢰 정보를 불러올 수 없습니다.";
            case "This quest has expired and can no longer be completed." -> "이 의뢰는 만료되어 더 이상 완료할 수 없습니다.";
            case "Quest submission cap reached. No more players can complete it." -> "의뢰 완료 가능 인원이 모두 찼습니다.";
            case "You’ve already completed this quest. It is not repeatable.",
                    "You've already completed this quest. It is not repeatable." -> "이미 완료한 의뢰이며 반복 완료할 수 없습니다.";
            case "Quest completed!" -> "의뢰를 완료했습니다!";
            case "Quest submission cap reached" -> "의뢰 완료 가능 인원이 모두 찼습니다.";
            case "Failed to save quest data" -> "의뢰 정보를 저장하지 못했습니다.";
            case "An unexpected error occurred" -> "의뢰 처리 중 예상하지 못한 오류가 발생했습니다.";
            case "Could not access your PC — Pokémon reward skipped.",
                    "Could not access your PC - Pokémon reward skipped." -> "PC에 접근할 수 없어 포켓몬 보상을 지급하지 못했습니다.";
            case "Party unavailable" -> "파티 정보를 불러올 수 없습니다.";
            case "You cannot submit your only Pokémon" -> "파티에 남은 유일한 포켓몬은 제출할 수 없습니다.";
            case "Pokémon not found" -> "포켓몬을 찾을 수 없습니다.";
            case "This quest requires the Pokémon’s Original Trainer to be you.",
                    "This quest requires the Pokémon's Original Trainer to be you." -> "이 의뢰는 해당 포켓몬의 원 트레이너가 본인이어야 합니다.";
            case "Could not verify Poké Ball requirement." -> "볼 조건을 확인하지 못했습니다.";
            case "Could not escrow Pokémon into PC" -> "포켓몬을 PC 예치 공간으로 옮기지 못했습니다.";
            case "Too late! Quest finished by others; your Pokémon were returned to your PC." -> "다른 플레이어가 먼저 의뢰를 완료하여 제출 중이던 포켓몬을 PC로 반환했습니다.";
            case "Submission error: some escrowed Pokémon were missing." -> "제출 처리 중 일부 예치 포켓몬을 찾지 못했습니다.";
            case "Action failed" -> "작업에 실패했습니다.";
            case "Quest no longer exists or not yours" -> "의뢰가 존재하지 않거나 본인의 의뢰가 아닙니다.";
            case "No escrow to withdraw." -> "회수할 예치 보상이 없습니다.";
            case "Failed to withdraw escrow" -> "예치 보상을 회수하지 못했습니다.";
            case "Quest cancelled and removed" -> "의뢰를 취소하고 삭제했습니다.";
            case "Failed to cancel quest" -> "의뢰를 취소하지 못했습니다.";
            case "Quest not found or not owned by you" -> "의뢰를 찾을 수 없거나 본인의 의뢰가 아닙니다.";
            case "Server player required." -> "플레이어 정보를 확인할 수 없습니다.";
            case "Cancelled." -> "취소했습니다.";
            case "Missing fields. Set a name, duration, and at least one reward." -> "의뢰 이름, 기간, 최소 1개의 보상을 모두 설정해야 합니다.";
            case "You cannot afford to post this quest." -> "의뢰 등록 비용이 부족합니다.";
            case "Failed to create quest. See server log." -> "의뢰를 만들지 못했습니다. 잠시 후 다시 시도해 주세요.";
            case "Could not load your party" -> "파티를 불러오지 못했습니다.";
            case "You only have one Pokémon — cannot deposit.",
                    "You only have one Pokémon - cannot deposit." -> "파티에 포켓몬이 한 마리뿐이라 예치할 수 없습니다.";
            case "No Pokémon in party." -> "파티에 포켓몬이 없습니다.";
            case "You cannot deposit your only Pokémon." -> "파티에 남은 유일한 포켓몬은 예치할 수 없습니다.";
            case "That Pokémon is already planned as a reward." -> "해당 포켓몬은 이미 보상으로 선택되어 있습니다.";
            case "Pokémon planned as reward." -> "포켓몬을 보상으로 선택했습니다.";
            case "Failed to plan Pokémon." -> "포켓몬 보상을 설정하지 못했습니다.";
            case "Wizard closed — escrow refunded.", "Wizard closed - escrow refunded." -> "의뢰 작성을 닫아 예치 보상을 반환했습니다.";
            // The phrases table also holds the em-dash form, but without the final full stop.
            // Matching here first returns the punctuated sentence and accepts the hyphen spelling
            // too. The PC-full and reward messages below behave the same way.
            case "Could not access your PC — try again later",
                    "Could not access your PC - try again later" -> "PC에 접근할 수 없습니다. 잠시 후 다시 시도해 주세요.";
            case "Your PC is full; some Pokémon remain in escrow." -> "PC가 가득 차 일부 포켓몬이 예치 상태로 남아 있습니다.";
            case "PC full, could not store a reward Pokémon" -> "PC가 가득 차 보상 포켓몬을 보관하지 못했습니다.";
            case "You cannot use your only Pokémon." -> "파티에 남은 유일한 포켓몬은 사용할 수 없습니다.";
            case "Pokémon added to rewards." -> "포켓몬을 보상에 추가했습니다.";
            case "Failed to add Pokémon reward." -> "포켓몬 보상을 추가하지 못했습니다.";
            case "[Trainerquests] Creation canceled." -> "트레이너 의뢰 작성을 취소했습니다.";
            default -> clean;
        };

        // No table value equals its own key, so any difference here means a table hit, which is
        // returned at once.
        if (!exact.equals(clean)) return exact;
        // Messages outside the table that contain known UI phrases come back with those phrases
        // replaced.
        String translatedPhrase = phrases(clean);
        if (!translatedPhrase.equals(clean)) return translatedPhrase;
        // At this point phrases has already left clean unchanged, so this branch returns the
        // cleaned text itself. Messages that start with "Type ", "TrainerQuests" or "Quest ", or
        // that contain " quest ", come back without their formatting codes and symbols.
        if (clean.startsWith("Type ") || clean.startsWith("TrainerQuests") || clean.contains(" quest ") || clean.startsWith("Quest ")) {
            return phrases(clean);
        }
        // Every other message is returned exactly as passed in, codes included, so unrelated
        // server messages keep their formatting.
        return text;
    }
}
