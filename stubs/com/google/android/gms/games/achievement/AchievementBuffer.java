// Stand-in for Play Games: the achievements that a load returned.
package com.google.android.gms.games.achievement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Unlike Play Games' buffer, this one has no release().
 */
public final class AchievementBuffer implements Iterable<Achievement> {
	private final List<Achievement> achievements;

	AchievementBuffer(Collection<Achievement> achievements) {
		this.achievements = new ArrayList<>(achievements);
	}

	@Override
	public Iterator<Achievement> iterator() {
		return achievements.iterator();
	}
}
