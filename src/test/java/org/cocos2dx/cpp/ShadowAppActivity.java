/*
 * Takes the place of AppActivity's native HandleAppCmd under Robolectric and records each command
 * in the static list commands. Nothing here clears that list, so tests clear it before reading it.
 */
package org.cocos2dx.cpp;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the game's native side of AppActivity.HandleAppCmd: keeps every command it is handed.
 */
@Implements(AppActivity.class)
public class ShadowAppActivity extends ShadowActivity {
	static final List<Integer> commands = new ArrayList<>();

	@Implementation
	protected static void HandleAppCmd(int cmd) {
		commands.add(cmd);
	}
}
