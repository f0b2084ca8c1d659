/*
 * Static entry points implemented in native code: mapping an instruction's extra info to a
 * maneuver, and building lane images for a lane sign.
 */
package ru.alneria.sdk.navigation;

import java.util.List;

import ru.alneria.sdk.routing.ExtraInstructionInfo;
import ru.alneria.sdk.routing.RouteLaneSign;

public final class NavigationGlobal {
	public static final native InstructionManeuver getInstructionManeuver(ExtraInstructionInfo instructionInfo);

	public static final native List<LanesControlImage> getLanesControlImages(RouteLaneSign laneSign, int imageViewWidth, boolean isDarkTheme);
}
