// Stand-in for Play Games: an achievement as the service holds it. a() id, b() type (0 standard,
// 1 incremental), c() name, d() description, e() total steps, f() state (0 unlocked,
// 1 revealed, 2 hidden), g() current steps, h() last updated.
package com.google.android.gms.games.achievement;

public final class Achievement {
	public static final int TYPE_STANDARD = 0;
	public static final int TYPE_INCREMENTAL = 1;
	public static final int STATE_UNLOCKED = 0;
	public static final int STATE_REVEALED = 1;
	public static final int STATE_HIDDEN = 2;

	private final String id;
	private final String name;
	private final String description;
	private final int type;
	private final int totalSteps;
	int state;
	int currentSteps;
	long lastUpdated;

	/** Host side. */
	public Achievement(String id, String name, String description, int type, int state, int totalSteps) {
		this.id = id;
		this.name = name;
		this.description = description;
		this.type = type;
		this.state = state;
		this.totalSteps = totalSteps;
		this.lastUpdated = System.currentTimeMillis();
	}

	public String a() {
		return id;
	}

	public int b() {
		return type;
	}

	public String c() {
		return name;
	}

	public String d() {
		return description;
	}

	public int e() {
		return totalSteps;
	}

	public int f() {
		return state;
	}

	public int g() {
		return currentSteps;
	}

	public long h() {
		return lastUpdated;
	}
}
