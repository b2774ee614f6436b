/*
 * Reads a species' three ability names from the PIXELMON table, looked up by full name or by
 * numeric ID. Both lookups go through queryAbilities, which turns each non-null ability ID column
 * into a name through getAbilityFromID. It strips every match of SPACE_SYMBOL from each name.
 * getSlotForAbility reuses the ID lookup and matches a given name against the three slots,
 * ignoring case and SPACE_SYMBOL matches. Connections come from DatabaseHelper, and each statement
 * and result set is closed in a finally block.
 */
package com.pixelmonmod.pixelmon.database;

import com.pixelmonmod.pixelmon.util.RegexPatterns;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class DatabaseAbilities {
	public static String[] getAbilities(String pixelmon) {
		return queryAbilities("select ABILITY1ID, ABILITY2ID, ABILITYHIDDENID from PIXELMON where PIXELMONFULLNAME=?", pixelmon);
	}

	public static String[] getAbilities(int id) {
		return queryAbilities("select ABILITY1ID, ABILITY2ID, ABILITYHIDDENID from PIXELMON where PIXELMONID='" + id + "'");
	}

	// params are bound in order to the query's '?' placeholders
	private static String[] queryAbilities(String query, String... params) {
		PreparedStatement stat = null;
		ResultSet rs = null;
		String abilities[] = null;
		try {
			Connection conn = DatabaseHelper.getConnection();
			stat = conn.prepareStatement(query);
			for (int i = 0; i < params.length; i++) {
				stat.setString(i + 1, params[i]);
			}
			rs = stat.executeQuery();
			// The array is created only after the query succeeds, so a failure before this point
			// returns null. If no row matches, the method returns three null slots.
			abilities = new String[3];
			if (rs.next()) {
				// The value is read and discarded only so that wasNull can report whether the
				// column held SQL NULL, which leaves that slot null.
				rs.getInt("ABILITY1ID");
				if (!rs.wasNull()) {
					abilities[0] = RegexPatterns.SPACE_SYMBOL.matcher((getAbilityFromID(rs.getInt("ABILITY1ID")))).replaceAll("");
				} else {
					abilities[0] = null;
				}
				rs.getInt("ABILITY2ID");
				if (!rs.wasNull()) {
					abilities[1] = RegexPatterns.SPACE_SYMBOL.matcher((getAbilityFromID(rs.getInt("ABILITY2ID")))).replaceAll("");
				} else {
					abilities[1] = null;
				}
				rs.getInt("ABILITYHIDDENID");
				if (!rs.wasNull()) {
					abilities[2] = RegexPatterns.SPACE_SYMBOL.matcher((getAbilityFromID(rs.getInt("ABILITYHIDDENID")))).replaceAll("");
				} else {
					abilities[2] = null;
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			DatabaseHelper.closeResult(stat, rs);
		}
		return abilities;
	}

	/**
	 * If no ABILITIES row matches, next() returns false and reading NAME throws SQLException,
	 * which reaches the caller after the result set is closed.
	 */
	public static String getAbilityFromID(int abilityID) throws SQLException {
		ResultSet abilityFromID = null;
		String ability = "";
		try {
			abilityFromID = DatabaseHelper.getResultSet("select * from ABILITIES where ABILITYID=" + abilityID);
			abilityFromID.next();
			ability = abilityFromID.getString("NAME");
		} finally {
			DatabaseHelper.closeResult(abilityFromID);
		}
		return ability;
	}

	/**
	 * Returns slot 0, 1 or 2, or null when nothing matches. For example, slots {"A","B",null} and
	 * ability "b" return 1.
	 */
	public static Integer getSlotForAbility(int id, String ability) {
		String abilities[] = getAbilities(id);
		if (abilities != null) {
			for (int i = 0; i < abilities.length; i++) {
				if (abilities[i] != null) {
					if (RegexPatterns.SPACE_SYMBOL.matcher(abilities[i]).replaceAll("").equalsIgnoreCase(RegexPatterns.SPACE_SYMBOL.matcher(ability).replaceAll(""))) {
						return i;
					}
				}
			}
		}
		return null;
	}
}
